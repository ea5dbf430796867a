/*
 * Applies a usercenter/getlistenpower reply to ListenPowerFragment. When the current page is 1 or
 * less, it clears the list and fills the header: avatar, blurred background, yesterday's change
 * and beat rate as colored HTML, level, experience, counts and voice length. It then starts the
 * progress animation. Every page appends its detail rows and updates the load-more state.
 */
package com.zenvivel.venus.ui.argue;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.UsercenterGetlistenpower;
import com.zenvivel.venus.model.UsercenterGetlistenpower.UsercenterGetlistenpowerData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.utli.FontManager;

class ListenPowerCallback extends ApiAsyncTask<UsercenterGetlistenpower> {
    final ListenPowerFragment fragment;

    ListenPowerCallback(ListenPowerFragment fragment, Fragment context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    protected void onSuccess(UsercenterGetlistenpower result) {
        UsercenterGetlistenpowerData data = result.getData();
        fragment.itemsAdapter.setLastPage(data.lastpage);
        fragment.itemsAdapter.setCurrentPage(data.page);

        if (fragment.itemsAdapter.getCurrentPage() <= 1) {
            fragment.itemsAdapter.clear();
            fragment.avatarView.loadImage(fragment.avatarUrl,
                    fragment.getHostState());
            // The same avatar URL is loaded a second time into blurImage through ImageLoader, with
            // yxl_mohu as placeholder and a white color.
            new ImageLoader(fragment.getHostState())
                    .load(fragment.avatarUrl)
                    .placeholder(fragment.getResources().getDrawable(R.drawable.yxl_mohu))
                    .color(Color.WHITE)
                    .into(fragment.blurImage);
            // Both numbers are wrapped by CommonUtils.toColoredHtml with #ffcc33 and a pixel value
            // converted from 60dp for this screen, then parsed by Html.fromHtml.
            fragment.yesterdayText

                    .setText(Html.fromHtml("昨日倾听力增加 "
                            + CommonUtils.toColoredHtml(
                                    "#ffcc33",
                                    CommonUtils.dpToPx(60.0F, fragment.getActivity()),
                                    String.valueOf(data.getSummary().yesterdaypowerchange))
                            + " 击败全站  "
                            + CommonUtils.toColoredHtml("#ffcc33", CommonUtils.dpToPx(
                                            60.0F, fragment.getActivity()),
                                            data.getSummary().achieverate) + " 杠友"));

            fragment.levelText.setText("LV:"
                    + data.getSummary().getLevel());
            fragment.levelText.setTypeface(FontManager.getTypeface());
            fragment.experienceText.setText(data.getSummary().getPower()
                    + "/" + data.getSummary().nextpower);
            fragment.personCountText.setText(data.getSummary()
                    .getPersoncount()
                    + "");
            fragment.rankingText.setText(data.getSummary().getRank() + ""
                    );
            fragment.listenPowerText.setText(data.getSummary()
                    .voicelength
                    + "");
            fragment.voiceLengthUnitText.setText(data.getSummary().getVoicelengthunit());
            fragment.personsText.setText("人");
            fragment.setListShown(true);

            // Set before the thread starts, because ImageAnimThread reads it on every step. It
            // acts as a fraction of bigImage's width: 0.3 grows smallImage to 30% of it.
            fragment.upgradeProgress = data.getSummary().getUpgradeprogress();

            new ImageAnimThread(this).start();

            // The width is reset to 0 and the image shown right after the thread starts. The
            // thread's first frame, after its 30 ms sleep, also has width 0, so the bar grows from
            // empty.
            ViewGroup.LayoutParams params = fragment.smallImage.getLayoutParams();
            params.width = 0;
            fragment.smallImage.setLayoutParams(params);
            fragment.smallImage.setVisibility(View.VISIBLE);
        }

        fragment.itemsAdapter.addItems(result.getData().getDetails());

        if (fragment.getListView().getAdapter() == null) {
            fragment.getListView().setAdapter(fragment.itemsAdapter);
        }

        fragment.getListView().onLoadMoreComplete();
        // A lastpage of 1 means no more pages, so the load-more listener is removed; any other
        // value keeps it attached.
        if (fragment.itemsAdapter.getLastPage() != 1) {
            fragment.getListView().setOnLoadMoreListener(fragment.loadMoreScrollListener);
        } else if (fragment.itemsAdapter.getLastPage() == 1) {
            fragment.getListView().setOnLoadMoreListener(null);
        }
    }

    @Override
    protected void onError(int errorCode, String errorMsg) {
        super.onError(errorCode, errorMsg);
    }
}
