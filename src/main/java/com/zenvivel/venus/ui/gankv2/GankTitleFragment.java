/*
 * A post's first step: a title text field plus either four area cards or up to four topic tags,
 * chosen by the question type passed in the fragment arguments. onViewCreated reads the arguments
 * and wires the matching set of views. Click handlers and the tag dialog listeners share
 * selectedTag, tagHolders and tagInput, and push each choice to the PostGankActivity host. The
 * "next" menu item checks the title length, and in tag mode that a tag is set, before calling the
 * AreaSelectListener stored in onAttach. onViewCreated must run before any click or menu handler,
 * because those use the views it looks up.
 */
package com.zenvivel.venus.ui.gankv2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;

public class GankTitleFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Set in onAttach from the host activity; called with onAreaChosen(2) only when the "next"
     * action passes validation.
     */
    private AreaSelectListener callback;

    private EditText titleInput;
    /**
     * The currently highlighted area view; it is deselected before a new one takes its place, so
     * at most one card shows as selected.
     */
    private View selectedAreaView;
    private TextView titleView;

    protected Dialog dialog;

    /**
     * Index 0..3 into areaTitles, taken from the "GankAreaPos" argument (default 0); it indexes
     * areaTitles directly, so it must stay in that range.
     */
    private int areaPos = 0;

    public String[] areaTitles = new String[4];

    /**
     * Read from "question_type_area" (default -1): -10 hides the second area row, 21 switches to
     * tag mode, and any other value uses area mode.
     */
    private int questionType = -1;

    /**
     * Only the first three entries are ever shown; the next free slot becomes the custom-tag
     * entry.
     */
    ArrayList<String> tagList;

    /**
     * Filled only in tag mode (questionType 21); in the other modes the entries stay null.
     */
    TagHolder[] tagHolders = new TagHolder[4];

    /**
     * Index into tagHolders of the tag whose check icon is visible, or -1 when none is;
     * TagDialogPositiveListener updates it too.
     */
    int selectedTag = -1;
    /**
     * These three arrays run in parallel: entry i of each is the container, image and text of tag
     * slot i.
     */
    private int[] tagLayoutIds = new int[]{
            R.id.fm_topic_tag_layout1,
            R.id.fm_topic_tag_layout2,
            R.id.fm_topic_tag_layout3,
            R.id.fm_topic_tag_layout4
    };
    private int[] tagImageIds = new int[]{
            R.id.fm_topic_tag_image1,
            R.id.fm_topic_tag_image2,
            R.id.fm_topic_tag_image3,
            R.id.fm_topic_tag_image4
    };
    private int[] tagTextIds = new int[]{
            R.id.fm_topic_tag_text1,
            R.id.fm_topic_tag_text2,
            R.id.fm_topic_tag_text3,
            R.id.fm_topic_tag_text4
    };

    /**
     * Created together with tagDialog; TagDialogPositiveListener reads its text when the dialog is
     * confirmed.
     */
    EditText tagInput;
    /**
     * Built on first use and then reused, so the typed text stays between openings.
     */
    private Dialog tagDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.post_gank_step1, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = (TextView) rootView.findViewById(R.id.post_gank_step_title_msg);
        titleInput = (EditText) rootView.findViewById(R.id.post_gank_step1_title);
        titleInput.requestFocus();

        // Showing the keyboard after 500 ms gives the view time to attach; the runnable does
        // nothing if the fragment has lost its activity by then.
        titleInput.postDelayed(new KeyboardShowRunnable(this), 500);

        Bundle args = getArguments();
        if (args != null) {
            questionType = args.getInt("question_type_area", -1);
            tagList = args.getStringArrayList("fm_topic_tags");
            areaPos = args.getInt("GankAreaPos", 0);
        }

        // INVISIBLE keeps the second area row's space in the layout, while GONE in the next branch
        // removes it; neither branch sets up areaTitles.
        if (questionType == -10) {
            rootView.findViewById(R.id.post_gank_area2).setVisibility(View.INVISIBLE);
            titleView.setVisibility(View.GONE);
        } else if (questionType == 21) {
            rootView.findViewById(R.id.post_gank_area2).setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);

            findView(R.id.fm_topic_tag).setVisibility(View.VISIBLE);

            // The number of listed tags shown: null gives 0, two tags give 2, and five tags give
            // 3. It is never above 3, so a custom slot always exists.
            int tagShowN = 0;
            if (tagList == null) tagShowN = 0;
            else if (tagList.size() < 4) tagShowN = tagList.size();
            else tagShowN = 3;
            for (int i = 0; i < 4; i++) {
                tagHolders[i] = new TagHolder(this);
                tagHolders[i].container = (RelativeLayout) findView(tagLayoutIds[i]);
                tagHolders[i].container.setOnClickListener(this);
                tagHolders[i].icon = (ImageView) findView(tagImageIds[i]);
                tagHolders[i].label = (TextView) findView(tagTextIds[i]);
                // For example, with two tags, slots 0 and 1 show them, slot 2 shows "自定义", and
                // slot 3 is hidden but keeps its space.
                if (i < tagShowN) tagHolders[i].label.setText(tagList.get(i));
                else if (i == tagShowN) tagHolders[i].label.setText("自定义");
                else tagHolders[i].container.setVisibility(View.INVISIBLE);
            }
        } else {
            areaTitles[0] = getString(R.string.post_gank_step_title_chat);
            areaTitles[1] = getString(R.string.post_gank_step_title_help);
            areaTitles[2] = getString(R.string.post_gank_step_title_pk);
            areaTitles[3] = getString(R.string.post_gank_step_title_talent);

            ViewGroup layout_area_item = (ViewGroup) rootView.findViewById(R.id.gank_area_item_chat);
            layout_area_item.setOnClickListener(this);
            // Each card stores its index as a string tag, which onClick parses back into areaPos.
            layout_area_item.setTag(String.valueOf(0));
            ImageView post_area_p_icon = (ImageView) layout_area_item.findViewById(R.id.post_gank_area_item_icon);
            post_area_p_icon.setImageResource(R.drawable.gank_area_item_chat);
            TextView post_area_p_text = (TextView) layout_area_item.findViewById(R.id.post_gank_area_item_text);
            post_area_p_text.setText("聊一聊");

            layout_area_item = (ViewGroup) rootView.findViewById(R.id.gank_area_item_help);
            layout_area_item.setOnClickListener(this);
            layout_area_item.setTag(String.valueOf(1));
            post_area_p_icon = (ImageView) layout_area_item.findViewById(R.id.post_gank_area_item_icon);
            post_area_p_icon.setImageResource(R.drawable.gank_area_item_help);
            post_area_p_text = (TextView) layout_area_item.findViewById(R.id.post_gank_area_item_text);
            post_area_p_text.setText("帮帮忙");

            layout_area_item = (ViewGroup) rootView.findViewById(R.id.gank_area_item_pk);
            layout_area_item.setOnClickListener(this);
            layout_area_item.setTag(String.valueOf(2));
            post_area_p_icon = (ImageView) layout_area_item.findViewById(R.id.post_gank_area_item_icon);
            post_area_p_icon.setImageResource(R.drawable.gank_area_item_pk);
            post_area_p_text = (TextView) layout_area_item.findViewById(R.id.post_gank_area_item_text);
            post_area_p_text.setText("PK台");

            layout_area_item = (ViewGroup) rootView.findViewById(R.id.gank_area_item_talent);
            layout_area_item.setOnClickListener(this);
            layout_area_item.setTag(String.valueOf(3));
            post_area_p_icon = (ImageView) layout_area_item.findViewById(R.id.post_gank_area_item_icon);
            post_area_p_icon.setImageResource(R.drawable.gank_area_item_talent);
            post_area_p_text = (TextView) layout_area_item.findViewById(R.id.post_gank_area_item_text);
            post_area_p_text.setText("爱唱歌");

            rootView.findViewById(R.id.post_gank_area2).setVisibility(View.GONE);
            // Maps the initial areaPos to its card; any value other than 0..3 leaves
            // selectedAreaView null, so no card is preselected.
            switch (areaPos) {
                case 0:
                    selectedAreaView = rootView.findViewById(R.id.gank_area_item_chat);
                    break;
                case 1:
                    selectedAreaView = rootView.findViewById(R.id.gank_area_item_help);
                    break;
                case 2:
                    selectedAreaView = rootView.findViewById(R.id.gank_area_item_pk);
                    break;
                case 3:
                    selectedAreaView = rootView.findViewById(R.id.gank_area_item_talent);
                    break;
            }
            if (selectedAreaView != null) selectedAreaView.setSelected(true);
            // The title hint and the activity's area are both set from the starting position, so
            // they agree before any click.
            titleView.setText(areaTitles[areaPos]);
            ((PostGankActivity) getActivity()).setGankArea(areaPos);
        }
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        setHasOptionsMenu(true);
        ((HostActivity) getActivity()).getTitleBar().setHomeAsUpEnabled(true);
        // This check reads the question type from the host activity, not from this fragment's
        // arguments.
        if (((PostGankActivity) getActivity()).getQuestionType() == 21) {
            ((HostActivity) getActivity()).getTitleBar().setTitle("给节目起个名字");
        } else {
            ((HostActivity) getActivity()).getTitleBar().setTitle("输入您的杠题");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item = menu.add(0, R.id.post_gank_next_step, 0, "下一步");
        // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so "next" always appears in the title bar rather
        // than in the overflow menu.
        MenuItemCompat.setShowAsAction(item, 2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for every menu item, so the keyboard closes even when the item goes to the
        // superclass.
        hideKeyboard();
        switch (item.getItemId()) {
            case R.id.post_gank_next_step:
                // Counts raw characters, spaces included, in the range 3..16 inclusive: "ab" fails
                // and "abc" passes.
                if (titleInput.getText().length() >= 3 && titleInput.getText().length() <= 16) {
                    if (questionType == 21) {
                        if (((PostGankActivity) getActivity()).topicTag == null) {
                            CommonUtils.showToast(getActivity(), "请为您创建的节目设置一个标签！");
                            return true;
                        }
                    }
                    // After the callback, break leads to the superclass handler, whose return
                    // value becomes this method's result.
                    if (callback != null) callback.onAreaChosen(2);
                    break;
                }

                // Reached only when the length check fails; it builds a one-button popup
                // explaining what is wrong.
                PopupConfig config = new PopupConfig();
                String messageStr;
                if (questionType == 21) {
                    // A title made only of whitespace trims to empty and gets the "not entered"
                    // message; any other failure gets the length message.
                    if (titleInput.getText().toString().trim().length() == 0) {
                        messageStr = "还未输入节目名";
                    } else {
                        messageStr = "节目名必须在4-16个汉字";
                    }
                } else {
                    messageStr = getString(R.string.post_gank_hint);
                }

                config.setMessage(messageStr);
                config.setNegativeText("关闭");
                config.setTitle("");
                config.setPositiveListener(new DialogCancelClickListener(this));
                // If activity is null, dialog keeps whatever it held from an earlier call, and
                // that dialog is the one shown.
                if (activity != null) {
                    dialog = activity.createDialog(config);
                }
                // The isShowing check stops a second show when "next" is pressed again while the
                // popup is still open.
                if (dialog != null && !dialog.isShowing()) dialog.show();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(titleInput.getWindowToken(), 0);
    }

    /**
     * All tag dialog clicks go through here: the dialog is built once and shown again on later
     * calls.
     */
    private void showTagDialog() {
        if (tagDialog == null) {
            tagInput = new EditText(getActivity());
            tagDialog = new AlertDialog.Builder(getActivity())
                    .setTitle("请输入该节目的标签")
                    .setView(tagInput)
                    .setPositiveButton("确定", new TagDialogPositiveListener(this))
                    .setNegativeButton("取消", new TagDialogNegativeListener(this))
                    .create();
        }
        tagDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (questionType == 21) {
            // Recomputed the same way as in onViewCreated, so the slot that opens the dialog
            // matches the one labelled as custom.
            int tagShowN = 0;
            if (tagList == null) tagShowN = 0;
            else if (tagList.size() < 4) tagShowN = tagList.size();
            else tagShowN = 3;
            switch (v.getId()) {
                case R.id.fm_topic_tag_layout1:
                    // Each slot opens the dialog when it is the custom slot; otherwise it moves
                    // the check icon from the old tag to itself and pushes its listed tag to the
                    // activity.
                    if (tagShowN == 0) showTagDialog();
                    else {
                        if (selectedTag >= 0)
                            tagHolders[selectedTag].icon.setVisibility(View.INVISIBLE);
                        selectedTag = 0;
                        tagHolders[selectedTag].icon.setVisibility(View.VISIBLE);
                        ((PostGankActivity) getActivity()).setTopicTag(tagList.get(0));
                    }
                    break;
                case R.id.fm_topic_tag_layout2:
                    if (tagShowN == 1) showTagDialog();
                    else {
                        if (selectedTag >= 0)
                            tagHolders[selectedTag].icon.setVisibility(View.INVISIBLE);
                        selectedTag = 1;
                        tagHolders[selectedTag].icon.setVisibility(View.VISIBLE);
                        ((PostGankActivity) getActivity()).setTopicTag(tagList.get(1));
                    }
                    break;
                case R.id.fm_topic_tag_layout3:
                    if (tagShowN == 2) showTagDialog();
                    else {
                        if (selectedTag >= 0)
                            tagHolders[selectedTag].icon.setVisibility(View.INVISIBLE);
                        selectedTag = 2;
                        tagHolders[selectedTag].icon.setVisibility(View.VISIBLE);
                        ((PostGankActivity) getActivity()).setTopicTag(tagList.get(2));
                    }
                    break;
                case R.id.fm_topic_tag_layout4:
                    // Slot four is visible only when tagShowN is 3, so it is always the custom
                    // slot.
                    showTagDialog();
                    break;
            }
        } else {
            // Area mode: the old card is deselected first so that only one card stays highlighted.
            if (selectedAreaView != null) selectedAreaView.setSelected(false);
            selectedAreaView = v;
            String areaTag = (String) v.getTag();
            // A view without a tag leaves areaPos unchanged, but still becomes the selected view.
            if (areaTag != null) {
                areaPos = Integer.valueOf(areaTag);
            }
            titleView.setText(areaTitles[areaPos]);
            ((PostGankActivity) getActivity()).setGankArea(areaPos);
            v.setSelected(true);

            switch (v.getId()) {
                default:
                    break;
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Handles selection from an adapter list of AreaItem rows; tapping the row that is already
        // selected changes nothing.
        if (position != areaPos) {
            if (selectedAreaView != null) {
                AreaItem _area = (AreaItem) parent.getAdapter().getItem(areaPos);
                _area.selected = false;
                // Each row's tag must be an AreaItemHolder for this cast and the next one to
                // succeed.
                AreaItemHolder lastItemHolder = (AreaItemHolder) selectedAreaView.getTag();
                lastItemHolder.icon.setVisibility(View.INVISIBLE);
            }
            AreaItem clickedArea = (AreaItem) parent.getAdapter().getItem(position);
            clickedArea.selected = true;
            titleView.setText(clickedArea.label);
            AreaItemHolder curAIHolder = (AreaItemHolder) view.getTag();
            curAIHolder.icon.setVisibility(View.VISIBLE);
            selectedAreaView = view;
            areaPos = position;
        }
    }

    /**
     * Returns the text as typed, without trimming.
     */
    public String getTitle() {
        return titleInput.getText().toString();
    }

    public int getAreaPos() {
        return areaPos;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement AreaSelectListener; if it does not, this cast throws
        // ClassCastException.
        callback = (AreaSelectListener) activity;
    }


    /**
     * Valid only after onCreateView has set rootView.
     */
    private View findView(int id) {
        return rootView.findViewById(id);
    }
}
