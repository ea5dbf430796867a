/*
 * Lets the user pick friends from their follow list into a row of up to six portrait slots, then
 * either returns the picks to the caller or, for invite type 3, sends them to the fm/hostinvite
 * endpoint. onCreateContent reads the invite type, slot count and any earlier picks from the
 * intent. It then builds the slots in finishGuide, fills them through showInvitee and starts the
 * first feeds/getfollowlist load. The picks live in three parallel lists of ids, nicknames and
 * avatars, which are joined back into the same comma and space format on Done. filterFriends
 * narrows the loaded follow list by nickname or by its pinyin initials.
 */
package com.zenvivel.venus.ui.gank;

import com.zenvivel.venus.widget.IndexListener;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FeedsGetfollowlist;
import com.zenvivel.venus.model.FeedsGetfollowlist.FeedsGetfollowlistDataLists;
import com.zenvivel.venus.model.FmHostinvite;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.HDListFragment;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.PullStateListener;

import java.util.ArrayList;
import java.util.Iterator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class InviteFriendsActivity extends BaseActivity implements IndexListener {

	/**
	 * Number of usable portrait slots, set in onCreateContent from the invite type. showInvitee
	 * walks exactly this many entries of portraits, so it must not exceed portraits.size().
	 */
	private int slotCount;
	protected Dialog dialog;
	HDListFragment listFragment;

	/**
	 * Slots still free after the preselected ids: slotCount minus friendIds.size(). For example,
	 * type 2 with friends_id "5,9" gives 3 - 2 = 1. It stays 3 for any other invite type.
	 */
	int remainingSlots = 3;
	int inviteType;
	EditText searchEdit;
	ImageView clearButton;
	ArrayList<FeedsGetfollowlistDataLists> followList;
	ArrayList<String> nicknames = new ArrayList<String>();
	ArrayList<String> avatars = new ArrayList<String>();
	ArrayList<String> friendIds = new ArrayList<String>();
	/**
	 * Visible slot views in order. A slot's tag holds the invitee id shown in it, and a null tag
	 * marks the slot as empty.
	 */
	private ArrayList<HDPortrait> portraits = new ArrayList<HDPortrait>();

	private int fmId = 0;

	/** The list keeps no per-index views. */
	@Override
	public void onIndexChanged(int index) {
	}
	/**
	 * Decides how many slots finishGuide shows, from 1 to 6; any other value shows none. It is
	 * forced to 1 for type 1 and to 3 for type 2, and taken from the friends_num extra for type 3.
	 */
	int friendsNum = 3;

	@Override
	protected void onCreateContent() {

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// An empty drawable as the icon keeps the action bar from showing the app icon beside the
		// up arrow.
		BitmapDrawable emptyIcon = new BitmapDrawable();
		getSupportActionBar().setIcon(emptyIcon);

		Intent intent = getIntent();
		if (intent != null) {
			inviteType = intent.getIntExtra("invite_type", -1);
			if (inviteType != -1) {
				if (inviteType == 1) {
					getSupportActionBar().setTitle("约杠");
				} else if (inviteType == 2) {
					getSupportActionBar().setTitle("邀请参与");
				} else if (inviteType == 3) {
					getSupportActionBar().setTitle("邀请粉丝当副抬长");
				}
			}

			fmId = intent.getIntExtra("fm_id", 0);

			friendsNum = intent.getIntExtra("friends_num", 0);
			String friendsId = intent.getStringExtra("friends_id");
			String friendsNickname = intent.getStringExtra("friends_nickname");
			String friendsAvatar = intent.getStringExtra("friends_avatar");

			if (friendsId != null && !friendsId.equals("")) {
				for (String id : friendsId.split(",")) {
					friendIds.add(id);
				}
			}

			if (friendsNickname != null && !friendsNickname.equals("")) {
				for (String nickname : friendsNickname.split(" ")) {
					nicknames.add(nickname);
				}
			}

			if (friendsAvatar != null && !friendsAvatar.equals("")) {
				for (String avatar : friendsAvatar.split(" ")) {
					avatars.add(avatar);
				}
			}
		}

		// Type 3 keeps the friends_num extra as the slot count, while types 1 and 2 fix it. With
		// no intent or another type, slotCount stays 0 and showInvitee places nothing.
		if (inviteType == 1) {
			friendsNum = 1;
			slotCount = friendsNum;
			remainingSlots = slotCount - friendIds.size();
		} else if (inviteType == 2) {
			friendsNum = 3;
			slotCount = friendsNum;
			remainingSlots = slotCount - friendIds.size();
		} else if (inviteType == 3) {
			slotCount = friendsNum;
			remainingSlots = slotCount - friendIds.size();
		}

		// Must come after friendsNum is settled, because it picks the slot views by that number.
		// It must also come before the loop below, which fills those slots.
		finishGuide();
		// The three intent extras line up by index: ids are split on commas, nicknames and avatars
		// on single spaces, and every id needs a nickname and avatar at the same position. Empty
		// avatars at the end are dropped by the split (or the extra is left out), so they are put back.
		for (int i = 0; i < friendIds.size(); i++) {
			if (avatars.size() <= i) {
				avatars.add("");
			}
			showInvitee(avatars.get(i), friendIds.get(i), nicknames.get(i));
		}

		listFragment = (HDListFragment) this.getSupportFragmentManager()
				.findFragmentByTag("invitefriends_list");
		listFragment.getListView().setOnScrollStateChangedListener(this);
		listFragment.setAdapter(adapter);
		listFragment.setPullRefreshEnabled(false);
		listFragment.getListView().setDivider(null);
		listFragment.getListView().setSelector(new ColorDrawable(0));
		// First load: replace=true asks for page 0 with maxid 0.
		loadFriends(true);
	}

	// 已选中的好友再次选中时取消，否则放入第一个空位
	void showInvitee(String avatarUrl, String inviteeId, String name) {
		// Slots are matched by their tag. If the id is not found and every slot is taken, nothing
		// changes. E.g. slots [A, empty, B] with id C become [A, C, B]; a later call with id A
		// gives [empty, C, B].
		boolean hasFound = false;
		for (int i = 0; i < slotCount; ++i) {
			String id = (String) portraits.get(i).getTag();
			if (id != null && id.equals(inviteeId)) {
				portraits.get(i).setTag(null);
				portraits.get(i).loadImage(null, getImageLoader());
				hasFound = true;
				break;
			}
		}
		if (!hasFound) {
			for (int i = 0; i < slotCount; ++i) {
				String id = (String) portraits.get(i).getTag();
				if (id != null)
					continue;
				if (portraits.get(i).getChildCount() > 0)
					;
				portraits.get(i).setTag(inviteeId);
				portraits.get(i).loadImage(avatarUrl, getImageLoader());
				return;
			}
		}
	}

	/**
	 * Resets all six slot views to the default head image on a transparent background. It then
	 * appends the first friendsNum of them to portraits and makes them visible, and wires the
	 * search box and clear button. Each call appends to portraits without clearing it.
	 */
	private void finishGuide() {
		((HDPortrait) this.findViewById(R.id.invite1))
				.setDefaultImageView(R.drawable.head);
		((HDPortrait) this.findViewById(R.id.invite2))
				.setDefaultImageView(R.drawable.head);
		((HDPortrait) this.findViewById(R.id.invite3))
				.setDefaultImageView(R.drawable.head);
		((HDPortrait) this.findViewById(R.id.invite4))
				.setDefaultImageView(R.drawable.head);
		((HDPortrait) this.findViewById(R.id.invite5))
				.setDefaultImageView(R.drawable.head);
		((HDPortrait) this.findViewById(R.id.invite6))
				.setDefaultImageView(R.drawable.head);

		((HDPortrait) this.findViewById(R.id.invite1))
				.setBackgroundColor(Color.TRANSPARENT);
		((HDPortrait) this.findViewById(R.id.invite2))
				.setBackgroundColor(Color.TRANSPARENT);
		((HDPortrait) this.findViewById(R.id.invite3))
				.setBackgroundColor(Color.TRANSPARENT);
		((HDPortrait) this.findViewById(R.id.invite4))
				.setBackgroundColor(Color.TRANSPARENT);
		((HDPortrait) this.findViewById(R.id.invite5))
				.setBackgroundColor(Color.TRANSPARENT);
		((HDPortrait) this.findViewById(R.id.invite6))
				.setBackgroundColor(Color.TRANSPARENT);

		if (friendsNum == 1) {
			portraits.add((HDPortrait) this.findViewById(R.id.invite1));
			this.findViewById(R.id.invite1).setVisibility(View.VISIBLE);
		} else if (friendsNum == 2) {
			portraits.add((HDPortrait) this.findViewById(R.id.invite1));
			portraits.add((HDPortrait) this.findViewById(R.id.invite2));
			this.findViewById(R.id.invite1).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite2).setVisibility(View.VISIBLE);
		} else if (friendsNum == 3) {
			portraits.add((HDPortrait) this.findViewById(R.id.invite1));
			portraits.add((HDPortrait) this.findViewById(R.id.invite2));
			portraits.add((HDPortrait) this.findViewById(R.id.invite3));
			this.findViewById(R.id.invite1).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite2).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite3).setVisibility(View.VISIBLE);
		} else if (friendsNum == 4) {
			portraits.add((HDPortrait) this.findViewById(R.id.invite1));
			portraits.add((HDPortrait) this.findViewById(R.id.invite2));
			portraits.add((HDPortrait) this.findViewById(R.id.invite3));
			portraits.add((HDPortrait) this.findViewById(R.id.invite4));
			this.findViewById(R.id.invite1).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite2).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite3).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite4).setVisibility(View.VISIBLE);
		} else if (friendsNum == 5) {
			portraits.add((HDPortrait) this.findViewById(R.id.invite1));
			portraits.add((HDPortrait) this.findViewById(R.id.invite2));
			portraits.add((HDPortrait) this.findViewById(R.id.invite3));
			portraits.add((HDPortrait) this.findViewById(R.id.invite4));
			portraits.add((HDPortrait) this.findViewById(R.id.invite5));
			this.findViewById(R.id.invite1).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite2).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite3).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite4).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite5).setVisibility(View.VISIBLE);
		} else if (friendsNum == 6) {
			portraits.add((HDPortrait) this.findViewById(R.id.invite1));
			portraits.add((HDPortrait) this.findViewById(R.id.invite2));
			portraits.add((HDPortrait) this.findViewById(R.id.invite3));
			portraits.add((HDPortrait) this.findViewById(R.id.invite4));
			portraits.add((HDPortrait) this.findViewById(R.id.invite5));
			portraits.add((HDPortrait) this.findViewById(R.id.invite6));
			this.findViewById(R.id.invite1).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite2).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite3).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite4).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite5).setVisibility(View.VISIBLE);
			this.findViewById(R.id.invite6).setVisibility(View.VISIBLE);
		}
		// Starts empty here; filterFriends searches only what is in this list.
		followList = new ArrayList<FeedsGetfollowlistDataLists>();

		searchEdit = (EditText) this.findViewById(R.id.search_edit);
		clearButton = (ImageView) this.findViewById(R.id.clear_edit);
		clearButton.setOnClickListener(this);

		searchEdit.addTextChangedListener(new InviteSearchTextWatcher(this));
		searchEdit.setOnEditorActionListener(new InviteSearchEditorListener(
				this));

	}

	/**
	 * With replace=true it restarts from page 0 with maxid 0. Otherwise it asks for the adapter's
	 * highlight index plus one as the page, with the adapter's since id as maxid. sinceid is
	 * always the adapter's first id, and the replace flag is also handed to the callback.
	 */
	void loadFriends(boolean replace) {
		ApiAsyncTask<FeedsGetfollowlist> getfollowlistApi = new InviteFriendsLoadCallback(
				this, this, replace);
		FeedsGetfollowlist.Input input = new FeedsGetfollowlist.Input();
		input.setType(3);
		if (replace) {
			input.setStartpage(0);
		} else {
			input.setStartpage(adapter.getHighlightIndex() + 1);
		}
		if (replace) {
			input.setMaxid(0L);
		} else {
			input.setMaxid(adapter.getSinceId());
		}
		input.setSinceid(adapter.getFirstId());
		getfollowlistApi.send("feeds/getfollowlist", input);
	}

	/**
	 * Field initializers run before onCreateContent, so adapter already exists when it is given to
	 * the list fragment.
	 */
	PullStateListener scrollListener = new InviteFriendsScrollListener(this);
	BaseListAdapter<FeedsGetfollowlistDataLists> adapter = new InviteFriendsListAdapter(
			this, this);

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, which keeps the Done item on the bar.
		MenuItemCompat.setShowAsAction(menu.add(0, R.id.invite_btn, 0, "完成"),
				2);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.invite_btn: {
			Intent data = new Intent();

			// Type 3 returns no data. It posts the ids as one comma list, e.g. [12, 34] becomes
			// "12,34", behind a progress dialog; with no picks it just closes.
			if (inviteType == 3) {
				ApiAsyncTask<FmHostinvite> hostinviteTask = new InviteResultCallback(
						this, this);
				if (friendIds.size() <= 0) {
					finish();
					return true;
				}
				FmHostinvite.Input input = new FmHostinvite.Input();
				input.setFmid(fmId);

				String ids = "";
				for (Iterator<String> i = friendIds.iterator(); i.hasNext();) { // 设置循环遍历
					ids += i.next();
					if (i.hasNext()) {
						ids += ",";
					}
				}
				input.setInviteeids(ids);
				hostinviteTask.sendWithActivity("fm/hostinvite", input, this,
						"邀请中...");
				return true;
			}

			// The result uses the same separators the intent extras are split on: spaces for
			// avatars and nicknames, commas for ids. That lets onCreateContent's splitting read
			// them back.
			String str_ava = "";
			for (Iterator<String> i = avatars.iterator(); i.hasNext();) { // 设置循环遍历
				str_ava += i.next();
				if (i.hasNext()) {
					str_ava += " ";
				}
			}
			data.putExtra("friends_avatar", str_ava);

			String str_nick = "";
			for (Iterator<String> i = nicknames.iterator(); i.hasNext();) { // 设置循环遍历
				str_nick += i.next();
				if (i.hasNext()) {
					str_nick += " ";
				}
			}
			data.putExtra("friends_nickname", str_nick);

			String str_id = "";
			for (Iterator<String> i = friendIds.iterator(); i.hasNext();) { // 设置循环遍历
				str_id += i.next();
				if (i.hasNext()) {
					str_id += ",";
				}
			}
			data.putExtra("friends_id", str_id);

			setResult(RESULT_OK, data);
			finish();
		}
		}
		// The Done path also reaches this line after finish() and defers to the base class.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.clear_edit: {
			// setText fires the search box's text watcher like any other edit.
			searchEdit.setText("");
		}
			break;
		}
	}

	/**
	 * Keeps items whose nickname, or its pinyin initials from toPinyin, contains text. E.g. "张三"
	 * becomes "zs", so "zs" or "张" both match, while "ZS" does not, since the initials are
	 * lowercase. An empty text matches every item. The adapter is cleared, refilled and refreshed.
	 */
	final void filterFriends(String text) {
		ArrayList<FeedsGetfollowlistDataLists> list = new ArrayList<FeedsGetfollowlistDataLists>();
		for (FeedsGetfollowlistDataLists item : followList) {
			if (toPinyin(item.getNickname()).contains(text)
					|| item.getNickname().contains(text)) {
				list.add(item);
			}
		}
		adapter.clear();
		adapter.addAll(list);
		adapter.refresh();
	}

	private String toPinyin(String src) {
		char[] chars = src.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		String result = "";
		for (int i = 0; i < chars.length; i++) {
			// 非ASCII字符按汉字处理，取出第一种读音的首字母
			if (chars[i] > '\u0080') {
				try {
					result += PinyinHelper.toHanyuPinyinStringArray(chars[i],
							format)[0].charAt(0);
				} catch (BadHanyuPinyinOutputFormatCombination e1) {
					e1.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// 如果不是汉字字符，直接取出字符并连接到结果后
				result += chars[i];
			}
		}
		return result;
	}

	@Override
	protected void onDestroy() {
		// commitAllowingStateLoss is used because onDestroy can run after the state is saved,
		// where a plain commit() would throw an IllegalStateException.
		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = fm.findFragmentByTag("invitefriends_list");
		if (fragment != null) {
			fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
		}
		super.onDestroy();
	}
}
