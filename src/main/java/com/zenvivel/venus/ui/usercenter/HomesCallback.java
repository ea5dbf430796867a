/*
 * Applies the loaded profile page data to the user center home fragment. A refreshing load
 * replaces all of homeData and redraws the profile views. A non-refreshing load copies counters
 * and a few fields into the existing homeData and updates their labels. After either, it sets up
 * the VIP, face and FM sections, then caches the profile when hosted by HomeNewActivity, or
 * configures the action bar in any other host. Success and error both stop the refresh indicator
 * first.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.lib.app.HostActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.UsercenterHomes;
import com.zenvivel.venus.model.UsercenterHomes;
import com.zenvivel.venus.model.UsercenterHomes;
import com.zenvivel.venus.ui.gankv3.HomeNewActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 加载用户个人主页数据客户端回调
 */
class HomesCallback extends ApiAsyncTask<UsercenterHomes> {

  final UserCenterHomeFragment home;
  final boolean refreshing;

  HomesCallback(final UserCenterHomeFragment home, final Fragment fragment, boolean refreshing) {
    super(fragment);
    this.home = home;
    this.refreshing = refreshing;
  }

  @Override
  protected void onError(final int errorCode, final String description) {
    super.onError(errorCode, description);
    // The refresh indicator is stopped before the activity check, so it stops even when no toast
    // can be shown.
    home.stopRefresh(false);
    if (home.getActivity() != null && !home.getActivity().isFinishing()) {
      CommonUtils.showToast(home.getActivity(), description);
    }
  }

