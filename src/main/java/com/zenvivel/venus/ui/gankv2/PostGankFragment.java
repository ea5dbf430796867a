/*
 * Drives the second step of composing a post. It shows the title, tag and area from its arguments,
 * and a bottom button opens a ReplyToolFragment overlay. That overlay's ReplyToolListener
 * callbacks add voice, photo and invitee bubbles, build the share panel once and enable the post
 * menu item. Clicks and the menu report numeric codes to the attached activity through
 * AreaSelectListener. Question type 21 or -10 from PostGankActivity changes the titles, share
 * wording and area label. Collected state lives partly in fields and partly in views (title, share
 * text, toggle tags), so several getters return null or -1 until that view or bubble exists.
 */
package com.zenvivel.venus.ui.gankv2;

import java.util.regex.Matcher;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.android.lib.photo.PhotoPickCallback2;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.ui.login.ThirdLoginActivity;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.UserTagType;
import com.zenvivel.venus.widget.WordImageView;

public class PostGankFragment extends BaseFragment
        implements OnClickListener, PhotoPickCallback2 {
    /**
     * Set in onAttach from the activity; receives the onAreaChosen codes 4, 6 and 7 from clicks
     * and the post menu item, and is checked for null before each use.
     */
    private AreaSelectListener host;
    private Button bottomButton;
    private LinearLayout stepContainer;
    private String inviteName;
    private String photoPath;
    private String topicTag;
    private String gankTitle;
    /**
     * -1 means nothing has been recorded; addVoiceBubble then shows the no-record hint instead of
     * a portrait and voice bubble, and getVoiceTime reports -1.
     */
    private int recordLength = -1;
    private int pendingArea = -1;
    /**
     * Holds the mapped category code from setArea (area 0→5, 1→3, 2→1, 3→6), not the raw area
     * index; it stays 0 if setArea never matches a case.
     */
    private int areaType;
    ImageView startRecordImage;
    private ImageView sinaShareView;
    private ImageView qqShareView;
    /**
     * The raw share template with its %s placeholders still in place, picked in buildSharePanel;
     * updateShareText substitutes into a copy of it so that the template can be reused.
     */
    private String shareText;
    MenuItem postMenuItem;
    /**
     * Read only when the options menu is created, so a menu rebuilt after
     * ReplyToolListener.onSendRecord sets this keeps the post item enabled.
     */
    boolean canPost = false;
    /**
     * Set by ReplyToolListener.onSendWithFlag; posting from the menu is refused with a toast until
     * it is true.
     */
    boolean hasVoice = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // Every later lookup in this class goes through rootView, so the view-reading getters only
        // work once this has run.
        rootView = inflater.inflate(R.layout.post_gank_step2, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Kept package-visible because ReplyToolListener hides this image once something has been
        // sent.
        startRecordImage = (ImageView) rootView.findViewById(R.id.start_record_img);

        bottomButton = (Button) rootView.findViewById(R.id.gank_bottom_btn);
        bottomButton.setOnClickListener(new BottomButtonListener(this));
    }

    /**
     * Removes any existing overlay with the same tag in its own transaction before adding a new
     * one, so repeated clicks leave a single ReplyToolFragment under that tag. Both commits allow
     * state loss, so they do not throw if the activity has already saved its state.
     */
    public void openReplyTool() {
        Bundle args = new Bundle();
        args.putBoolean("init_bounce", true);

        FragmentManager fm = getFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(
                "reply_tool_fragment");
        if (prev != null) {
            transaction.remove(prev);
            transaction.commitAllowingStateLoss();
        }

        // The callback wraps this fragment, so every send from the overlay is written straight
        // into this fragment's fields and views.
        Fragment f = Fragment.instantiate(getActivity(),
                ReplyToolFragment.class.getName(), args);
        ((ReplyToolFragment) f).setStatus(115);
        ((ReplyToolFragment) f).setCallback(new ReplyToolListener(this));
        // The overlay is added over android.R.id.content, covering the whole activity, and is
        // placed on the back stack so that Back pops it with the fade-out animation.
        getFragmentManager().beginTransaction().setCustomAnimations(
                android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out)
                .add(android.R.id.content, f, "reply_tool_fragment")
                .addToBackStack((String) null).commitAllowingStateLoss();
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called, which adds the post item.
        setHasOptionsMenu(true);

        ((HostActivity) getActivity()).getTitleBar().setBackEnabled(
                true);
        // Question type 21 selects the first title, and every other type uses the second.
        if (((PostGankActivity) getActivity()).getQuestionType() == 21) {
            ((HostActivity) getActivity()).getTitleBar()
                    .setTitle("表演节目");
        } else {
            ((HostActivity) getActivity()).getTitleBar()
                    .setTitle("发布杠题");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The item is always shown in the bar but starts disabled unless canPost is set.
        // ReplyToolListener enables it later through the postMenuItem field, so this method must
        // have run before any send callback arrives.
        postMenuItem = menu.add(0, R.id.post_gank_success, 0, "发表");
        MenuItemCompat.setShowAsAction(postMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (!canPost) {
            postMenuItem.setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for every item, including ids it does not handle. A null host simply falls
        // out of the switch without posting or showing a toast.
        switch (item.getItemId()) {
            case R.id.post_gank_success:
                if (host != null) {
                    if (hasVoice)
                        host.onAreaChosen(7);
                    else
                        CommonUtils.showToast(getActivity(), "请先录制语音");
                    break;
                }
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        stepContainer = (LinearLayout) rootView
                .findViewById(R.id.post_gank_step2_container);

        rootView.findViewById(R.id.post_gank_step2_first)
                .setOnClickListener(this);

        // Assumes arguments were supplied. A missing topic_tag leaves the tag view untouched, and
        // a missing gank_area defaults to -1.
        Bundle bd = getArguments();
        gankTitle = bd.getString("gank_title");
        topicTag = bd.getString("topic_tag");
        if (topicTag != null) {
            TextView tipView = (TextView) rootView
                    .findViewById(R.id.post_gank_topic_tag);
            tipView.setText("标签：" + topicTag);
        }
        int gankArea = bd.getInt("gank_area", -1);
        setTitle(gankTitle);
        // With an area given, question type -10 shows a fixed label and skips setArea, so areaType
        // stays 0. Without an area (-1), the whole area and points row is hidden.
        if (gankArea != -1) {
            if (((PostGankActivity) getActivity()).getQuestionType() == -10) {
                TextView areaView = (TextView) rootView
                        .findViewById(R.id.post_gank_step2_area);
                areaView.setText("版块:专辑");
            } else {
                setArea(gankArea);
            }
        } else {
            rootView.findViewById(R.id.post_gank_step2_a_d)
                    .setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        TextView titleView = (TextView) rootView
                .findViewById(R.id.post_gank_step2_title);
        titleView.setText(title);
    }

    /**
     * Unlike onViewCreated, this writes the text unconditionally, so a null tag appears as the
     * word null after the label.
     */
    public void setTopicTag(String tag) {
        topicTag = tag;
        TextView tipView = (TextView) rootView
                .findViewById(R.id.post_gank_topic_tag);
        tipView.setText("标签：" + topicTag);
    }

    /**
     * Returns without changes if either view or the account is missing, leaving areaType as it
     * was. Values outside 0–3 also change nothing. For example, setArea(2) sets areaType to 1,
     * shows the PK category and fills the points text from askPoints1; the other three areas use
     * askPoints2.
     */
    public void setArea(int gankArea) {
        final TextView areaView = (TextView) rootView
                .findViewById(R.id.post_gank_step2_area);
        final TextView dbNumView = (TextView) rootView
                .findViewById(R.id.post_gank_step2_db_num);
        final UserProfile user = ((BaseActivity) getActivity()).getAccount();
        if (areaView == null || dbNumView == null || user == null) {
            return;
        }
        switch (gankArea) {
            case 0:
                areaType = 5;
                areaView.setText(R.string.category_chat);
                dbNumView
                        .setText(getString(R.string.post_gank_step2_db_num,
                                new Object[]{String.valueOf(user.askPoints2)}));
                break;
            case 1:
                areaType = 3;
                areaView.setText(R.string.category_help);
                dbNumView
                        .setText(getString(R.string.post_gank_step2_db_num,
                                new Object[]{String.valueOf(user.askPoints2)}));
                break;
            case 2:
                areaType = 1;
                areaView.setText(R.string.category_pk);
                dbNumView
                        .setText(getString(R.string.post_gank_step2_db_num,
                                new Object[]{String.valueOf(user.askPoints1)}));
                break;
            case 3:
                areaType = 6;
                areaView.setText(R.string.category_talentshow);
                dbNumView
                        .setText(getString(R.string.post_gank_step2_db_num,
                                new Object[]{String.valueOf(user.askPoints2)}));
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the hosting activity does not implement AreaSelectListener,
        // so this fragment can only be hosted by such an activity.
        host = (AreaSelectListener) activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the reply tool overlay with this view so it does not outlive the composer. The
        // isAdded check guards getFragmentManager, and the transaction is committed even when
        // nothing was found to remove.
        if (isAdded()) {
            FragmentManager fm = getFragmentManager();
            Fragment prev = fm
                    .findFragmentByTag("reply_tool_fragment");
            FragmentTransaction transaction = fm.beginTransaction();
            if (prev != null) {
                transaction.remove(prev);
            }
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Replaces an existing invite bubble at the same index, so its position in stepContainer is
     * kept, or appends a new one if none exists. inviteName is recorded before the signature
     * check, so it is updated even when no bubble is added.
     */
    public void addInviteBubble(String nickName, String signature, String avatar) {
        Animation animOut = null;
        this.inviteName = nickName;
        int removedPos = -1;
        for (int i = 0; i < stepContainer.getChildCount(); i++) {
            View v = stepContainer.getChildAt(i);
            if (v.getId() == R.id.post_gank_step2_invite) {
                animOut = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.slide_out_left);
                v.startAnimation(animOut);
                stepContainer.removeViewAt(i);
                removedPos = i;
                break;
            }
        }
        // A bubble is built when the signature is null or non-empty. An empty signature only
        // removes the previous bubble, and a null one is shown as the text null.
        if (signature == null || !signature.equals("")) {
            TextView inviteView = new TextView(getActivity());
            inviteView.setId(R.id.post_gank_step2_invite);
            inviteView.setOnClickListener(this);
            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = CommonUtils.dpToPx(10, getActivity());
            inviteView.setLayoutParams(params);
            inviteView
                    .setBackgroundResource(R.drawable.com_whitebox80);
            inviteView.setGravity(Gravity.CENTER_VERTICAL);
            inviteView.setTextSize(14);
            inviteView.setTextColor(0xFF666666);
            String text = getString(
                    R.string.invite_)
                    + " " + signature;
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // Colours only the first three characters, the start of the invite_ string, black; the
            // rest keeps the grey set above.
            style.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 3,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            inviteView.setText(style);
            inviteView.setPadding(CommonUtils.dpToPx(15, getActivity()), 0, 0, 0);
            if (removedPos == -1)
                stepContainer.addView(inviteView);
            else
                stepContainer.addView(inviteView, removedPos);
            Animation animIn = AnimationUtils.loadAnimation(getActivity(),
                    R.anim.slide_in_right);
            inviteView.startAnimation(animIn);
        }
    }

    /**
     * Builds a horizontal bar holding the Sina and Tencent toggles and a tappable share-text box
     * with an edit icon, and stores the two toggles in fields that isSinaChecked and isQqChecked
     * read. ReplyToolListener calls this only when no view with the share bar id exists, so the
     * bar is built once per view.
     */
    final View buildSharePanel() {
        LinearLayout shareBar = new LinearLayout(getActivity());
        shareBar.setId(R.id.post_gank_share_bar);
        shareBar.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        shareBar.setGravity(Gravity.CENTER_VERTICAL);
        shareBar.setBackgroundResource(R.drawable.com_whitebox80);
        shareBar.setOrientation(LinearLayout.HORIZONTAL);

        sinaShareView = new WordImageView(getActivity(), null);
        sinaShareView.setId(R.id.post_gank_share_sina);
        sinaShareView.setOnClickListener(this);
        sinaShareView.setContentDescription("新浪微博");
        LayoutParams params = new LayoutParams(
                CommonUtils.dpToPx(56, getActivity()), CommonUtils.dpToPx(48, getActivity()));
        params.leftMargin = CommonUtils.dpToPx(10, getActivity());
        sinaShareView.setLayoutParams(params);

        // A toggle starts checked only if that platform is already bound. An unbound toggle gets
        // no tag at all, which isSinaChecked and isQqChecked treat as unchecked.
        if (getVenusApplication().getUserSession().platformBindings.weiboBound) {
            sinaShareView.setTag("sina_checked");
            sinaShareView
                    .setImageResource(R.drawable.com_share_sina_highlight);
            sinaShareView.setContentDescription("已选新浪");
        } else
            sinaShareView
                    .setImageResource(R.drawable.com_share_sina_off);

        shareBar.addView(sinaShareView);

        qqShareView = new WordImageView(getActivity(), null);
        qqShareView.setId(R.id.post_gank_share_tx);
        qqShareView.setOnClickListener(this);
        qqShareView.setContentDescription("腾讯微博");
        params = new LayoutParams(CommonUtils.dpToPx(56, getActivity()),
                CommonUtils.dpToPx(48, getActivity()));
        params.leftMargin = CommonUtils.dpToPx(15, getActivity());
        qqShareView.setLayoutParams(params);

        if (getVenusApplication().getUserSession().platformBindings.tQqBound) {
            qqShareView.setTag("qq_checked");
            qqShareView.setImageResource(R.drawable.com_share_sina_tx_highlight);
            qqShareView.setContentDescription("已选腾讯");
        } else
            qqShareView.setImageResource(R.drawable.com_share_sina_tx_off);
        shareBar.addView(qqShareView);

        RelativeLayout.LayoutParams relativeParams = null;
        final RelativeLayout shareSyncView = new RelativeLayout(getActivity());
        shareSyncView.setId(R.id.post_gank_share_sync_text);
        shareSyncView.setOnClickListener(this);
        // Zero width with weight 1 makes the share-text box take whatever width remains after the
        // two 56dp toggles and their margins.
        params = new LinearLayout.LayoutParams(0,
                LayoutParams.WRAP_CONTENT, 1);
        params.leftMargin = CommonUtils.dpToPx(10, getActivity());
        shareSyncView.setLayoutParams(params);
        shareSyncView.setBackgroundResource(R.drawable.com_input_style1);
        final TextView shareTV = new TextView(getActivity());
        shareTV.setSingleLine();
        shareTV.setEllipsize(TextUtils.TruncateAt.END);
        shareTV.setId(R.id.post_gank_step2_share_tv);
        relativeParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // The 50dp right margin keeps the ellipsised text clear of the 40dp edit icon, which is aligned
        // right with a 10dp margin.
        relativeParams.rightMargin = CommonUtils.dpToPx(50, getActivity());
        shareTV.setLayoutParams(relativeParams);
        shareTV.setPadding(CommonUtils.dpToPx(5, getActivity()), 0, 0, 0);

        // pick a random share template from the stored list
        SharedPreferences sp = getActivity().getSharedPreferences(
                "shareinfo", 0);
        // The stored count selects a key suffix in the range 0 to count-1. For example, with
        // sendquestionsize 4 and Math.random() 0.6, the key is sendquestion2. A count of 0 always
        // reads the key ending in 0, which falls back to an empty string when absent.
        int length = 0;
        String template = "";
        if (((PostGankActivity) getActivity()).getQuestionType() == 21) {
            length = sp.getInt("myfmtopicsize", 0);
            template = sp.getString(
                    "myfmtopic" + (int) (length * Math.random()),
                    "");
        } else {
            length = sp.getInt("sendquestionsize", 0);
            template = sp.getString(
                    "sendquestion"
                            + (int) (length * Math.random()), "");
        }
        // The unsubstituted template is kept here before the placeholders are filled, so
        // updateShareText can re-fill it later with a different title.
        shareText = template;
        // For type 21, the first %s becomes the title and any others become the current user's
        // nickname; otherwise every %s becomes the title. quoteReplacement keeps $ and backslash
        // in a title literal, and nothing is substituted if the title is null or the template is
        // empty.
        if (((PostGankActivity) getActivity()).getQuestionType() == 21) {
            if (gankTitle != null && template.length() > 0) {
                template = template.replaceFirst("%s", Matcher.quoteReplacement(gankTitle));
                template = template
                        .replace("%s", getVenusApplication().getCurrentUser().nickname);
            }
        } else {
            if (gankTitle != null && template.length() > 0)
                template = template.replaceAll("%s", Matcher.quoteReplacement(gankTitle));
        }
        shareTV.setText(template);
        shareSyncView.addView(shareTV);
        ImageView editIcon = new WordImageView(getActivity(), null);
        relativeParams = new RelativeLayout.LayoutParams(
                CommonUtils.dpToPx(40, getActivity()),
                CommonUtils.dpToPx(40, getActivity()));
        relativeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        relativeParams.rightMargin = CommonUtils.dpToPx(10, getActivity());
        editIcon.setLayoutParams(relativeParams);
        editIcon.setImageResource(R.drawable.com_icon_edit);
        shareSyncView.addView(editIcon);
        shareBar.addView(shareSyncView);
        return shareBar;
    }

    /**
     * Does nothing until the share bar exists. Substitution is applied to a copy of the stored
     * shareText template, not to the displayed text.
     */
    public void updateShareText(String title) {
        View shareBar = rootView
                .findViewById(R.id.post_gank_share_bar);
        if (shareBar != null) {
            TextView shareText = (TextView) shareBar
                    .findViewById(R.id.post_gank_step2_share_tv);
            if (shareText != null) {
                // The local TextView shadows the field, so this.shareText is the template. Each
                // call starts again from the raw template, so after calls with titles A and then B
                // only B appears. A null template clears the text.
                String text = this.shareText;
                if (text != null) {
                    if (((PostGankActivity) getActivity()).getQuestionType() == 21) {
                        text = text.replaceFirst("%s", Matcher.quoteReplacement(title));
                        text = text.replace("%s", getVenusApplication().getCurrentUser().nickname);
                    } else {
                        text = text.replaceAll("%s", Matcher.quoteReplacement(title));
                    }
                }
                shareText.setText(text);
            }
        }
    }

    @Override
    public void onPhotoRemoved() {
        // Rebuilds the voice bubble with the stored record length, the app's record file path and
        // no photo. The photo view therefore disappears and the voice area returns to full width.
        photoPath = null;
        addVoiceBubble(recordLength,
                AppConfig.getRecordFilePath(getActivity()), null);
    }

    /**
     * Replaces the existing voice bubble in place, keeping its index, or appends one. recordLength
     * is updated first, and its -1 value selects the hint branch below.
     */
    void addVoiceBubble(int recordLen, String voice, String photo) {
        this.recordLength = recordLen;
        Animation animOut = null;
        int removedPos = -1;
        for (int i = 0; i < stepContainer.getChildCount(); i++) {
            View v = stepContainer.getChildAt(i);
            if (v.getId() == R.id.post_gank_step2_voice) {
                animOut = AnimationUtils.loadAnimation(getActivity(),
                        R.anim.slide_out_left);
                v.startAnimation(animOut);
                stepContainer.removeViewAt(i);
                removedPos = i;
                break;
            }
        }
        LinearLayout bubbleLayout = new LinearLayout(getActivity());
        bubbleLayout.setId(R.id.post_gank_step2_voice);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                CommonUtils.dpToPx(75, getActivity()));
        params.topMargin = CommonUtils.dpToPx(20, getActivity());
        bubbleLayout.setLayoutParams(params);
        bubbleLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout voiceLayout = new LinearLayout(getActivity());
        params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // With a photo present, the voice area becomes zero-width with weight 1, so the fixed 75dp
        // photo beside it takes its share of the row.
        if (photo != null && !photo.equals("")) {
            params.width = 0;
            params.weight = 1;
        }
        voiceLayout.setLayoutParams(params);
        voiceLayout.setBackgroundResource(R.drawable.com_whitebox80);
        voiceLayout.setGravity(Gravity.CENTER_VERTICAL);
        if (recordLength != -1) {
            HDPortrait portrait = new HDPortrait(getActivity());
            params = new LayoutParams(
                    CommonUtils.dpToPx(45, getActivity()),
                    CommonUtils.dpToPx(45, getActivity()));
            params.leftMargin = CommonUtils.dpToPx(15, getActivity());
            portrait.setLayoutParams(params);
            portrait.loadImage(com.zenvivel.venus.AppConfig.avatar, getHostState());
            voiceLayout.addView(portrait);

            HDBubbleView voiceView = new HDBubbleView(getActivity());
            params = new LayoutParams(
                    CommonUtils.dpToPx(80, getActivity()),
                    CommonUtils.dpToPx(30, activity));
            params.leftMargin = CommonUtils.dpToPx(15, getActivity());
            voiceView.setLayoutParams(params);
            voiceView.applyStyle(UserTagType.Gray, BubbleSide.LEFT,
                    recordLength, -1, activity.getAccount().bubbleColor);
            voiceView.setVoice(voice, true, -1);
            voiceLayout.addView(voiceView);
        } else {
            voiceLayout.setGravity(Gravity.CENTER);
            TextView hintView = new TextView(getActivity());
            hintView.setText(R.string.post_gank_step_no_record);
            hintView.setTextColor(0x99999999);
            voiceLayout.addView(hintView);
        }

        bubbleLayout.addView(voiceLayout);

        // photoPath is only assigned when a photo is given; a null photo leaves the previous path,
        // which onPhotoRemoved clears itself before calling here.
        if (photo != null && !photo.equals("")) {
            ImageView photoView = new ImageView(getActivity());
            photoView.setId(R.id.post_gank_step2_photo);
            photoView.setOnClickListener(this);
            params = new LayoutParams(CommonUtils.dpToPx(75, getActivity()),
                    CommonUtils.dpToPx(75, getActivity()));
            params.leftMargin = CommonUtils.dpToPx(10, getActivity());
            photoView.setLayoutParams(params);
            photoView.setBackgroundResource(R.drawable.com_whitebox80);
            photoView.setImageBitmap(BitmapFactory.decodeFile(photo));
            bubbleLayout.addView(photoView);
            photoPath = photo;
        }

        if (removedPos == -1)
            stepContainer.addView(bubbleLayout);
        else
            stepContainer.addView(bubbleLayout, removedPos);
        Animation animIn = AnimationUtils.loadAnimation(getActivity(),
                R.anim.slide_in_right);
        bubbleLayout.startAnimation(animIn);
    }

    /**
     * Writes only the displayed text and leaves the stored template alone. It does nothing before
     * the share panel exists.
     */
    public void setShareText(String text) {
        TextView shareText = (TextView) rootView
                .findViewById(R.id.post_gank_step2_share_tv);
        if (shareText != null) {
            shareText.setText(text);
        }
    }

    /**
     * Returns the displayed, already substituted share text, or null when the share panel has not
     * been built yet.
     */
    public String getShareText() {
        TextView shareText = (TextView) rootView
                .findViewById(R.id.post_gank_step2_share_tv);
        if (shareText != null) {
            return shareText.getText().toString();
        } else {
            return null;
        }
    }

    /**
     * Dispatches by view id. Toggles for bound platforms flip their checked tag, image and
     * description; unbound platforms start ThirdLoginActivity with request 12 for Sina or 13 for
     * Tencent, and onActivityResult then marks the matching toggle checked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_gank_step2_first:
                if (host != null) {
                    host.onAreaChosen(6);
                }
                break;
            case R.id.post_gank_step2_invite:
                // Only acts while the reply tool overlay is present under its tag; otherwise the
                // click does nothing.
                ReplyToolFragment replyTool = (ReplyToolFragment) getFragmentManager().findFragmentByTag(
                        "reply_tool_fragment");
                if (replyTool != null) {
                    replyTool.inviteFriends();
                }
                break;
            case R.id.post_gank_step2_photo:
                // Registers this fragment for the photo-pick result before navigating, so that
                // onPhotoRemoved and the other PhotoPickCallback2 methods reach it.
                if (activity != null)
                    activity.setPhotoPickCallback((PhotoPickCallback2) this);
                navigateForResult(3, null, 111);
                break;
            case R.id.post_gank_share_sync_text:
                if (host != null) {
                    host.onAreaChosen(4);
                }
                break;
            case R.id.post_gank_share_tx:
                if (getVenusApplication().getUserSession().platformBindings.tQqBound) {
                    // The unchecked image set here differs from the off image used for an unbound
                    // platform in buildSharePanel.
                    if (v.getTag().equals("qq_checked")) {
                        v.setTag("qq_unchecked");
                        ((ImageView) v).setImageResource(R.drawable.com_share_sina_tx);
                        v.setContentDescription("腾讯微博");
                    } else {
                        v.setTag("qq_checked");
                        ((ImageView) v)
                                .setImageResource(R.drawable.com_share_sina_tx_highlight);
                        v.setContentDescription("已选腾讯");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("status", 1);
                    intent.putExtra("openName", "T_QQ");
                    intent.setClass(getActivity(),
                            ThirdLoginActivity.class);
                    startActivityForResult(intent,
                            13);
                }
                break;
            case R.id.post_gank_share_sina:
                if (getVenusApplication().getUserSession().platformBindings.weiboBound) {
                    if (v.getTag().equals("sina_checked")) {
                        v.setTag("sina_unchecked");
                        ((ImageView) v).setImageResource(R.drawable.com_share_sina);
                        v.setContentDescription("新浪微博");
                    } else {
                        v.setTag("sina_checked");
                        ((ImageView) v)
                                .setImageResource(R.drawable.com_share_sina_highlight);
                        v.setContentDescription("已选新浪");
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("status", 1);
                    intent.putExtra("openName", "WEIBO");
                    intent.setClass(getActivity(),
                            ThirdLoginActivity.class);
                    startActivityForResult(intent,
                            12);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result whose extras carry return equal to 1 checks a toggle. Cancelled
        // or other results leave both toggles as they were.
        if (resultCode == Activity.RESULT_OK && data != null && data.getExtras().getInt("return") == 1) {
            switch (requestCode) {
                case 12:
                    if (sinaShareView != null) {
                        sinaShareView.setTag("sina_checked");
                        sinaShareView
                                .setImageResource(R.drawable.com_share_sina_highlight);
                        sinaShareView.setContentDescription("已选新浪");
                    }
                    break;
                case 13:
                    if (qqShareView != null) {
                        qqShareView.setTag("qq_checked");
                        qqShareView.setImageResource(R.drawable.com_share_sina_tx_highlight);
                        qqShareView.setContentDescription("已选腾讯");
                    }
                    break;
            }
        }
    }

    /**
     * Reads the displayed title rather than gankTitle, so values from setTitle, setQuestion and
     * setGankTitle are reflected. Returns null before the view is created.
     */
    public String getTitleText() {
        if (rootView != null) {
            TextView titleView = (TextView) rootView
                    .findViewById(R.id.post_gank_step2_title);
            return titleView.getText().toString();
        } else {
            return null;
        }
    }

    public int getRecordLength() {
        return recordLength;
    }

    public String getInviteName() {
        return inviteName;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public int getAreaType() {
        return areaType;
    }

    public int getPendingArea() {
        return pendingArea;
    }

    /**
     * Valid only after buildSharePanel has created the toggle. A missing tag on an unbound toggle
     * counts as unchecked.
     */
    public boolean isSinaChecked() {
        return sinaShareView.getTag() != null && sinaShareView.getTag().equals("sina_checked");
    }

    public boolean isQqChecked() {
        return qqShareView.getTag() != null && qqShareView.getTag().equals("qq_checked");
    }

    // The names PostGankActivity reads and writes.
    public String getQuestion() {
        return getTitleText();
    }

    /**
     * Returns the mapped category code from setArea, for example 1 for area 2, not the area index
     * itself.
     */
    public int getCategoryId() {
        return areaType;
    }

    public int getVoiceTime() {
        return recordLength;
    }

    public String getInvitee() {
        return inviteName;
    }

    public String getPhoto() {
        return photoPath;
    }

    public boolean isSyncWeibo() {
        return isSinaChecked();
    }

    public boolean isSyncQq() {
        return isQqChecked();
    }

    public String getSyncText() {
        // Returns null until the share panel exists.
        return getShareText();
    }

    public void setSyncText(String text) {
        setShareText(text);
    }

    /** This composer invites by name only, so there is no one-to-one target. */
    public int getP2pId() {
        return -1;
    }

    public void setGankTitle(String title) {
        setTitle(title);
    }

    /**
     * Changes only the displayed title. The gankTitle field, which buildSharePanel substitutes
     * into the share text, keeps the value from the arguments.
     */
    public void setQuestion(String title) {
        setTitle(title);
    }

    /**
     * Goes through setArea, so the same silent return applies when the account or views are
     * missing.
     */
    public void setGankArea(int gankArea) {
        setArea(gankArea);
    }
}
