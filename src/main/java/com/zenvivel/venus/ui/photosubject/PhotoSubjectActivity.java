/*
 * Shows a photo subject as two PhotoSubjectFragment tabs, "最新" and "热门", on a ViewPager. On
 * creation it requests "subjects/view" for the subject_id extra instead of running the parent's
 * content setup. setupViewPager reads coverUrl, so that must be set before it runs. The menu's
 * upload item starts photo selection; the first chosen photo goes to SubjectUploadphotoActivity,
 * and a successful result is added to the first tab. Counts passed to addStatistic are merged by
 * id and reported once, as a "statistics/reportvisit" of type 11, when the activity finishes.
 */
package com.zenvivel.venus.ui.photosubject;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.StatisticsReportvisit;
import com.zenvivel.venus.model.SubjectsGetalbumphotolist.SubjectsGetalbumphotolistDataData;
import com.zenvivel.venus.model.SubjectsView;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;
import com.zenvivel.venus.ui.gankv2.TabPagerAdapter;
import com.zenvivel.venus.ui.gankv2.TabInfo;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.AnimTabsView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhotoSubjectActivity extends ClassifySecondActivity {
	/**
	 * Copied into every tab's arguments as "cover_url"; it is null there if never set.
	 */
	String coverUrl;

	@Override
	protected void setupContentView() {
		// 覆盖
		setContentView(R.layout.classifysecond);
	}

	@Override
	protected void onCreateContent() {
		// 覆盖
		loadSubject();

	}

	/**
	 * Does not call super, so the parent's focus handling does not run here.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// 覆盖
	}

	/**
	 * 加载专题数据
	 */
	private void loadSubject() {
		ApiAsyncTask<SubjectsView> task = new PhotoSubjectLoadCallback(this, this);

		SubjectsView.Input input = new SubjectsView.Input();
		// Defaults to 0 when the launching intent has no subject_id.
		int subjectid = getIntent().getIntExtra("subject_id", 0);
		input.setSubjectid(subjectid);

		task.send("subjects/view", input);
	}

	final void setupViewPager() {
		ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();

		Bundle args = getIntent().getExtras();

		TabInfo tabInfo = new TabInfo();
		// Added to the shared extras before either copy is made, so both tabs receive it together
		// with subject_id and subject_title.
		args.putString("cover_url", coverUrl);

		Bundle fragmentArgs1 = new Bundle(args);
		// Tab order matches the indicator labels added below: type 0 is "最新" and type 1 is "热门".
		fragmentArgs1.putInt("type", 0);
		tabInfo.setArgs(fragmentArgs1);
		tabInfo.setFragmentClass(PhotoSubjectFragment.class);
		mTabs.add(tabInfo);

		tabInfo = new TabInfo();

		Bundle fragmentArgs2 = new Bundle(args);
		fragmentArgs2.putInt("type", 1);
		fragmentArgs2.putInt("comment_type", 11);
		tabInfo.setArgs(fragmentArgs2);
		tabInfo.setFragmentClass(PhotoSubjectFragment.class);
		mTabs.add(tabInfo);

		getSupportActionBar().setDisplayShowTitleEnabled(true);
		getSupportActionBar().setTitle(args.getString("subject_title"));

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(new BitmapDrawable());

		viewPager = (ViewPager) findViewById(R.id.view_pager);
		// With a limit equal to the tab count (2), both pages stay alive, so onActivityResult can
		// reach the first tab.
		viewPager.setOffscreenPageLimit(mTabs.size());
		viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), this, mTabs));

		AnimTabsView indicator = (AnimTabsView) findViewById(R.id.anim_tab_view);
		indicator.addTab("最新");
		indicator.addTab("热门");
		indicator.setViewPager(viewPager);
		indicator.setOnPageChangeListener(new PhotoPageChangeListener(this));

	}

	/*
	 * 上传照片
	 * @see com.zenvivel.venus.ui.gankv2.ClassifySecondActivity#onPhotosSelected(int, java.util.ArrayList)
	 */
	@Override
	public void onPhotosSelected(int type, ArrayList<String> selectedPhotos) {
		String photoPath = null;
		// Only the first selected path is used; with no selection the upload screen still opens,
		// with a null photourl.
		if (selectedPhotos != null && selectedPhotos.size() > 0) {
			photoPath = selectedPhotos.get(0);
		}
		Intent uploadIntent = new Intent(PhotoSubjectActivity.this, SubjectUploadphotoActivity.class);
		uploadIntent.putExtra("photourl", photoPath);
		uploadIntent.putExtra("subject_id", getIntent().getIntExtra("subject_id", 0));

		// The request code 100 is the one onActivityResult handles.
		startActivityForResult(uploadIntent, 100);
	}

	/**
	 * 上传照片回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed uploads are ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 100:
					SubjectsGetalbumphotolistDataData newphoto = new SubjectsGetalbumphotolistDataData();
					newphoto.id_ = data.getIntExtra("photo_id", 0);
					newphoto.p = data.getStringExtra("photo");
					newphoto.p_s = data.getStringExtra("photo_s");
					newphoto.v = data.getStringExtra("voice");
					// voice_time is an int extra stored as a string; it is "0" when missing.
					newphoto.vlen = String.valueOf(data.getIntExtra("voice_time", 0));

					// Position 0 is the "最新" tab, which gets the new photo.
					PhotoSubjectFragment subject = (PhotoSubjectFragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
					subject.addItems(newphoto);

					break;
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuItem item = menu.add(Menu.NONE, R.id.photo_home_btn, Menu.NONE, "上传照片");
		MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
			case R.id.photo_home_btn:
				// 选择照片
				selectPhotos(3);
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	private JSONArray photoCounts;

	/**
	 * Merges by id: with {id:5,num:2} stored, adding {id:5,num:3} makes num 5 and appends nothing;
	 * an unmatched id appends the given object itself. A JSONException on one entry is printed,
	 * and the loop moves on to the next entry.
	 */
	public void addStatistic(JSONObject statistic) {
		if (photoCounts == null) {
			photoCounts = new JSONArray();
		}

		for (int i = 0; i < photoCounts.length(); i++) {
			try {
				JSONObject item = photoCounts.getJSONObject(i);
				if (item.getInt("id") == statistic.getInt("id")) {
					int num = item.getInt("num");
					num += statistic.getInt("num");

					item.remove("num");
					item.put("num", num);
					return;
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		photoCounts.put(statistic);
	}

	/**
	 * 上报访问统计
	 */
	public void reportVisit(String data) {
		ApiAsyncTask<StatisticsReportvisit> task = new StatisticsCallback(this, this);
		StatisticsReportvisit.Input input = new StatisticsReportvisit.Input();
		// 11 is the same value the second tab receives as comment_type.
		input.setType(11);
		input.setData(data);
		task.send("statistics/reportvisit", input);
	}

	@Override
	public void finish() {
		// Reports only if addStatistic ran at least once, and does so before super.finish.
		if (photoCounts != null) {
			reportVisit(photoCounts.toString());
		}

		super.finish();
	}
}
