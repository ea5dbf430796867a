/*
 * Shows a full-screen overlay window for two kinds of notice: a task reward, built from a type 29
 * bundle's JSON message, and a gift summary, built from gift messages that saveGift has appended
 * to a per-account file on external storage. show picks the kind, lets the matching holder inflate
 * its layout into giftView, binds the data, and adds giftView to the WindowManager only while the
 * app is in the foreground, with task type 3 excepted. onClick removes the window and may open the
 * gift wall or daily task screen; showing and currentView track what is attached.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.ui.usercenter.DailyTaskActivity;
import com.zenvivel.venus.ui.usercenter.GiftWallActivity;
import com.zenvivel.venus.utli.CommonUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;

public class GiftBoxView extends FrameLayout implements View.OnClickListener {
	/**
	 * Lazily created and bound to the application context, so the overlay's context is the
	 * application rather than any activity.
	 */
	private static GiftBoxView instance;
	private final String logTag = "gx_GiftBox";

	LayoutInflater inflater;
	public WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private CongratulationHolder congratulationHolder;
	private TaskRewardHolder taskHolder;
	/**
	 * 分贝文本显示
	 */
	private String points;
	private String message;
	/**
	 * True between a successful addView and the click that removes the window; onClick only calls
	 * removeView while it is true.
	 */
	private boolean showing;
	/**
	 * 当前窗口视图
	 */
	public View currentView;
	/**
	 * Root of whichever holder was built last; TaskRewardHolder and CongratulationHolder each
	 * overwrite it in their constructors.
	 */
	public View giftView;
	public static boolean enabled = true;
	private ArrayList<Common.MegGift> gifts;
	TextView[] nameTexts;
	ImageView[] iconViews;
	TextView[] contentTexts;
	ImageView[] contentIcons;
	int personCount = 0;
	int pointCount = 0;
	/**
	 * Account whose gifts were last displayed, sent to the gift wall as account_id; stays 0 until
	 * show reaches the foreground gift branch.
	 */
	private int accountId = 0;

	public GiftBoxView(Context context) {
		super(context);
		CommonUtils.logWithTag(logTag, "GiftBox Context");

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Window covers the whole default display, keeps transparency, and uses TYPE_PHONE so it
		// can sit above other app windows.
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.width = windowManager.getDefaultDisplay().getWidth();
		layoutParams.height = windowManager.getDefaultDisplay().getHeight();
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;

	}

	public static GiftBoxView getInstance() {
		if (instance == null) {
			instance = new GiftBoxView(VenusApplication.getInstance());
		}
		return instance;
	}

	public static void receive(Bundle bundle) {
		saveGift(bundle);
	}

	public boolean isShowing() {
		return showing;
	}

	public void show(Bundle bundle) {
		CommonUtils.logWithTag(logTag, "manager=" + windowManager);
		// Drops the window left by an earlier show so it is not left beneath the new one; a failed
		// removal, such as a view already detached, is only logged.
		if (currentView != null)
			try {
				windowManager.removeView(currentView);
			} catch (Exception e) {

				e.printStackTrace();
			}
		// Type 29 with a message is a task reward; any other bundle, including null, falls to the
		// gift branch.
		if (bundle != null && bundle.getInt("type", -1) == 29) {//任务
			String message = bundle.getString("message");
			if (message != null) {
				taskHolder = new TaskRewardHolder(this, getContext());
				Common.MegMission mission = CommonUtils.fromJson(message,
						Common.MegMission.class);
				bindMission(mission);
				taskHolder.confirmButton.setOnClickListener(this);
				taskHolder.rootView.setOnClickListener(this);
				taskHolder.goTaskButton.setOnClickListener(this);
				// Attaches only when the app is in the foreground, except that a mission of type 3
				// is shown from the background too; giftView is the task layout just inflated.
				if (windowManager != null && giftView != null && (!CommonUtils.isAppInBackground(VenusApplication.getInstance()) || (mission != null && mission.type == 3))) {
					try {
						windowManager.addView(giftView, layoutParams);
						showing = true;
						currentView = giftView;
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		} else {//礼物
			// Reads the type 30 file of the signed-in account, the name saveGift builds as
			// gift_<rid>_<type> when rid is that account id.
			gifts = loadGifts("gift_" + VenusApplication.getInstance().getUserSession().accountId + "_30");
			if (null != gifts && gifts.size() > 0) {
				congratulationHolder = new CongratulationHolder(this,
						getContext());
				bindGifts();
				congratulationHolder.rootView.setOnClickListener(this);
				congratulationHolder.confirmButton.setOnClickListener(this);
				if (windowManager != null && giftView != null && !CommonUtils.isAppInBackground(VenusApplication.getInstance())) {
					try {
						windowManager.addView(giftView, layoutParams);
						showing = true;
						currentView = giftView;
					} catch (Exception e) {
						CommonUtils.logWithTag(logTag, "Windowmanager exception");
					}
					accountId = VenusApplication.getInstance().getUserSession().accountId;
				}

			} 
			// Runs whether or not the window was attached, so gifts received while the app is in
			// the background are dropped from the cache rather than shown later.
			clearGifts();
		}

	}

	/**
	 * Empties the in-memory list and truncates the account's type 30 cache file, so the next
	 * loadGifts finds no gifts.
	 */
	private void clearGifts() {
		if(null != gifts && gifts.size() > 0) {
			gifts.clear();
		}
		clearCache("gift_" + VenusApplication.getInstance().getUserSession().accountId + "_30");
	}

	/**
	 * For num 1, 5, 10 or 30 each %d in the message becomes num, so num 5 turns a %d placeholder
	 * into 5; other nums keep the text as sent. points goes into the decibel line.
	 */
	private void bindMission(Common.MegMission mission) {
		if (mission != null) {
			// 把message里面的%d替换成mission的num
			if (mission.num == 1 || mission.num == 5 || mission.num == 10
					|| mission.num == 30) {
				message = mission.msg;
				message = message.replace("%d", mission.num + "");
			} else {
				message = String.valueOf(mission.msg);
			}
			points = String.valueOf(mission.points);
			String moneyString = "获得" + points + "分贝";
			taskHolder.decibelText.setText(moneyString);
			taskHolder.welcomeText.setText(message);
		}
	}

	/**
	 * Totals persons, points and golds over every cached message, builds the styled headline and
	 * reward lines, picks the money icon by total points, then spreads the newest gift items over
	 * the slot views. Needs congratulationHolder built and gifts non-null.
	 */
	public void bindGifts() {
		if (null != congratulationHolder) {
			congratulationHolder.decibelLayout.setVisibility(View.VISIBLE);
			int sumPoints = 0;
			// 总人数
			int sumPerson = 0;
			// 总金币
			int sumGolds = 0;
			for (int i = 0; i < gifts.size(); i++) {
				sumPerson = sumPerson + gifts.get(i).getPersonnum();
				sumPoints = sumPoints + gifts.get(i).getPoints();
				sumGolds = sumGolds + gifts.get(i).getGolds();
			}
			Log.i("info", "sumGolds---" + sumGolds);
			String pointsStr = String.valueOf(sumPerson);
			if (null != pointsStr) {
				// Span offsets follow the fixed text: a 5-character prefix, the count, then a
				// 6-character suffix. With 12 persons the string has 13 characters and the spans
				// are [0,5), [5,7) and [7,13).
				String welcome = "恭喜您收到" + pointsStr + "位杠友的礼物";
				SpannableString ss = new SpannableString(welcome);
				// 恭喜您收到
				setSpan(ss, welcome,
						getResources()
								.getDimensionPixelSize(R.dimen.cgl_txt_top_size),
						0, 5, getResources().getColor(R.color.toplist_other));
				// 总人数
				setSpan(ss, welcome,
						getResources()
								.getDimensionPixelSize(R.dimen.cgl_txt_top_size),
						5,
						5 + pointsStr.length(),
						getResources()
								.getColor(R.color.decibel_color));
				// 位杠友的礼物
				setSpan(ss, welcome,
						getResources()
								.getDimensionPixelSize(R.dimen.cgl_txt_top_size),
						5 + pointsStr.length(),
						5 + pointsStr.length() + 6,
						getResources().getColor(R.color.toplist_other));
				congratulationHolder.welcomeText.setText(ss);
			}
			String pointsStr1 = String.valueOf(sumPoints);
			// 元宝
			String pointsStr2 = String.valueOf(sumGolds);
			// With nothing earned the reward row keeps its space in the layout but becomes
			// invisible.
			if (sumPoints == 0 && sumGolds == 0) {
				congratulationHolder.decibelLayout.setVisibility(View.INVISIBLE);
			}
			if (sumPoints > 0) {
				congratulationHolder.moneyIcon.setVisibility(View.VISIBLE);
				congratulationHolder.decibelText.setVisibility(View.VISIBLE);
				// The number gets value size and color, then the 2-character unit the smaller
				// size: 450 points gives spans [0,3) and [3,5).
				String pointsText = sumPoints + "分贝";
				SpannableString ss = new SpannableString(pointsText);
				// 总点数
				setSpan(ss, pointsText,
						getResources().getDimensionPixelSize(
								R.dimen.cgl_txt_value_size), 0,
						pointsStr1.length(), getResources().getColor(
								R.color.decibel_color));
				// 分贝
				setSpan(ss, pointsText,
						getResources().getDimensionPixelSize(
								R.dimen.cgl_txt_num_size), pointsStr1.length(),
						pointsStr1.length() + 2, getResources().getColor(
								R.color.toplist_other));
				congratulationHolder.decibelText.getPaint().setFakeBoldText(true);
				congratulationHolder.decibelText.setText(ss);
			}
			if (sumGolds > 0) {
				congratulationHolder.goldIcon.setVisibility(View.VISIBLE);
				congratulationHolder.goldText.setVisibility(View.VISIBLE);
				String goldsText = sumGolds + "元宝";
				SpannableString ss = new SpannableString(goldsText);
				// 总元宝数
				setSpan(ss, goldsText,
						getResources().getDimensionPixelSize(
								R.dimen.cgl_txt_value_size), 0,
						pointsStr2.length(), getResources().getColor(
								R.color.decibel_color));
				// 元宝
				setSpan(ss, goldsText,
						getResources().getDimensionPixelSize(
								R.dimen.cgl_txt_num_size), pointsStr2.length(),
						pointsStr2.length() + 2, getResources().getColor(
								R.color.toplist_other));
				congratulationHolder.goldText.getPaint().setFakeBoldText(true);
				congratulationHolder.goldText.setText(ss);
			}
			// Icon tier by total points: 0 to 299, 300 to 750, above 750; 450 picks money_normal.
			if (sumPoints >= 0 && sumPoints < 300) {
				congratulationHolder.moneyIcon
						.setImageResource(R.drawable.money_lot);
			} else if (sumPoints >= 300 && sumPoints <= 750) {
				congratulationHolder.moneyIcon
						.setImageResource(R.drawable.money_normal);
			} else if (sumPoints > 750) {
				congratulationHolder.moneyIcon
						.setImageResource(R.drawable.money_much);
			}

			// Flattens every gift item of every message, oldest message first, into title and icon
			// URL pairs.
			ArrayList<HashMap<String, Object>> gifts_all = new ArrayList<HashMap<String, Object>>();
			for (int i = 0; i < gifts.size(); i++) {
				for (int j = 0; j < gifts.get(i).getGift().size(); j++) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("title", gifts.get(i).getGift().get(j).getTitle());
					map.put("url", gifts.get(i).getGift().get(j).getPic());//icon
					gifts_all.add(map);
				}
			}
			int j = 0;
			int b = 0;
			int t = gifts_all.size();
			// Walks the flattened list from its end, so the newest items are placed first. One
			// item goes to nameTexts[1]; exactly two go to contentTexts[0] then [1]; three or more
			// fill nameTexts[0], [1] and [2] and stop. With 5 items, items 4, 3 and 2 land in
			// slots 0, 1 and 2 and items 1 and 0 are not shown.
			for (int i = gifts_all.size(); i > 0; i--) {//最后有多个礼物的设置
				if (t == 1) {//最后有一个礼物的情况
					nameTexts[1].setText(gifts_all.get(i - 1).get("title").toString());
					new ImageLoader(BaseActivity.imageCache).load(gifts_all.get(i - 1).get("url").toString()).size(CommonUtils.dpToPx(50.0F, getContext())).placeholder(getResources().getDrawable(R.drawable.home_translucent_black)).into(iconViews[1]);
					continue;
				}
				if (t == 2) {//最后有两个礼物的情况
					if (b > 1) {
						break;
					}
					contentTexts[b].setText(gifts_all.get(i - 1).get("title").toString());
					new ImageLoader(BaseActivity.imageCache).load(gifts_all.get(i - 1).get("url").toString()).size(CommonUtils.dpToPx(50.0F, getContext())).placeholder(getResources().getDrawable(R.drawable.home_translucent_black)).into(contentIcons[b]);
					++b;
					continue;
				}
				// 最后三个礼物或者超过三个或者更多
				if (j > 2) {//最后三个礼物
					break;
				}
				nameTexts[j].setText(gifts_all.get(i - 1).get("title").toString());
				new ImageLoader(BaseActivity.imageCache).load(gifts_all.get(i - 1).get("url").toString()).size(CommonUtils.dpToPx(50.0F, getContext())).placeholder(getResources().getDrawable(R.drawable.home_translucent_black)).into(iconViews[j]);
				++j;
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Confirm closes the window, opens the gift wall for accountId with FLAG_ACTIVITY_NEW_TASK
		// as needed from a non-activity context, and falls through to the close cases; showing is
		// then false, so removeView is not called twice.
		case R.id.cglComfirmBtn://跳转礼物墙
			if (showing) {
				showing = false;
				windowManager.removeView(giftView);
			}
			Intent intent = new Intent(getContext(), GiftWallActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("account_id", accountId);
			getContext().startActivity(intent);

		case R.id.congratulation_mainID:
		case R.id.task_mainID:
		case R.id.taskComfirmBtn:
			if (showing) {
				showing = false;
				windowManager.removeView(giftView);
			}
			break;
		case R.id.go_task://跳转任务大厅
			if (showing) {
				showing = false;
				windowManager.removeView(giftView);
				Intent taskIntent = new Intent(getContext(),
						DailyTaskActivity.class);
				taskIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getContext().startActivity(taskIntent);
			}
			break;
		default:
			break;
		}

		// Cleared on every click, so the next show does not try to remove this view again.
		currentView = null;
	}

	/**
	 * Applies the same size and color to [start, end); end must not exceed text's length.
	 */
	private void setSpan(Spannable spannable, String text, int size, int start,
			int end, int color) {
		// 设置文本大小
		spannable.setSpan(new AbsoluteSizeSpan(size), start, end,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		// 设置文本颜色
		spannable.setSpan(new ForegroundColorSpan(color), start, end,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	}

	/**
	 * 清除缓存中的文件,文件名不包含txt后缀
	 * 
	 * @param fileName
	 */
	public static void clearCache(String fileName) {
		// Opening the stream truncates the file and the ObjectOutputStream writes only its stream
		// header, so a later loadGifts hits end of stream, logs it and returns null. Errors are
		// only logged.
		try {
			FileOutputStream out = new FileOutputStream(Environment
					.getExternalStorageDirectory().getPath()
					+ "/Android/data/" + fileName + ".txt");
			ObjectOutputStream os = new ObjectOutputStream(out);
			os.reset();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Appends one JSON gift message of type 29 or 30 to the list cached in gift_<rid>_<type>.txt:
	 * loads the list, adds the new entry, wraps it in a MegGiftMsg and rewrites the file as one
	 * serialized JSON string. Other types and messages that parse to null leave the file
	 * untouched.
	 */
	public static void saveGift(Bundle bundle){
		if (bundle != null) {
			try {
				// Default 0 matches no case, so a bundle without type is ignored.
				int type = bundle.getInt("type", 0);
				switch (type) {
				case 29:
				case 30:
					String message = bundle.getString("message");
					Log.i("info", "json----" + message);
					int rid = bundle.getInt("rid", 0);
					Common.MegGift gift = CommonUtils.fromJson(message,Common.MegGift.class);
					if (null != gift) {
						//获取缓存的礼物消息列表
						ArrayList<Common.MegGift> list = loadGifts("gift_" + rid + "_" + type);
						// A missing, empty or unreadable file yields null, which starts a fresh
						// list.
						if (null == list || list.size() <= 0) {
							list = new ArrayList<Common.MegGift>();
						}
						list.add(gift);
						//获取新的礼物消息
						Packet.GroupInfo.MegGiftMsg msg = new Packet.GroupInfo.MegGiftMsg();
						msg.meggifts = list;
						//写入缓存文件
						String data = CommonUtils.toJson(msg);
						if (data != null && !"".equals(data)) {
							FileOutputStream out = new FileOutputStream(Environment
									.getExternalStorageDirectory().getPath()
									+ "/Android/data/gift_" + rid + "_" + type + ".txt");
							ObjectOutputStream os = new ObjectOutputStream(out);
							os.writeObject(data);
							out.close();
						}
					}
					break;
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Reads the single serialized string from the named file and parses it as MegGiftMsg; returns
	 * null if the file is missing, empty or unreadable, or if parsing gives no message.
	 */
	public static ArrayList<Common.MegGift> loadGifts(String fileName) {
		Packet.GroupInfo.MegGiftMsg msg = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(Environment
					.getExternalStorageDirectory().getPath()
					+ "/Android/data/" + fileName + ".txt");
			// Rejects any class descriptor, so only a plain string record can be read; anything
			// else ends as an IOException and a null result.
			ObjectInputStream is = new ObjectInputStream(in) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc)
						throws IOException, ClassNotFoundException {
					throw new InvalidClassException(desc.getName(),
							"only string data is expected");
				}

				@Override
				protected Class<?> resolveProxyClass(String[] interfaces)
						throws IOException, ClassNotFoundException {
					throw new InvalidClassException("proxy",
							"only string data is expected");
				}
			};
			String data = (String) is.readObject();
			Log.i("info", "list----" + data);
			msg = CommonUtils.fromJson(data, Packet.GroupInfo.MegGiftMsg.class);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return msg == null ? null : msg.meggifts;
	}
}
