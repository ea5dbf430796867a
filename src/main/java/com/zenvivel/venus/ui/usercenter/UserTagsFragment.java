/*
 * Shows a user's tags scattered around their avatar in an HDRandomView. When the viewed account is
 * the signed-in user, they can pick up to four tags to show first and open the tag editor.
 * initContent reads the account id and avatar from the activity's intent, starts the animations
 * and requests up to 12 tags; GetTagsCallback then calls showTags. The edit area opens
 * UserCenterEditTagActivity with the current tags as JSON, and its result replaces and redraws the
 * tags.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.UtagsGetutags;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDRandomView;
import com.zenvivel.venus.widget.TagTouchListener;

import java.util.ArrayList;
import java.util.List;

public class UserTagsFragment extends BaseFragment implements View.OnClickListener, TagTouchListener{
	/**
	 * This code is passed to startActivityForResult and checked again in onActivityResult.
	 */
	public static int requestCode = 100;
	/**
	 * Intent extra key under which SetTagsCallback returns the edited tag data as JSON.
	 */
	public static String updateTagKey = "update_tag";
	public static String accountKey = "user_account";
	static final String EXTRA_ACCOUNT_ID = "user_account", EXTRA_NICKNAME = "nickname", EXTRA_TAG_STATE = "tag_state", EXTRA_TAG_OPTIONS = "tag_options";
	public static String avatarKey = "urlAvatar";
	public static String nicknameKey = "user_nickname";
	private ImageView allowYellowImage;
	private ImageView tagImage1;
	private ImageView tagImage2;
	private ImageView tagImage3;
	private LinearLayout editLayout;
	private HDRandomView randomView;
	private TextView hintText;
	private TranslateAnimation animation;
	private LinearLayout hintLayout;
	/**
	 * accountId is the viewed user and currentAccountId the signed-in user; only when they are
	 * equal are editing and priority selection allowed.
	 */
	private int accountId,currentAccountId;
	private String avatarUrl;
	UtagsGetutags.UtagsGetutagsData tagsData;
	/**
	 * Record ids, as strings, of the tags marked to show first. showTags rebuilds the list from
	 * istop, and TagTouch refuses to add a fifth.
	 */
	public List<String> selectedTagIds = new ArrayList<String>();
	public boolean tagsChanged = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.user_center_show_tag, container, false);
		return rootView;
	}
	
	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		activity = (BaseActivity) getActivity();
		accountId = getActivity().getIntent().getIntExtra(UserTagsFragment.accountKey, 0);
		avatarUrl = getActivity().getIntent().getStringExtra(UserTagsFragment.avatarKey);
		allowYellowImage = (ImageView)rootView.findViewById(R.id.tag_allow_yellow);
		tagImage1 = (ImageView)rootView.findViewById(R.id.user_tag_img1);
		tagImage2 = (ImageView)rootView.findViewById(R.id.user_tag_img2);
		tagImage3 = (ImageView)rootView.findViewById(R.id.user_tag_img3);
		// Each image slides down by its own height over 20 seconds and repeats Integer.MAX_VALUE
		// times; the Y values are RELATIVE_TO_SELF fractions.
		tagImage1.startAnimation(createTagAnimation(0f, 0f, 0f,1f,20000,Integer.MAX_VALUE,false));
		tagImage2.startAnimation(createTagAnimation(0f, 0f, 0f,1f,20000,Integer.MAX_VALUE,false));
		tagImage3.startAnimation(createTagAnimation(0f, 0f, 0f,1f,20000,Integer.MAX_VALUE,false));
		startAllowAnimation();
		hintText = (TextView)findChildView(R.id.user_tag_txt);
		hintText.setTextColor(Color.argb(100, 255, 255, 255));
		randomView = (HDRandomView) rootView.findViewById(R.id.user_tag_center);
		// showTags and TagTouch compare against this id to decide ownership.
		currentAccountId = ((BaseActivity) getActivity()).getUserInfo().accountId;
		randomView.setCenterUser(accountId, avatarUrl, getHostState());
		hintLayout = (LinearLayout) rootView.findViewById(R.id.tag_hint);
		loadTags();
		if(currentAccountId==accountId){
			editLayout = (LinearLayout) rootView.findViewById(R.id.tag_edit);
			editLayout.setVisibility(View.VISIBLE);
			editLayout.setOnClickListener(this);
			hintText.setVisibility(View.VISIBLE);
		}
	}

	private void startAllowAnimation(){
		AnimationSet animationSet = new AnimationSet(true);
		// Moves the arrow image 20 pixels down over one second, and REVERSE brings it back on each
		// repeat.
		TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 20);
		animation.setDuration(1000);
		animation.setRepeatCount(Integer.MAX_VALUE);
		animation.setRepeatMode(TranslateAnimation.REVERSE);
		animationSet.addAnimation(animation);
		allowYellowImage.startAnimation(animationSet);
	}
	
	private TranslateAnimation createTagAnimation(float fromX,float toX,float fromY,float toY,int time,int repeat, boolean fillAfter){
		// The shared animation field is overwritten on each call, so it ends up holding the last
		// animation created.
		animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,fromX,Animation.RELATIVE_TO_SELF,toX,Animation.RELATIVE_TO_SELF,fromY,Animation.RELATIVE_TO_SELF,toY);
		animation.setFillAfter(fillAfter);
		animation.setDuration(time);
		animation.setRepeatCount(repeat);
		return animation;
	}
	
	@Override
	public void TagTouch(View view) {
		// The cast relies on showTags adding only CheckBoxes to the random view.
		final CheckBox v = (CheckBox)view ;
		if(currentAccountId!=accountId){//不是自己
			// For another user's tags the checkbox's own toggle is undone, so the checked state
			// does not change.
			v.setChecked(!v.isChecked());
		}else{
			tagsChanged = true;
			if(v.isChecked()){
				// Selected counts of 0 to 3 accept the tap; at 4 the box is unchecked again and a
				// toast is shown instead.
				if (selectedTagIds.size() >= 4) {
					CommonUtils.showToast(getActivity(), "最多优先显示4个哦");
					v.setChecked(false);
				} else {
					this.selectedTagIds.add(v.getTag().toString());
					CommonUtils.showToast(getActivity(), "已设为优先显示");
				}
			}else{
				// Unchecking removes the tag's record id string; removing an id that is not in the
				// list does nothing.
				this.selectedTagIds.remove(v.getTag().toString());
			}
		}
	}

	@Override
	public void onClick(View v) {
			for (String t : selectedTagIds) {
				CommonUtils.logWithTag("==", t);
			}
			Intent edit = new Intent(getActivity(), UserCenterEditTagActivity.class);
			// The editor receives the whole tag data as JSON under tagsDataKey; tagsData can still
			// be null if the tags have not loaded yet.
			String dat = CommonUtils.toJson(tagsData);
			edit.putExtra(UserCenterEditTagActivity.tagsDataKey, dat);
			startActivityForResult(edit, requestCode);
		
	}
	
    @Override
    public void onActivityResult(int requestCodes, int resultCode, Intent data) {
        super.onActivityResult(requestCodes, resultCode, data);
        // Results are matched by request code and a non-null intent; resultCode is not compared.
        if (requestCodes == UserTagsFragment.requestCode && data != null) {
        	String userData = data.getStringExtra(UserTagsFragment.updateTagKey);
        	tagsData = CommonUtils.fromJson(userData, UtagsGetutags.UtagsGetutagsData.class);
					// removeExtraViews runs before showTags adds the new CheckBoxes for the
					// returned list.
					randomView.removeExtraViews();
					showTags(tagsData.list);
        }
    }
	
   private void loadTags(){
	   // Requests tags from position 1, with a limit of 12, for the viewed account. The hosting
	   // activity and a loading message are passed to sendWithActivity, and GetTagsCallback
	   // handles the reply.
	   ApiAsyncTask<UtagsGetutags> callback = new GetTagsCallback(this, getActivity());
	   UtagsGetutags.Input input = new UtagsGetutags.Input();
	   input.setFrom(1);
	   input.setAccountid(accountId);
	   input.setLimit(12);
	   callback.sendWithActivity("utags/getutags", input, activity, "数据加载中...");
   }
	
	void showTags(List<UtagsGetutags.UtagsGetutagsDataList> data){
		// The selection is rebuilt from the server's istop flags each time tags are shown.
		selectedTagIds.clear();
		if(accountId==currentAccountId){
			// The owner sees the hint while they have fewer than four tags; at 4 or more it is
			// hidden.
			hintLayout.setVisibility(data.size()>=4?View.GONE:View.VISIBLE);
		}
		String COLOR[] = { "#fa722b", "#fd9095", "#ffd400", "#c6b3e1",
	    		"#0fb7bd", "#34b87e", "#aad7ff","#b8b9bc", "#d82961",
	    		"#58bcdc", "#a57cde", "#f35d5f" };
		// Registers this fragment to receive TagTouch calls for taps on the tags.
		randomView.setListener(this);
		for (int i = 0; i < data.size(); i++) {
			CheckBox tag = new CheckBox(getActivity());
			// Only the owner gets the check drawable; other viewers get a transparent
			// ColorDrawable, so no box shows.
			if(currentAccountId==accountId){
				tag.setButtonDrawable(R.drawable.user_center_tag_check);
			}else{
				tag.setButtonDrawable(new ColorDrawable(0));
			}
			tag.setText(data.get(i).utname);
			// An istop of 1 marks a tag to show first. Its record id joins selectedTagIds and is
			// also stored as the view tag that TagTouch reads.
			tag.setChecked(data.get(i).istop==1);
			if(data.get(i).istop==1){
				tag.setChecked(true);
				selectedTagIds.add(String.valueOf(data.get(i).recordid));
			}
			tag.setTag(data.get(i).recordid);
			// Position i takes COLOR[i]; the array's 12 colors match the limit of 12 that loadTags
			// requests.
			tag.setTextColor(Color.parseColor(COLOR[i]));
			tag.setTextSize(14);
			randomView.addView(tag);
		}
		
	}
}
