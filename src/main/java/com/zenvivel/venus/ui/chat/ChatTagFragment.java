/*
 * Lets the user pick up to 8 tags for a chat account and submit them. Setup loads the account's
 * saved tags through TagListCallback, which then requests a page of 120 random tags.
 * RandomTagCallback draws that page into the flow layout, at most 12 tags at a time, with the
 * saved tags first. Tag taps reach delete(), which toggles selection and keeps selectedIds and
 * selectedViews in step. Custom tags join only after SaveTagCallback gets an id back, and the
 * complete button sends selectedIds through SetTagCallback.
 */
package com.zenvivel.venus.ui.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.UtagsGetrandutags;
import com.zenvivel.venus.model.UtagsGetutags;
import com.zenvivel.venus.model.UtagsSaveutags;
import com.zenvivel.venus.model.UtagsSetutags;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.DeleteListener;
import com.zenvivel.venus.widget.HDAutoFolwView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Also handles clicks on the mask, add, refresh and complete views, and acts as the flow layout's
 * DeleteListener for tag taps.
 */
@SuppressLint("ClickableViewAccessibility")
public class ChatTagFragment extends BaseFragment implements
        OnClickListener, OnTouchListener, DeleteListener {

    private HDAutoFolwView tagLayout;
    RelativeLayout editLayout;
    private EditText diyEdit;
    TextView addTagView;
    private TextView completeView, refreshView;
    /**
     * randomOffset starts at 12, the index in randomTags.data.list where the next refresh page
     * begins, because the first fill shows at most items 0 to 11. randomEnd is the exclusive end
     * of that page.
     */
    private int accountId, randomOffset = 120 / 10, randomEnd = 0;
    private View maskView;
    Dialog dialog;
    LinearLayout progressLayout;
    /**
     * Holds the latest random-tag response: refresh pages are cut from its list, and its page
     * number feeds the next random request.
     */
    UtagsGetrandutags randomTags;
    UtagsGetutags.UtagsGetutagsData tagsData;
    /**
     * Parallel lists of chosen tags: ids as strings for the JSON requests, and the matching views,
     * which are redrawn first after each refill. addDiyTag and delete refuse to grow them past 8.
     */
    List<String> selectedIds = new ArrayList<String>();
    List<TextView> selectedViews = new ArrayList<TextView>();
    TextWatcher textWatcher = new TagInputWatcher(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chat_to_tag, container, false);
        return rootView;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        activity = (BaseActivity) getActivity();
        // getArguments() must be non-null here; a missing "chat_account" gives 0.
        accountId = getArguments().getInt("chat_account", 0);
        maskView = rootView.findViewById(R.id.chat_to_Masking);
        progressLayout = (LinearLayout) rootView.findViewById(R.id.progress_content);
        // Alpha 153 of 255 makes the mask background about 60% opaque.
        maskView.getBackground().setAlpha(153);
        maskView.setOnClickListener(this);
        editLayout = (RelativeLayout) rootView.findViewById(R.id.chat_layout_edit_tag);
        completeView = (TextView) rootView.findViewById(R.id.chat_tag_complete);
        completeView.setOnClickListener(this);
        requestTags();
    }

    /**
     * 填充标签
     */
    void fillTagViews(List<UtagsGetrandutags.UtagsGetrandutagsDataList> randomTagList) {
        // 流式布局显示标签页面
        tagLayout = (HDAutoFolwView) rootView.findViewById(R.id.chat_tag_layout);
        tagLayout.setTagdelete(this);// 点击标签事件监听
        tagLayout.removeAllViews();
        // 输入框
        diyEdit = (EditText) rootView.findViewById(R.id.chat_diy_edit);
        // Reached only on the first random-tag load (refresh goes through fillRandomTags), so the
        // watcher and the add and refresh click listeners are bound once. addTagView, which
        // TagInputWatcher recolours, is assigned in this same pass.
        diyEdit.addTextChangedListener(textWatcher);
        // 自定义添加标签按钮
        addTagView = (TextView) rootView.findViewById(R.id.chat_diy_add);
        addTagView.setOnClickListener(this);
        // 刷新标签按钮
        refreshView = (TextView) rootView.findViewById(R.id.chat_tag_refresh);
        refreshView.setOnClickListener(this);
        // Visible tags are capped at 12. With 3 saved tags and 120 random ones, size = min(12 - 3,
        // 120) = 9; with none saved it is min(120, 12) = 12.
        int size = selectedViews.size() > 0 ? Math.min(12 - selectedViews.size(), randomTagList.size()) : randomTagList.size() > 12 ? 12 : randomTagList.size();
        if (selectedViews.size() > 0) {// 先填充用户已经保存的标签
            for (int i = 0; i < selectedViews.size(); i++) {
                tagLayout.addView(selectedViews.get(i));
            }
        }
        for (int i = 0; i < size; i++) {
            TextView tagView = createTagView(false);
            tagView.setText(randomTagList.get(i).utname);
            // The server id becomes the view id, which delete() reads back as the tag id.
            tagView.setId(randomTagList.get(i).id_);
            tagLayout.addView(tagView);
        }
    }

    /**
     * Each refresh clears the layout, re-adds the saved views in order, then tops up to 12 from
     * the given list. For example, 2 selected tags and a 10-item sublist give min(10, 10) = 10
     * random tags.
     */
    void fillRandomTags(List<UtagsGetrandutags.UtagsGetrandutagsDataList> randomTagList) {
        tagLayout.removeAllViews();
        for (int i = 0; i < selectedViews.size(); i++) {// 1.填充已经保存的标签
            tagLayout.addView(selectedViews.get(i));
        }
        int count = Math.min(12 - selectedViews.size(), randomTagList.size());
        for (int i = 0; i < count; i++) {// 2.填充随机推荐的标签
            TextView tagView = createTagView(false);
            tagView.setText(randomTagList.get(i).utname);
            tagView.setId(randomTagList.get(i).id_);
            tagLayout.addView(tagView);
        }
    }

    /**
     * 生成标签View
     *
     * @param isSelected 是否已经选中
     */
    TextView createTagView(boolean isSelected) {
        // Weight 1 with wrap-content size. The side margins are 12 raw pixels, while the bottom
        // margin is 15dp converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMargins(12, 0, 12, CommonUtils.dpToPx(15, getActivity()));
        TextView tagView = new TextView(getActivity());
        // The style array is [normal background, add icon, text colour, highlight background]. It
        // is stored as the view tag so delete() can switch the same colour family on and off.
        int[] tagStyles = randomTagStyle();
        tagView.setBackgroundResource(isSelected ? tagStyles[3] : tagStyles[0]);
        tagView.setLayoutParams(layoutParams);
        tagView.setTextColor(isSelected ? Color.WHITE : tagStyles[2]);
        tagView.setTextSize(12);
        tagView.setTag(tagStyles);
        // "1"/"0" here is the selection flag that delete() and insertSelectedTag() test.
        tagView.setContentDescription(isSelected ? "1" : "0");// 标示是否选中
        tagView.setGravity(Gravity.CENTER); // 对齐文字居中
        tagView.setCompoundDrawables(null, null, createDrawable(isSelected ? R.drawable.com_label_get_white : tagStyles[1]), null);
        tagView.setCompoundDrawablePadding(2);
        return tagView;
    }

    /**
     * 生成标签背景
     */
    private int[] randomTagStyle() {
        int[] tagColors = new int[]{
                getResources().getColor(R.color.green),
                getResources().getColor(R.color.org),
                getResources().getColor(R.color.pink),
                getResources().getColor(R.color.red),
                getResources().getColor(R.color.blue),
                getResources().getColor(R.color.purple)
        };
        // One random index from 0 to 5 selects the same position in all four arrays, so the
        // colour, background, add icon and highlight always match. The arrays must keep the same
        // length and order.
        int randomPos = (int) (Math.random() * tagColors.length);
        // 标签背景
        int[] tagBackgroundRess = new int[]{
                R.drawable.com_label_green,
                R.drawable.com_label_org,
                R.drawable.com_label_pink,
                R.drawable.com_label_red,
                R.drawable.com_label_blue,
                R.drawable.com_label_purple
        };
        // 标签添加按钮
        int[] tagAddBtns = new int[]{
                R.drawable.com_label_add_green,
                R.drawable.com_label_add_org,
                R.drawable.com_label_add_pink,
                R.drawable.com_label_add_red,
                R.drawable.com_label_add_blue,
                R.drawable.com_label_add_purple
        };
        // 标签高亮背景
        int[] tagHighlightBgs = new int[]{
                R.drawable.com_label_green_highlight,
                R.drawable.com_label_org_highlight,
                R.drawable.com_label_pink_highlight,
                R.drawable.com_label_red_highlight,
                R.drawable.com_label_blue_highlight,
                R.drawable.com_label_purple_highlight
        };
        return new int[]{tagBackgroundRess[randomPos], tagAddBtns[randomPos], tagColors[randomPos], tagHighlightBgs[randomPos]};
    }

    private Drawable createDrawable(int drawableRes) {
        Drawable dr = getResources().getDrawable(drawableRes);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first.
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        return dr;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_diy_add:// 自定义添加标签
                addDiyTag();
                break;
            case R.id.chat_tag_refresh:// 换一组
                // Refresh does nothing until a non-empty random list has arrived.
                if(randomTags!=null && randomTags.data.list.size()>0) {
                    // The next page starts at randomOffset and is 12 minus the selected count
                    // long. With offset 12 and 2 selected, end = 22. A 120-item list has index 22,
                    // so items 12 to 21 are shown and the offset moves to 22.
                    randomEnd = 12 - selectedViews.size() + randomOffset;
                    if (randomEnd <= randomTags.data.list.size() - 1) {
                        fillRandomTags(randomTags.data.list.subList(randomOffset, randomEnd));
                        randomOffset = randomEnd;
                    } else {
                        // The current list is used up, so the next page is fetched with refresh
                        // on. Its first fill shows items from index 0, so the offset resets to 12
                        // for the refresh after it.
                        randomEnd = 0;
                        randomOffset = 12;
                        requestRandomTags(true);
                    }
                }
                break;
            case R.id.chat_to_Masking:
                showCancelDialog();
                break;
            case R.id.chat_tag_complete:
                submitTags();
                break;
            default:
                break;
        }
    }

    /**
     * 点击遮罩时确认是否取消操作
     */
    private void showCancelDialog() {
        PopupConfig config = new PopupConfig();
        config.setTitle("提示");
        config.setMessage("要取消操作吗?");
        config.setPositiveText("是");
        config.setNegativeText("否");
        config.setPositiveListener(new CancelClickListener(this));
        config.setNegativeListener(new DialogDismissListener(this));
        // A new dialog is built only while attached. Otherwise an earlier one kept in dialog may
        // be shown again.
        if (getActivity() != null) {
            dialog = activity.createDialog(config);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 添加自定义标签
     */
    private void addDiyTag() {
        String tagStr = diyEdit.getText().toString().trim();
        int length = CommonUtils.getDisplayWidth(tagStr);
        // Text whose CommonUtils.getDisplayWidth falls outside 4 to 8 is rejected, empty input
        // included.
        if (length < 4 || length > 8) {
            CommonUtils.showToast(getActivity(), "请输入2-4个字");
            return;
        }
        // The 8-tag limit is checked here, before the request, because SaveTagCallback adds the
        // tag without checking again.
        if (selectedIds.size() >= 8) {
            CommonUtils.showToast(getActivity(), "最多8个标签哦");
            return;
        }
        // Compares by exact text against every tag on screen, selected or not.
        if (!isTagNew(tagStr)) {
            CommonUtils.showToast(getActivity(), "你已经拥有此标签");
            return;
        }
        // The view is built already selected but isn't added anywhere yet. SaveTagCallback inserts
        // it and records its id only if the save succeeds. The input is cleared right away either
        // way.
        TextView tagView = createTagView(true);
        tagView.setText(tagStr);
        requestSaveTag(tagView);
        diyEdit.setText("");
    }

    /**
     * 新建的标签是否已经存在
     */
    private boolean isTagNew(String tagStr) {
        boolean isNewTag = true;
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            if (((TextView) tagLayout.getChildAt(i)).getText().toString().equals(tagStr)) {
                isNewTag = false;
                break;
            }
        }
        return isNewTag;
    }

    /**
     * 新添加的标签放到最前面
     */
    void insertSelectedTag(TextView tagView) {
        // Removes the first unselected tag so the visible count stays the same, then puts the new
        // tag at index 0. If every tag is selected, nothing is removed and the layout grows by
        // one.
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            TextView childTag = (TextView) tagLayout.getChildAt(i);
            if (childTag.getContentDescription().equals("0")) {// 查找未选中的标签
                tagLayout.removeView(childTag);
                break;
            }
        }
        tagLayout.addView(tagView, 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void delete(View view) {
        // The flag in contentDescription decides the branch: "0" selects, anything else deselects.
        TextView tag_Text = (TextView) view;
        int[] tagStyle = (int[]) view.getTag();
        int id = tag_Text.getId();
        if (tag_Text.getContentDescription().equals("0")) {// 选中
            // A view whose id is already in selectedIds is refused, since ids are compared as
            // strings.
            if (!selectedIds.contains(String.valueOf(id))) {
                if (selectedIds.size() >= 8) {
                    CommonUtils.showToast(getActivity(), "最多8个标签哦");
                } else {//未选中的点亮效果
                    selectedIds.add(String.valueOf(id));
                    selectedViews.add(tag_Text);
                    tag_Text.setBackgroundResource(tagStyle[3]);
                    tag_Text.setTextColor(Color.WHITE);
                    tag_Text.setCompoundDrawables(null, null,
                            createDrawable(R.drawable.com_label_get_white), null);
                    tag_Text.setContentDescription("1");
                }
            } else {// 标签不能重复
                CommonUtils.showToast(getActivity(), "标签不能重复");
            }
        } else {// 取消选择和选中状态刚好反过来
            // Deselecting restores the normal style from the stored array and removes the id and
            // the view from both lists, keeping them in step.
            tag_Text.setBackgroundResource(tagStyle[0]);
            tag_Text.setTextColor(tagStyle[2]);
            tag_Text.setCompoundDrawables(null, null, createDrawable(tagStyle[1]), null);
            tag_Text.setContentDescription("0");
            selectedIds.remove(String.valueOf(id));
            selectedViews.remove(tag_Text);
        }
    }

    /**
     * 获取用户已有标签
     */
    private void requestTags() {
        ApiAsyncTask<UtagsGetutags> task = new TagListCallback(this, getActivity());
        UtagsGetutags.Input input = new UtagsGetutags.Input();
        input.setFrom(2);
        // Asks for up to 8 of the account's tags. TagListCallback turns the entries flagged itaged
        // 1 into selected views.
        input.setLimit(8);// 从后台拉取用户已设置标签
        input.setItaged(1);// 标示从后台拉取用户已经有的标签
        input.setAccountid(accountId);
        task.send("utags/getutags", input);
    }

    /**
     * 随机获取标签
     */
    void requestRandomTags(boolean isNeedFil) {
        ApiAsyncTask<UtagsGetrandutags> task = new RandomTagCallback(this, this, isNeedFil);
        UtagsGetrandutags.Input input = new UtagsGetrandutags.Input();
        input.setLimit(120);
        // The page number comes from the last response, so each refetch asks for the page that
        // response reported.
        input.setPage(randomTags == null ? 0 : randomTags.getPage());// 首次请求从第0页开始
        // Selected ids are sent as a JSON array of strings, e.g. ["3","17"].
        input.setTagedutags(new JSONArray(selectedIds).toString());// 用户选中的标签
        task.send("utags/getrandutags", input);
    }

    /**
     * 保存自定义标签
     */
    private void requestSaveTag(final TextView diyTagView) {
        ApiAsyncTask<UtagsSaveutags> task = new SaveTagCallback(this, this, diyTagView);
        UtagsSaveutags.Input input = new UtagsSaveutags.Input();
        input.setTags(diyTagView.getText().toString());
        task.send("utags/saveutags", input);
    }

    /**
     * 提交标签
     */
    private void submitTags() {
        // Nothing is sent without a selection. On success SetTagCallback closes this screen.
        if (selectedIds.size() == 0) {
            CommonUtils.showToast(getActivity(), "您还没有选择标签");
            return;
        }
        ApiAsyncTask<UtagsSetutags> task = new SetTagCallback(this, this);
        UtagsSetutags.Input input = new UtagsSetutags.Input();
        input.setAccountid(accountId);
        input.setFrom(2);
        input.setUtagids(new JSONArray(selectedIds).toString());
        task.send("utags/setutags", input);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onTouch returns false, so the root view consumes no touches and they still reach the
        // views beneath.
        view.setOnTouchListener(this);
    }
}
