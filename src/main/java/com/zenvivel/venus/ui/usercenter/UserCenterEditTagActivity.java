/*
 * Runs the tag wall, where the user keeps up to twelve personal tags. The current tags arrive as
 * JSON in the intent and are drawn into autoFlowView. Recommended tags come from
 * utags/getrandutags and are placed at seven fixed spots in randomView. Tapping one copies it into
 * the wall, while typed text first goes to utags/saveutags. selectedTagIds mirrors the ids shown
 * in the wall; the completer sends it to utags/setutags, and deleting a tag removes its id. The
 * helper listener and callback classes reach this screen through the package-level alias fields
 * and static bridges. Leaving before saving raises a confirm dialog.
 */
package com.zenvivel.venus.ui.usercenter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.UtagsGetallgroups;
import com.zenvivel.venus.model.UtagsGetallgroups;
import com.zenvivel.venus.model.UtagsGetrandutags;
import com.zenvivel.venus.model.UtagsGetrandutags;
import com.zenvivel.venus.model.UtagsGetrandutags;
import com.zenvivel.venus.model.UtagsGetutags;
import com.zenvivel.venus.model.UtagsGetutags;
import com.zenvivel.venus.model.UtagsSaveutags;
import com.zenvivel.venus.model.UtagsSaveutags;
import com.zenvivel.venus.model.UtagsSetutags;
import com.zenvivel.venus.model.UtagsSetutags;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.DeleteListener;
import com.zenvivel.venus.widget.HDAutoFolwView;
import com.zenvivel.venus.widget.HDRandomView;
import com.zenvivel.venus.widget.TagTouchListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class UserCenterEditTagActivity extends BaseActivity implements TagTouchListener, DeleteListener {
	public static String tagListKey = "user_tag_list";
	private View divider1;
	private View divider2;
	HDRandomView randomView;
	HDAutoFolwView autoFlowView;
	private TranslateAnimation translateAnimation;
	private ImageView decorImage1;
	private ImageView decorImage2;
	private ImageView decorImage3;
	private TextView hintText;
	private TextView cancelText;
	Drawable deleteIcon;
	ImageView addButton;
	LinearLayout bottomLayout;
	LinearLayout inputLayout;
	EditText tagInput;
	InputMethodManager inputMethodManager;
	private UtagsGetutags.UtagsGetutagsData myTags;
	TextView titleText;
	UtagsGetallgroups.UtagsGetallgroupsData allGroups;
	UtagsGetrandutags randomTags;
	private ImageView refreshButton;
	int groupId;
	Dialog dialog;
	/**
	 * Twelve colours used in order for existing and recommended tags, and picked at random for new
	 * ones. Indexes run from 0 to 11.
	 */
	String[] tagColors = new String[] { "#fa722b", "#fd9095", "#ffd400",
			"#c6b3e1", "#0fb7bd", "#34b87e", "#aad7ff",
			"#b8b9bc", "#d82961", "#58bcdc", "#a57cde",
			"#f35d5f" };
	int currentPage = 0;
	/**
	 * Ids of the tags now in the wall, kept as strings so they match view.getTag().toString() in
	 * delete. It is also the exclusion list for recommendations and the payload for setutags.
	 */
	List<String> selectedTagIds = new ArrayList<String>();
	/**
	 * Becomes true once setutags has been sent. From then on Back and Up finish without the
	 * confirm dialog.
	 */
	private boolean isSaving = false;
	/**
	 * Colours of the last tapped recommended tag, reused for the label added from it. They stay
	 * set for later additions.
	 */
	private ColorStateList tagTextColors = null;
	
	View.OnClickListener clickListener = new EditTagClickListener(this);
	TextView.OnEditorActionListener editorActionListener = new EditTagEditorActionListener(this);
	
	@SuppressLint("InlinedApi")
	@Override
	protected void preInit() {
		super.preInit();
		// Must be requested before content is set, which is why it is in preInit.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
	}
	
	@Override
	protected void onCreateContent() {
		super.onCreateContent();
		final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("我的标签墙");
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setBackgroundDrawable(getResources()
				.getDrawable(R.color.actionbar_bg));
		
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		
		decorImage1 = (ImageView) findViewById(R.id.user_tag_img1);
		decorImage2 = (ImageView) findViewById(R.id.user_tag_img2);
		decorImage3 = (ImageView) findViewById(R.id.user_tag_img3);
		// 1/1 is the integer 1, so each image slides down by its own height over 20 seconds. It
		// then jumps back and repeats, because fillAfter is false.
		decorImage1.startAnimation(createTranslateAnimation(0, 0,0,1/1,20000,Integer.MAX_VALUE,false));
		decorImage2.startAnimation(createTranslateAnimation(0, 0,0,1/1,20000,Integer.MAX_VALUE,false));
		decorImage3.startAnimation(createTranslateAnimation(0, 0,0,1/1,20000,Integer.MAX_VALUE,false));
		hintText = (TextView) findViewById(R.id.edit_tag_txt);
		hintText.setTextColor(Color.argb(100, 255, 255, 255));
		divider1 = findViewById(R.id.edit_tag_line1);
		divider2 = findViewById(R.id.edit_tag_line2);
		divider1.setBackgroundColor(Color.argb(10, 255, 255, 255));
		divider2.setBackgroundColor(Color.argb(25, 255, 255, 255));
		randomView = (HDRandomView) findViewById(R.id.edit_tag_view);
		autoFlowView = (HDAutoFolwView) findViewById(R.id.edit_tag_auto_view);
		autoFlowView.setTagdelete(this);
		tagInput = (EditText) findViewById(R.id.edit_tag_value);
		tagInput.setOnEditorActionListener(editorActionListener);
		addButton = (ImageView) findViewById(R.id.edit_tag_btn);
		addButton.setOnClickListener(clickListener);
		bottomLayout = (LinearLayout) findViewById(R.id.edit_tag_bottom);
		
		inputLayout = (LinearLayout) findViewById(R.id.edit_tag_input);
		
		cancelText = (TextView) findViewById(R.id.edit_tag_canel);
		cancelText.setOnClickListener(clickListener);
		
		titleText = (TextView) findViewById(R.id.edit_tag_title);
		
		
		refreshButton = (ImageView) findViewById(R.id.edit_tag_refresh);
		refreshButton.setOnClickListener(clickListener);
		
		// May yield null, in which case onNewsSelected draws no existing tags.
		myTags = CommonUtils.fromJson(getIntent().getStringExtra(tagListKey),
				UtagsGetutags.UtagsGetutagsData.class);
		// The mark beside each of my tags (a tap on a tag takes it off) is its word 删除, white on
		// the placeholder's purple, a little apart from the tag.
		final Paint word = new Paint(Paint.ANTI_ALIAS_FLAG);
		word.setColor(Color.WHITE);
		word.setTextSize(CommonUtils.dpToPx(12f, this));
		ShapeDrawable mark = new ShapeDrawable(new RectShape() {
			@Override
			public void draw(Canvas canvas, Paint paint) {
				super.draw(canvas, paint);
				// Centres the text inside the shape. Subtracting ascent (negative) and descent
				// from the height puts the baseline at mid-height.
				canvas.drawText("删除", (getWidth() - word.measureText("删除")) / 2,
						(getHeight() - word.ascent() - word.descent()) / 2, word);
			}
		});
		mark.getPaint().setColor(0xFF7660A4);
		mark.setIntrinsicWidth(CommonUtils.dpToPx(32f, this));
		mark.setIntrinsicHeight(CommonUtils.dpToPx(20f, this));
		deleteIcon = new InsetDrawable(mark, CommonUtils.dpToPx(4f, this), 0, 0, 0);
		// setCompoundDrawables only draws a drawable that already has bounds, so the mark is given
		// its full size here, including the 4dp left inset.
		deleteIcon.setBounds(0, 0, deleteIcon.getMinimumWidth(),
				deleteIcon.getMinimumHeight());
		// Must run after deleteIcon exists, because each existing tag label uses it.
		// bindHelperViews then fills the aliases, and the group request goes out last.
		onNewsSelected();
		bindHelperViews();
		onGankSelected();
	}

	// The names the tag-editing helpers (AllGroupsCallback, EditTagClickListener, SaveTagsCallback,
	// ConfirmCancelClickListener ...) use for this screen's views and steps.
	static String tagsDataKey = tagListKey;
	UtagsGetallgroups.UtagsGetallgroupsData groupsData;
	int groupIndex;
	View myTagsPanel, editButtonPanel, inputPanel;
	TextView groupTipText;
	ViewGroup randomTagsLayout, myTagsLayout;
	Drawable tagDrawable;
	Dialog confirmDialog;
	/**
	 * The same list object as selectedTagIds, not a copy, so changes through either name are seen
	 * by both.
	 */
	List<String> savedTagIds = selectedTagIds;

	/**
	 * Points the helper-facing names at the views built in onCreateContent. Until this runs those
	 * names are null.
	 */
	private void bindHelperViews() {
		myTagsPanel = autoFlowView;
		editButtonPanel = bottomLayout;
		inputPanel = inputLayout;
		groupTipText = hintText;
		randomTagsLayout = randomView;
		myTagsLayout = autoFlowView;
		tagDrawable = deleteIcon;
	}

	void loadRandomTags() {
		onRecommendSelected();
	}

	void hideSoftInput() {
		hideKeyboard();
	}

	void submitTags() {
		isSaving = true;
		reportVoiceListens();
	}

	/**
	 * Static bridges that let the helper classes reach the private setRandomTags and addTag.
	 */
	static void showRandomTags(UserCenterEditTagActivity activity, List<UtagsGetrandutags.UtagsGetrandutagsDataList> tags) {
		activity.setRandomTags(tags);
	}

	static void addTag(UserCenterEditTagActivity activity, String content, String id, boolean needSave) {
		activity.addTag(content, id, needSave);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the completer always sits in the action bar.
	    android.support.v4.view.MenuItemCompat.setShowAsAction(menu.add(0, R.id.user_center_tag_completer, 0, "完成"), 2);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			navigateUp();
				
		}else if(item.getItemId() == R.id.user_center_tag_completer){
			isSaving = true;
			reportVoiceListens();
		}
		return true;
	}
	
	private TranslateAnimation createTranslateAnimation(float fromXValue, float toXValue, 
			float fromYValue, float toYValue,
			int duration,int repeatCount, boolean isFillAfter) {
		
		// Each call also overwrites the translateAnimation field, so the field holds the last
		// animation created.
		translateAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
				fromXValue, TranslateAnimation.RELATIVE_TO_SELF, toXValue,
				TranslateAnimation.RELATIVE_TO_SELF, fromYValue ,
				TranslateAnimation.RELATIVE_TO_SELF, toYValue);
		translateAnimation.setFillAfter(isFillAfter);
		translateAnimation.setDuration(duration);
		translateAnimation.setRepeatCount(repeatCount);
		
		return translateAnimation;
	}
	
	public void finishGuide() {
		// Hides the keyboard only when some view has focus and is attached to a window.
		if (inputMethodManager != null && getCurrentFocus() != null
				&& getCurrentFocus().getWindowToken() != null) {
			inputMethodManager.hideSoftInputFromWindow(
					getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	@Override
	public void delete(View view) {
		autoFlowView.removeView(view);
		// Removes the id the label carries. Any one equal string is removed from the list.
		selectedTagIds.remove(view.getTag().toString());
	}
	
	@Override
	public void TagTouch(View view) {
		TextView clickTextView = (TextView) view;
		String content = clickTextView.getText().toString();
		tagTextColors = clickTextView.getTextColors();
		addTag(content, view.getTag().toString(), false);
	}
	
	/**
	 * needSave=true is typed input. It must pass the display-width check of 4 to 8, then goes to
	 * the server via saveTag without adding a view. needSave=false comes from a tapped
	 * recommendation or a server callback and adds the label and id directly. Both paths first
	 * enforce the 12-tag limit and reject text already on the wall.
	 */
	private void addTag(String content, String id, boolean needSave) {
		if (needSave) {
			int displayWidth = CommonUtils.getDisplayWidth(content);
			if(displayWidth < 4 || displayWidth > 8){
				CommonUtils.showToast(UserCenterEditTagActivity.this, "请输入2-4个字");
				return;
			}
		}
		if (autoFlowView.getChildCount() >= 12) {
			CommonUtils.showToast(UserCenterEditTagActivity.this, "最多12个标签哦");
		} else {
			// containsTag returns false when the text is already present, so this branch handles
			// duplicates.
			if (!containsTag(content)) {
				if(needSave){
					CommonUtils.showToast(UserCenterEditTagActivity.this, "你已拥有此标签");
				}else{
					CommonUtils.showToast(UserCenterEditTagActivity.this, "标签不能重复");
				}
			} else {
				if(needSave){
					saveTag(content);
				}else{
					TextView label = new TextView(UserCenterEditTagActivity.this);
					label.setText(content);
					label.setTag(id);
					label.setGravity(Gravity.CENTER_VERTICAL);
					label.setCompoundDrawables(null, null, deleteIcon,null);
					label.setTextSize(14);
					// Math.random() is below 1, so rnd runs from 0 to 11 and always indexes
					// tagColors.
					int rnd = (int) (Math.random() * 12);
					label.setTextColor(tagTextColors != null ? tagTextColors: ColorStateList.valueOf(Color.parseColor(tagColors[rnd])));
					ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
					margin.setMargins(CommonUtils.pxToDp(40, UserCenterEditTagActivity.this), 0, CommonUtils.pxToDp(40, UserCenterEditTagActivity.this),
									  CommonUtils.pxToDp(50, UserCenterEditTagActivity.this));
					label.setLayoutParams(margin);
					autoFlowView.addView(label);
					selectedTagIds.add(id);
				}
			}
		}
	}
	
	/**
	 * Compares shown text, not ids. It returns false on the first label whose text equals content,
	 * and true if none match, including when the wall is empty.
	 */
	private boolean containsTag(String content) {
		boolean isSelect = true;
		for (int i = 0; i < autoFlowView.getChildCount(); i++) {
			TextView tagView = (TextView) autoFlowView.getChildAt(i);
			String tag = tagView.getText().toString();
			
			if (tag.equals(content)) {
				isSelect = false;
				break;
			}
		}
		return isSelect;
	}
	
	private void onNewsSelected() {
		// Draws the incoming tags with colours in list order and records each id as a string. The
		// loaded delete_tag animation is not applied to any view here.
		if (myTags != null && myTags.list.size() > 0) {
			Animation animation = AnimationUtils
					.loadAnimation(this, R.anim.delete_tag);
			animation.reset();
			animation.setFillAfter(true);
			List<UtagsGetutags.UtagsGetutagsDataList> tagData = myTags.list;
			for (int i = 0; i < tagData.size(); i++) {
				TextView label = new TextView(this);
				selectedTagIds.add(String.valueOf(tagData.get(i).id_));
				label.setText(tagData.get(i).utname);
				label.setTag(tagData.get(i).id_);
				label.setGravity(Gravity.CENTER_VERTICAL);
				label.setCompoundDrawables(null, null, deleteIcon, null);
				label.setTextSize(14);
				label.setTextColor(Color.parseColor(tagColors[i]));
				ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				margin.setMargins(CommonUtils.pxToDp(40,
						UserCenterEditTagActivity.this), 0, CommonUtils.pxToDp(
						40, UserCenterEditTagActivity.this), CommonUtils
						.pxToDp(50, UserCenterEditTagActivity.this));
				label.setLayoutParams(margin);
				autoFlowView.addView(label);
				
			}
		}
	}
	
	private void onGankSelected() {
		new AllGroupsCallback(UserCenterEditTagActivity.this, this)
				.sendWithActivity("utags/getallgroups", new UtagsGetallgroups.Input(), this,
				"数据加载中...");
	}
	
	/**
	 * Asks for up to 70 random tags in the current group. It excludes ids already on the wall,
	 * e.g. ["3","7"], and uses the page from the last reply, or 0 before any reply.
	 */
	final void onRecommendSelected() {
		ApiAsyncTask<UtagsGetrandutags> randomTagsCallback = new RandomTagsCallback(
				UserCenterEditTagActivity.this, this);
		UtagsGetrandutags.Input input = new UtagsGetrandutags.Input();
		input.setLimit(70);
		input.setPage(randomTags == null ? 0 : randomTags.getPage());
		input.setGroupid(groupId);
		input.setTagedutags(new JSONArray(selectedTagIds).toString());
		randomTagsCallback.send("utags/getrandutags", input);
	}
	
	private void setRandomTags(List<UtagsGetrandutags.UtagsGetrandutagsDataList> randomTags) {
		randomView.removeAllViews();
		
		// Lays out seven fixed slots: a centre row of three, then two above and two below. For
		// example, a 1080px width gives x values 540, 135, 945, 360, 720, 360, 720. A 405px-high
		// area gives y values 202, 202, 202, 101, 101, 303, 303.
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = CommonUtils.dpToPx(135, this);
		int screenWidthHalf = screenWidth / 2;
		int screenHeightHalf = screenHeight / 2;
		
		int marginWidth = screenWidthHalf / 4;
		int marginHeight = screenWidthHalf / 3 ;
		final int locationX[] = { screenWidthHalf, 
								  screenWidthHalf - marginWidth * 3,
								  screenWidthHalf + marginWidth * 3,
								  screenWidthHalf - marginHeight,
								  screenWidthHalf + marginHeight,
								  screenWidthHalf - marginHeight,
								  screenWidthHalf + marginHeight,
								};
		final int locationY[] = { screenHeightHalf,
								  screenHeightHalf,
								  screenHeightHalf, 
								  screenHeightHalf - screenHeightHalf / 2,
								  screenHeightHalf - screenHeightHalf / 2, 
								  screenHeightHalf + screenHeightHalf / 2,
								  screenHeightHalf + screenHeightHalf / 2 
								};
		randomView.setLocationX(locationX);
		randomView.setLocationY(locationY);
		randomView.setListener(this);
		// Capped at seven to match the number of slots, which also keeps tagColors[i] in range.
		int count = randomTags.size() > 7 ? 7 : randomTags.size();
		for (int i = 0; i < count; i++) {
			TextView label = new TextView(this);
			label.setText(randomTags.get(i).utname);
			label.setTag(randomTags.get(i).id_);
			label.setTextColor(Color.parseColor(tagColors[i]));
			label.setTextSize(14);
			randomView.addView(label);
		}
	}
	
	private void saveTag(String content) {
		ApiAsyncTask<UtagsSaveutags> saveTagsCallback = new SaveTagsCallback(
				UserCenterEditTagActivity.this, this, content);
		UtagsSaveutags.Input input = new UtagsSaveutags.Input();
		input.setTags(content);
		saveTagsCallback.send("utags/saveutags", input);
	}
	
	final void reportVoiceListens() {
		ApiAsyncTask<UtagsSetutags> setTags = new SetTagsCallback(UserCenterEditTagActivity.this, this);
		UtagsSetutags.Input input = new UtagsSetutags.Input();
		input.setAccountid(0);
		input.setFrom(1);
		// Sends the full current id list as a JSON string array. The server's set replaces rather
		// than adds to whatever it held before.
		input.setUtagids(new JSONArray(selectedTagIds).toString());
		setTags.send("utags/setutags", input);
	}
	
	
	@Override
	protected void navigateUp() {
		// Before saving, Up asks through the dialog. After saving it just finishes.
		if(!isSaving){
			configureAudioRoute();
		}else{
			finish();
		}
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumes Back while unsaved so the dialog shows instead. After saving, Back behaves
			// normally.
			if(!isSaving){
				configureAudioRoute();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void configureAudioRoute() {
		PopupConfig ds = new PopupConfig();
		ds.setPositiveText("提示");
		ds.setNegativeText("是否保存?");
		ds.setTitle("保存");
		ds.setMessage("取消");
		ds.setPositiveListener(new ConfirmCancelClickListener(this));
		ds.setNegativeListener(new CloseDialogClickListener(this));
		if (this != null) {
			dialog = showCommonDialog(ds);
			// Kept under both names so the helper listeners can reach and close it.
			confirmDialog = dialog;
		}
		// Avoids showing the same dialog twice when Back is pressed repeatedly.
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}
}
