/*
 * Lets the user pick a voice bubble color from four fixed tiers with ids 0, 30, 40 and 50, plus a
 * list of extra colors drawn as rows. A tap on a tier whose id is among the owned colors in
 * colorList applies it through setColor; an unowned paid tier opens a purchase dialog priced from
 * the matching item. The chosen id is kept in selectedColor and AppConfig.voiceColor,
 * refreshColorViews redraws every box from it, and finish returns it as "voice_color". Official
 * users, userType 10, cannot change anything.
 */
package com.zenvivel.venus.ui.settings;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.UserProfile;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.UsersGetvcolorlist;
import com.zenvivel.venus.model.UsersGetvcolorlist.UsersGetvcolorlistData;
import com.zenvivel.venus.model.UsersSetvcolor;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleSide;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.UserTagType;

import java.util.ArrayList;

public class UsersSetvColorActivity extends BaseActivity implements
		View.OnClickListener {

	UserProfile userInfo = VenusApplication.getInstance().getUserInfo();

	private HDBubbleView greenBubble;

	private HDBubbleView vipBubble;

	private HDBubbleView diamondBubble;

	private HDBubbleView speDiamondBubble;

	private LinearLayout defaultLayout;

	private LinearLayout vipLayout;

	private LinearLayout diamondLayout;

	private LinearLayout speDiamondLayout;

	private LinearLayout itemsLayout;

	private CheckBox defaultCheck;

	private CheckBox vipCheck;

	private CheckBox diamondCheck;

	private CheckBox speDiamondCheck;

	/**
	 * Parallel lists: entry i in each describes the same extra row, so they must have equal length
	 * or refreshColorViews reads past the end.
	 */
	ArrayList<Integer> colorIds;

	ArrayList<String> colorNames;

	ArrayList<Integer> leftSeconds;

	/**
	 * getColors holds owned color ids and getItems priced items; findViews sets an empty instance
	 * before the list request.
	 */
	UsersGetvcolorlistData colorList = null;

	/**
	 * Current color id; 0 is the default tier.
	 */
	int selectedColor = 0;

	private TextView vipHint;

	private TextView diamondHint;

	private TextView speDiamondHint;

	protected Dialog dialog;

	private LinearLayout userColorLayout;

	/**
	 * True only while the last row is drawn, which picks its background.
	 */
	private boolean lastItem = false;

	@Override
	protected void onInitContent() {
		super.onInitContent();
		findViews();
	}

	private void findViews() {
		final ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		final BitmapDrawable background = new BitmapDrawable();
		actionBar.setIcon(background);
		actionBar.setTitle("语音颜色设置");
		colorIds = new ArrayList<Integer>();

		leftSeconds = new ArrayList<Integer>();
		greenBubble = (HDBubbleView) findViewById(R.id.color_voice);
		vipBubble = (HDBubbleView) findViewById(R.id.color_voice1);
		diamondBubble = (HDBubbleView) findViewById(R.id.color_voice2);
		speDiamondBubble = (HDBubbleView) findViewById(R.id.color_voice3);
		userColorLayout = (LinearLayout) findViewById(R.id.user_vcolor_layout);

		// The last argument is the tier's color id, matching the tag on that tier's layout.
		greenBubble.setStyle(UserTagType.Green, BubbleSide.LEFT, 3, 0, 0);
		greenBubble.setContent("", false, 0);

		vipBubble.setStyle(UserTagType.Vip, BubbleSide.LEFT, 3, 0, 30);
		vipBubble.setContent("", false, 0);

		diamondBubble.setStyle(UserTagType.DiamondVip, BubbleSide.LEFT, 3, 0, 40);
		diamondBubble.setContent("", false, 0);

		speDiamondBubble.setStyle(UserTagType.SpeDiamondVip, BubbleSide.LEFT, 3, 0, 50);
		speDiamondBubble.setContent("", false, 0);

		colorNames = new ArrayList<String>();
		defaultCheck = (CheckBox) findViewById(R.id.voice_checkbox);
		vipCheck = (CheckBox) findViewById(R.id.voice_checkbox1);
		diamondCheck = (CheckBox) findViewById(R.id.voice_checkbox2);
		speDiamondCheck = (CheckBox) findViewById(R.id.voice_checkbox3);
		defaultCheck.setOnClickListener(this);
		vipCheck.setOnClickListener(this);
		diamondCheck.setOnClickListener(this);
		speDiamondCheck.setOnClickListener(this);
		vipHint = (TextView) findViewById(R.id.voice_color_txt1);
		diamondHint = (TextView) findViewById(R.id.voice_color_txt2);
		speDiamondHint = (TextView) findViewById(R.id.voice_color_txt3);
		colorList = new UsersGetvcolorlistData();

		defaultLayout = (LinearLayout) findViewById(R.id.color_layout);
		defaultLayout.setOnClickListener(this);
		// Tags hold color ids as strings; containsColor compares them as strings and
		// showPurchaseDialog parses them back to ints.
		defaultLayout.setTag("0");
		vipLayout = (LinearLayout) findViewById(R.id.color_layout1);
		vipLayout.setOnClickListener(this);
		vipLayout.setTag("30");

		diamondLayout = (LinearLayout) findViewById(R.id.color_layout2);
		diamondLayout.setOnClickListener(this);
		diamondLayout.setTag("40");

		speDiamondLayout = (LinearLayout) findViewById(R.id.color_layout3);
		speDiamondLayout.setOnClickListener(this);
		speDiamondLayout.setTag("50");

		itemsLayout = (LinearLayout) findViewById(R.id.color_layout5);
		itemsLayout.setOnClickListener(this);

		findViewById(R.id.user_vcolor_scrollview)
				.setVisibility(View.INVISIBLE);
		// Selection starts from the app-wide value, so boxes drawn later reflect the saved color.
		selectedColor = AppConfig.voiceColor;
		loadColorList();
	}

	@Override
	public void finish() {
		final Intent intent = new Intent();
		// The caller receives whichever color was last applied, even if it never changed.
		intent.putExtra("voice_color", selectedColor);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	final void loadColorList() {

		// The progress message shows while the list request runs.
		ApiAsyncTask<UsersGetvcolorlist> task = new VColorListCallback(this, this);
		task.sendWithActivity("users/getvcolorlist", new UsersGetvcolorlist.Input(), this,
				"数据加载中...");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The check comes after super.onClick, so the base handling still runs for official users.
		if (AppConfig.userType == 10) {
			CommonUtils.showToast(this, "你是官方用户，暂不允许修改");
			return;
		}
		switch (v.getId()) {
		// The default tier has no purchase path: if 0 is not among owned colors the tap does
		// nothing.
		case R.id.color_layout:
			if (containsColor(String.valueOf(defaultLayout.getTag())))
				selectCheckbox(defaultCheck.getId());
			break;
		case R.id.voice_checkbox:
			if (containsColor(String.valueOf(defaultLayout.getTag())))
				selectCheckbox(defaultCheck.getId());
			break;
		case R.id.color_layout1:
			if (containsColor(String.valueOf(vipLayout.getTag())))
				selectCheckbox(vipCheck.getId());
			else
				// 开通vip
				showPurchaseDialog(Integer.valueOf(String.valueOf(vipLayout
						.getTag())));

			break;
		case R.id.voice_checkbox1:
			if (containsColor(String.valueOf(vipLayout.getTag())))
				selectCheckbox(vipCheck.getId());
			else
				// 开通vip
				showPurchaseDialog(Integer.valueOf(String.valueOf(vipLayout
						.getTag())));
			break;
		case R.id.color_layout2:
			if (containsColor(String.valueOf(diamondLayout.getTag())))
				selectCheckbox(diamondCheck.getId());
			else
				// 开通钻石
				showPurchaseDialog(Integer.valueOf(String.valueOf(diamondLayout
						.getTag())));
			break;
		case R.id.voice_checkbox2:
			if (containsColor(String.valueOf(diamondLayout.getTag())))
				selectCheckbox(diamondCheck.getId());
			else
				// 开通钻石
				showPurchaseDialog(Integer.valueOf(String.valueOf(diamondLayout
						.getTag())));
			break;
		case R.id.color_layout3:
			if (containsColor(String.valueOf(speDiamondLayout.getTag())))
				selectCheckbox(speDiamondCheck.getId());
			else
				showPurchaseDialog(Integer.valueOf(String
						.valueOf(speDiamondLayout.getTag())));
			break;
		case R.id.voice_checkbox3:
			if (containsColor(String.valueOf(speDiamondLayout.getTag())))
				selectCheckbox(speDiamondCheck.getId());
			else
				showPurchaseDialog(Integer.valueOf(String
						.valueOf(speDiamondLayout.getTag())));
			break;
		}
	}

	// tag中的值是否包含在color的数组中
	private boolean containsColor(String colorName) {
		// Linear scan by string form; for example tag "30" matches an owned Integer 30 because
		// String.valueOf(30) is "30". An empty color list gives false.
		boolean contains = false;
		for (int i = 0; i < colorList.getColors().size(); i++) {
			if (colorName.equals(String.valueOf(colorList.getColors().get(i)))) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	/**
	 * Returns the position of the first item whose vcolor equals colorId, or 0 when none does, so
	 * a missing id falls back to the first item.
	 */
	int indexOfColor(int colorId) {
		int index = 0;
		for (int i = 0; i < colorList.getItems().size(); i++) {
			if (colorId == colorList.getItems().get(i).vcolor) {
				index = i;
				break;
			}
		}
		return index;
	}

	private void showPurchaseDialog(int colorId) {
		final PopupConfig pc = new PopupConfig();
		pc.setCancelable(true);
		pc.setPositiveText(getString(R.string.dialog_title));
		String colorName = null;
		// Only 30, 40 and 50 get a tier name; any other id leaves it null and no prompt text is
		// set.
		switch (colorId) {
		case 30:
			colorName = "普通VIP";
			break;

		case 40:
			colorName = "钻石VIP";
			break;
		case 50:
			colorName = "钻石VIP180天";
			break;
		}
		// Price and currency come from the same item, found by the color id.
		final int money = colorList.getItems().get(indexOfColor(colorId)).money;
		final int moneyType = colorList.getItems().get(indexOfColor(colorId)).moneytype;
		String currencyStr = null;
		// Currency 1 and 2 have names; any other type leaves currencyStr null, which also skips
		// the prompt text.
		if (moneyType == 1)
			currencyStr = "元宝";
		else if (moneyType == 2)
			currencyStr = "分贝";

		if (colorName != null)
			if (currencyStr != null)
				pc.setNegativeText(colorName + "可以获得此颜色，您是否要花费"
						+ money + currencyStr + "购买？");
		// The listener gets currency type, price and color id, so confirming needs no lookup in
		// this class.
		final ColorBuyClickListener listener = new ColorBuyClickListener(this,
				moneyType, money, colorId);
		pc.setPositiveListener(listener);
		dialog = createDialog(pc);
		if (dialog != null && !dialog.isShowing())
			dialog.show();
	}

	/**
	 * Sends the change without a progress dialog, then updates the selection and redraws right
	 * away, before SetColorCallback receives any response.
	 */
	void setColor(int colorId) {
		ApiAsyncTask<UsersSetvcolor> task;
		task = new SetColorCallback(this, this);
		UsersSetvcolor.Input input=new UsersSetvcolor.Input();
		input.setColorid(colorId);
		task.send("users/setvcolor", input);
		selectedColor = colorId;
		AppConfig.voiceColor = selectedColor;
		refreshColorViews();
	}

	// 按当前颜色刷新选中状态和已拥有的颜色列表
	final void refreshColorViews() {
		// All four are cleared first, so a selected id outside 0, 30, 40 and 50 leaves every fixed
		// box unchecked.
		defaultCheck.setChecked(false);
		vipCheck.setChecked(false);
		diamondCheck.setChecked(false);
		speDiamondCheck.setChecked(false);
		switch (selectedColor) {
		case 0:
			defaultCheck.setChecked(true);
			break;
		case 30:
			vipCheck.setChecked(true);
			break;
		case 40:
			diamondCheck.setChecked(true);
			break;
		case 50:
			speDiamondCheck.setChecked(true);
			break;
		}

		// Rows are rebuilt from scratch each time; removeAllViews keeps repeated refreshes from
		// duplicating them. With an empty colorIds, earlier rows and visibility stay as they were.
		if (colorIds.size() > 0) {
			itemsLayout.setVisibility(View.VISIBLE);
			userColorLayout.removeAllViews();

			for (int i = 0; i < colorIds.size(); i++) {
				lastItem = i == colorIds.size() - 1;
				View nuserVColorItem = LayoutInflater.from(UsersSetvColorActivity.this).inflate(R.layout.users_vcolor_item, null,
						false);
				HDBubbleView bubble = (HDBubbleView) nuserVColorItem
						.findViewById(R.id.color_voice_item);
				CheckBox btnCheckbox = (CheckBox) nuserVColorItem
						.findViewById(R.id.voice_checkbox_item);
				TextView color_txt = (TextView) nuserVColorItem
						.findViewById(R.id.voice_item_color_text);
				// The row's tag is its Integer color id, parsed back below to decide the check
				// state.
				nuserVColorItem.setTag(colorIds.get(i));

				bubble.setStyle(UserTagType.Green, BubbleSide.LEFT, 3, 0,
						colorIds.get(i));
				bubble.setContent("", false, 0);
				TextView voice_item_left_time = (TextView) nuserVColorItem
						.findViewById(R.id.voice_item_left_time);

				// Only a positive remaining time is shown. For example 90061 s gives 1 day, 3661 %
				// 3600 / 3600 hours = 1 and 1 minute, shown as "剩余:1天1小时" because minutes are
				// dropped once days are present; 3661 s shows "剩余:1小时1分".
				int leftSecond = leftSeconds.get(i);
				if (leftSecond > 0) {
					int dayDevisor = 24 * 3600;
					int hourDevisor = 3600;
					int minuteDiviser = 60;
					String countDay = "";
					String countHour = "";
					String countMinute = "";
					int countdays = leftSecond / dayDevisor;
					int counthours = (leftSecond % dayDevisor) / hourDevisor;
					int countminutes = ((leftSecond % dayDevisor)
							% hourDevisor)
							/ minuteDiviser;
					String content = "剩余:";
					if (countdays > 0) {
						countDay = countdays + "天";
						content += countDay;
					}
					countHour = counthours + "小时";
					content += countHour;
					if (countdays <= 0) {
						countMinute = countminutes + "分";
						content += countMinute;
					}
					voice_item_left_time.setText(content);
				}

				nuserVColorItem
						.setBackgroundResource(lastItem ? R.drawable.button_color2
								: R.drawable.button_color1);
				btnCheckbox
						.setChecked(selectedColor == Integer
								.valueOf(nuserVColorItem.getTag().toString()));
				color_txt.setText(colorNames.get(i));
				// The listener gets the row and its box.
				nuserVColorItem.setOnClickListener(new ColorSelectListener(
						this, btnCheckbox, nuserVColorItem));

				userColorLayout.addView(nuserVColorItem);
			}
		}

	}

	/**
	 * Maps a fixed checkbox id to its color id and applies it only when that color is not the
	 * current selection.
	 */
	private void selectCheckbox(int id) {
		switch (id) {
		case R.id.voice_checkbox:
			if (selectedColor != 0) {
				setColor(0);
				AppConfig.voiceColor = 0;
			}
			break;
		case R.id.voice_checkbox1:
			if (selectedColor != 30) {
				setColor(30);
				AppConfig.voiceColor = 30;
			}
			break;
		case R.id.voice_checkbox2:
			if (selectedColor != 40) {
				setColor(40);
				AppConfig.voiceColor = 40;
			}
			break;
		case R.id.voice_checkbox3:
			if (selectedColor != 50) {
				setColor(50);
				AppConfig.voiceColor = 50;
			}
			break;
		}
		// A tap on the current color's own box has unchecked it, so the boxes are redrawn.
		refreshColorViews();
	}

	/**
	 * Each tier uses two loops: the first sets the not-owned label if any owned id differs from
	 * the tier id, the second overrides with the owned label if the id is present. For owned [30,
	 * 40], VIP and diamond read owned and the 180-day tier reads not owned; an empty list leaves
	 * all three hints unchanged.
	 */
	final void updateHints() {
		for (int i = 0; i < colorList.getColors().size(); i++) {
			if (colorList.getColors().get(i) != 30) {
				vipHint.setText("(普通VIP-未拥有)");
				vipHint.setTextColor(getResources().getColor(
						R.color.voice_txt_color1));
				break;
			}
		}
		for (int i = 0; i < colorList.getColors().size(); i++) {
			if (colorList.getColors().get(i) == 30) {
				vipHint.setText("(普通VIP)");
				vipHint.setTextColor(getResources().getColor(
						R.color.voice_txt_color));
				break;
			}
		}
		for (int i = 0; i < colorList.getColors().size(); i++) {
			if (colorList.getColors().get(i) != 40) {
				diamondHint.setText("(钻石VIP-未拥有)");
				diamondHint.setTextColor(getResources().getColor(
						R.color.voice_txt_color1));
				break;
			}
		}
		for (int i = 0; i < colorList.getColors().size(); i++) {
			if (colorList.getColors().get(i) == 40) {
				diamondHint.setText("(钻石VIP)");
				diamondHint.setTextColor(getResources().getColor(
						R.color.voice_txt_color));
				break;
			}
		}
		for (int i = 0; i < colorList.getColors().size(); i++) {
			if (colorList.getColors().get(i) != 50) {
				speDiamondHint.setText("(钻石VIP180天-未拥有)");
				speDiamondHint.setTextColor(getResources().getColor(
						R.color.voice_txt_color1));
				break;
			}
		}
		for (int i = 0; i < colorList.getColors().size(); i++) {
			if (colorList.getColors().get(i) == 50) {
				speDiamondHint.setText("(钻石VIP180天)");
				speDiamondHint.setTextColor(getResources().getColor(
						R.color.voice_txt_color));
				break;
			}
		}
	}
}