  @Override
  protected void onSuccess(final UsercenterHomes homes) {
    home.stopRefresh(false);
    // All view updates are skipped once the activity is gone or finishing.
    if (home.getActivity() != null && !home.getActivity().isFinishing()) {
      final UsercenterHomes.UsercenterHomesData data = homes.data;
      if (refreshing) {
        home.homeData = homes.getData();
        home.refreshProfileViews();
      } else {
        // In the partial path homeData must already be loaded, because its profile is updated
        // field by field rather than replaced.
        home.homeData.profile.setPoints(data.profile.points);
        home.homeData.profile.setGold(data.profile.gold);
        home.homeData.profile.setImpactpower(data.profile.impactpower);
        home.homeData.profile.setListenpower(data.profile.listenpower);
        home.homeData.profile.setNewfanscount(data.profile.newfanscount);
        home.homeData.profile.setLocation(data.profile.location);
        home.homeData.profile.setFollowers(data.profile.followers);
        home.homeData.setPhotocount(data.photocount);
        home.homeData.profile.setNewgiftcount(data.profile.newgiftcount);
        home.homeData.profile.setTotalgiftcount(data.profile.totalgiftcount);
        home.nicknameText.setText(home.homeData.profile.nickname);
        // Counts are grouped in thousands; in a locale that groups with commas, 1234567 becomes
        // 1,234,567.
        home.followersText.setText(new DecimalFormat(",###").format(home.homeData.profile.followers) + "");
        home.listenedText.setText(new DecimalFormat(",###").format(home.homeData.profile.listenedtotal) + "");
        final String html = CommonUtils.wrapColorFont("", String.valueOf(home.homeData.photocount));
        home.photoCountText.setText("" + Html.fromHtml(html) + ")");
        // Points, gold and the new-fans badge appear only on one's own page, and gold and points
        // are also copied into the shared BaseFragment.channelInfo.
        if (!home.viewingOther) {
          home.pointsText.setText("" + new DecimalFormat(",###").format(home.homeData.profile.points));
          home.goldText.setText("" + new DecimalFormat(",###").format(home.homeData.profile.gold));
          if (data.profile.newfanscount > 0) {
            home.newFansBadge.setVisibility(View.VISIBLE);
            // A count from 1 to 9 shows as its digit, and a count above 9 gets a fixed label. A
            // count of 0 leaves the badge's visibility as it was.
            home.newFansBadge.setText(data.profile.newfanscount > 9 ? "" : String.valueOf(data.profile.newfanscount));
          }
          BaseFragment.channelInfo.gold = home.homeData.profile.gold;
          BaseFragment.channelInfo.points = home.homeData.profile.points;
        }

      }
      final String blank = "";
      // VIP types 1 and 5 each show the expiry label and their own icon. The expiry text is filled
      // only when the page's account is the logged-in user, and other types leave these views
      // untouched.
      switch (data.profile.viptypeid) {
      case 1:
        home.vipExpireText.setVisibility(View.VISIBLE);
        home.vipIcon.setVisibility(View.VISIBLE);
        // 展示VIP剩余时间只能是自己
        if (home.accountId == home.activity.getLoginUser().accountId) {
          String visitorVIP = CommonUtils.wrapColorFont("", blank);
          String remainTime = CommonUtils.wrapColorFont(blank, home.homeData.getProfile().vipexpire);
          home.vipExpireText.setText(Html.fromHtml(visitorVIP + remainTime));
        }
        break;
      case 5:
        home.vipExpireText.setVisibility(View.VISIBLE);
        home.diamondVipIcon.setVisibility(View.VISIBLE);
        // 展示VIP剩余时间只能是自己
        if (home.accountId == home.activity.getLoginUser().accountId) {
          String visitorVIP = CommonUtils.wrapColorFont("", "钻石VIP剩余时间：");
          String remainTime = CommonUtils.wrapColorFont(blank, home.homeData.getProfile().vipexpire);
          home.vipExpireText.setText(Html.fromHtml(visitorVIP + remainTime));
        }
        break;
      default:
        break;
      }
      // faceid 0 hides the introduction and face icon, and 80 shows both with the introduction
      // text. 90, 95, 100, 110 and 120 also show the face badge; any other value leaves these
      // views as they were.
      switch (data.profile.faceid) {
      case 0: // 不显示人生如照
        home.introductionLayout.setVisibility(View.GONE);
        home.faceIcon.setVisibility(View.GONE);
        break;
      case 80:
        home.faceIcon.setVisibility(View.VISIBLE);
        home.introductionLayout.setVisibility(View.VISIBLE);

        home.introductionText.setText(data.profile.introduction);
        break;
      case 95:
      case 100:
      case 90:
      case 110:
      case 120:
        home.faceBadge.setVisibility(View.VISIBLE);
        home.introductionLayout.setVisibility(View.VISIBLE);
        home.faceIcon.setVisibility(View.VISIBLE);
        home.introductionText.setText(data.profile.introduction);
        break;
      default:
        break;
      }
      final List<UsercenterHomes.UsercenterHomesDataMyfms> uhdms = data.getMyfms();
      // size() is called directly on the list, so getMyfms() must return a list, possibly empty,
      // and not null.
      if (uhdms.size() > 0) {
        home.myFmsLayout.setVisibility(View.VISIBLE);
        home.showMyFms(data.getMyfms());
      } else {
        home.myFmsLayout.setVisibility(View.GONE);
      }
      // Any host other than HomeNewActivity is cast to HostActivity to reach its support action
      // bar, so every other host must extend HostActivity.
      if (home.getActivity() instanceof HomeNewActivity) {
        home.saveProfileCache();
      } else {
        final ActionBar actionBarHelper = ((HostActivity) home.getActivity()).getSupportActionBar();
        actionBarHelper.setDisplayShowTitleEnabled(true);
        actionBarHelper.setDisplayHomeAsUpEnabled(true);
        actionBarHelper.setIcon(new BitmapDrawable());
        actionBarHelper.setTitle(home.homeData.profile.nickname + "");
        home.nicknameText.setText(home.homeData.profile.nickname);
        // The menu item is made visible only if it has already been created.
        if (home.menuItem != null)
          home.menuItem.setVisible(true);
      }

      home.followedFmCountText.setText("(" + homes.data.fldfmcount + ")");
      home.topicCountText.setText("(" + homes.data.topiccount + ")");
      home.locationText.setText(data.profile.location + "   " + home.homeData.profile.constellation);
      // On another user's page, the location label is pinned to the parent's bottom with a right
      // and bottom margin of 10dp converted to pixels.
      if (home.viewingOther) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) home.locationText.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int pad = CommonUtils.dpToPx(10, home.getActivity());
        params.setMargins(0, 0, pad, pad);
      }
      // The action layout is hidden only for account id 201.
      if (home.accountId == 201) {
        home.actionLayout.setVisibility(View.GONE);
      }
    }
  }
}
