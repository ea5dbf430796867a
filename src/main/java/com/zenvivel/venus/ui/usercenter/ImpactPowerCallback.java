/*
 * Applies one page of the impact-power reply to ImpactListFragment. Every reply stores the page
 * numbers in the adapter, appends the detail rows and attaches the adapter if the list has none.
 * It then ends the refresh and turns load-more on or off. A reply with page 1 or less first clears
 * the rows and rebuilds the header: avatar, summary figures and an animated progress bar.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsercenterGetimpactpower;
import com.zenvivel.venus.model.UsercenterGetimpactpower.UsercenterGetimpactpowerData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.FontManager;

class ImpactPowerCallback extends ApiAsyncTask<UsercenterGetimpactpower> {

	final ImpactListFragment fragment;
	ImpactPowerCallback(ImpactListFragment fragment,Fragment hostState){
		super(hostState);
		this.fragment=fragment;
	}

	@Override
	protected void onSuccess(UsercenterGetimpactpower result) {
		UsercenterGetimpactpowerData data = result
				.getData();
		// selectedIndex keeps the last page number and highlightIndex the page just loaded;
		// onLoadData requests highlightIndex + 1 next.
		fragment.itemsAdapter.setSelectedIndex(data.lastpage);
		fragment.itemsAdapter.setHighlightIndex(data.page);
		// A first page replaces the list instead of extending it, and only then is the header
		// refilled.
		if (data.page <=1) {
			fragment.itemsAdapter.clear();
			fragment.avatarView.loadImage(fragment.avatarUrl,
					fragment.getHostState());
			// The same avatar URL is loaded again into blurImage, tinted white, with its own
			// placeholder.
			new ImageLoader(fragment.getHostState()).url(fragment.avatarUrl)
					.placeholder(fragment.getResources().getDrawable(R.drawable.yxl_mohu))
					.color(Color.WHITE).into(fragment.blurImage);
			// Both figures go through CommonUtils.formatFont with colour #ffcc33 and 60 dp
			// converted to pixels; the joined string is parsed by Html.fromHtml.
			fragment.yesterdayText.setText(Html.fromHtml("昨日影响力增加"
					+ CommonUtils.formatFont("#ffcc33",
							CommonUtils.dip2px(60.0f, fragment.getActivity()),
							String.valueOf(data.getSummary().yesterdaypowerchange))
					+ "击败全站"
					+ CommonUtils.formatFont("#ffcc33",
							CommonUtils.dip2px(60.0f, fragment.getActivity()),
							data.getSummary().achieverate) + "杠友"));
			fragment.rankingText.setText(String
					.valueOf(data.getSummary().getRank()));
			fragment.levelText.setText("LV:"
					+ data.getSummary().getLevel());
			fragment.levelText.setTypeface(FontManager.getTypeface());
			// Shows current power over the power for the next level, e.g. 350/500.
			fragment.experienceText.setText(String.valueOf(data.getSummary().getPower())
					+ "/" + data.getSummary().nextpower);
			fragment.listenPowerText.setText(String.valueOf(data
					.getSummary().voicelength));
			fragment.personCountText.setText(String.valueOf(data
					.getSummary().personcount));
			fragment.voiceLengthUnitText.setText(data.getSummary().voicelengthunit);
			fragment.personsText.setText("人");
			fragment.setListShown(true);
			double progress = data.getSummary().getUpgradeprogress();
			// Steps from the thread reach smallImage only through animHandler. While this method runs
			// on that handler's thread, the zero-width reset below is applied first.
			new AvatarAnimThread(this, progress).start();

			// The bar starts at zero width and becomes visible; the thread's posted steps then
			// widen it.
			ViewGroup.LayoutParams params = fragment.smallImage
					.getLayoutParams();
			params.width = 0;
			fragment.smallImage.setLayoutParams(params);
			fragment.smallImage.setVisibility(View.VISIBLE);

		}
		fragment.itemsAdapter.addAll(result.getData()
				.getDetails());
		if (fragment.getListView().getAdapter() == null) {
			fragment.getListView().setAdapter(fragment.itemsAdapter);
		}
		fragment.getListView().onRefreshComplete(); // 刷新成功之后

		// Load-more stays on unless the last page is 1; the else-if is the exact complement, so
		// exactly one branch runs.
		if (fragment.itemsAdapter.getSelectedIndex() != 1) {
			fragment.getListView()
					.setOnLoadMoreListener(fragment.loadMoreScrollListener);
		} else if (fragment.itemsAdapter.getSelectedIndex() == 1) {
			fragment.getListView().setOnLoadMoreListener(null);
		}
	}

	@Override
	protected void onError(int code, String msg) {
		super.onError(code, msg);
		// On error the list is made visible, and its rows and header keep their earlier contents.
		fragment.setListShown(true);
	}
}
