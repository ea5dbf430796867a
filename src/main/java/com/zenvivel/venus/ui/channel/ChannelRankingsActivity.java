/*
 * Shows one of two ranking lists, chosen by the "extra_type" int: 1 gives the host ranking and any
 * other value gives the channel ranking. initContent reads the type, sets the title and attaches
 * the matching adapter to the tagged list fragment. It then sends a single request to
 * "rankings/host" or "rankings/fm". Load-more is switched off, so the screen shows one page. The
 * type is written back under the same key on save, so a recreated activity keeps the same list.
 */
package com.zenvivel.venus.ui.channel;

import android.content.Intent;
import android.os.Bundle;

import com.zenvivel.venus.adapter.PagedAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.RankingsFm;
import com.zenvivel.venus.model.RankingsFm;
import com.zenvivel.venus.model.RankingsFm;
import com.zenvivel.venus.model.RankingsHost;
import com.zenvivel.venus.model.RankingsHost;
import com.zenvivel.venus.model.RankingsHost;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.widget.HDListFragment;

public class ChannelRankingsActivity extends BaseActivity {
	/**
	 * Defaults to 0, which selects the channel ranking when there is no extra or saved value.
	 */
	private int rankingType = 0; //1,主播榜;其他,频道榜;

	HDListFragment listFragment;
	PagedAdapter<RankingsHost.RankingsHostDataRanking> hostAdapter = new HostRankingsAdapter(this, this);
	PagedAdapter<RankingsFm.RankingsFmDataRanking> fmAdapter = new FmRankingsAdapter(this, this);

	@Override
	protected void initContent() {
		super.initContent();

		Intent it = getIntent();
		if (it != null) {
			// initList must run after this read, because both the title and the adapter depend on
			// the type.
			rankingType = it.getIntExtra("extra_type", 0);
		}

		initList();
		listFragment.setLoadMoreEnabled(false);
		loadRankings(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("extra_type", rankingType);
	}

	@Override
	protected void restoreState(Bundle savedInstanceState) {
		super.restoreState(savedInstanceState);

		if(savedInstanceState != null) {
			rankingType = savedInstanceState.getInt("extra_type", 0);
		}
	}

	private void initList() {
		actionBarHelper.setup();
		actionBarHelper.setTitle(rankingType == 1 ? "主播榜" : "频道榜");
		// The cast result is used directly, so the layout has to provide a fragment with this tag
		// before initContent runs.
		listFragment = (HDListFragment) getSupportFragmentManager().findFragmentByTag("tag_channel_rank_list");
		if (rankingType == 1) {
			listFragment.setAdapter(hostAdapter);
		} else {
			listFragment.setAdapter(fmAdapter);
		}
	}

	private void loadRankings(boolean isReload) {
		if (rankingType == 1) {
			// Year and month 0 are sent as they are in the request input.
			loadHostRankings(0, 0, isReload);
		} else {
			loadFmRankings(isReload);
		}
	}

	private void loadHostRankings(int year, int month, boolean isReload) {
		ApiRequest<RankingsHost> request = new HostRankingsRequest(this, this);
		RankingsHost.Input input = new RankingsHost.Input();
		input.setYear(year);
		input.setMonth(month);
		request.send("rankings/host", input);
	}

	private void loadFmRankings(boolean isReload) {
		ApiRequest<RankingsFm> request = new FmRankingsRequest(this, this);
		RankingsFm.Input input = new RankingsFm.Input();
		request.send("rankings/fm", input);
	}
	
}
