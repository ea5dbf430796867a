/*
 * Handles a tap on one carousel ad. It first reports the visit through the fragment with the ad's
 * slot position, gtype and anno. It then picks a target screen from the ad's gtype, and for gtypes
 * 2 and 131 from a sub-type in anno, and starts that screen from the fragment. Each branch copies
 * the fields it needs from ad.anno into Intent extras; a gtype or sub-type with no branch starts
 * nothing. The listener keeps no state beyond the fragment, position and ad given at construction.
 */
package com.zenvivel.venus.ui.gankv3;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.base.WebViewActivity;
import com.zenvivel.venus.model.TopicsTpsquare;
import com.zenvivel.venus.ui.channelv2.ChannelActivity;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;
import com.zenvivel.venus.ui.gank.SubjectActivity;
import com.zenvivel.venus.ui.ganklist.AppAdviceListActivity;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.photosubject.PhotoSubjectActivity;
import com.zenvivel.venus.ui.shop.ShoppingActivity;
import com.zenvivel.venus.ui.treehole.TreeHoleActivity;

/**
 * One instance is made per carousel page; CarouselAdapter passes i+1, so position starts at 1.
 */
class CarouselAdClickListener implements View.OnClickListener {
	final FeedHomeFragment fragment;
	int position;
	TopicsTpsquare.TopicsTpsquareDataAd ad;

	public CarouselAdClickListener(FeedHomeFragment fragment, int position,
			TopicsTpsquare.TopicsTpsquareDataAd ad) {
		this.fragment = fragment;
		this.position = position;
		this.ad = ad;
	}

	@Override
	public void onClick(View v) {
		Log.i("info", "pos---" + position);
		// The visit is reported before any navigation, so it is sent even when no branch below
		// matches.
		fragment.reportAdVisit(position, ad.getGtype(), ad.anno);
		Intent intent;
		switch (ad.getGtype()) {
		case 2:
			// Both known question types open the same screen with the same extras, and qtype is
			// passed through unchanged; any other qtype opens nothing.
			switch (ad.anno.qtype) {
			case 1:
				intent = new Intent(fragment.getActivity(), GankActivity.class);
				// 标记来源
				intent.putExtra("extra_from", 23);
				intent.putExtra("question_id", ad.anno.qid);
				intent.putExtra("question_type", ad.anno.qtype);
				fragment.startActivity(intent);
				break;
			case 2:
				intent = new Intent(fragment.getActivity(), GankActivity.class);
				// 标记来源
				intent.putExtra("extra_from", 23);
				intent.putExtra("question_id", ad.anno.qid);
				intent.putExtra("question_type", ad.anno.qtype);
				fragment.startActivity(intent);
				break;
			default:
				break;
			}
			break;
		// Unlike gtype 2, this case fixes question_type at 2 instead of reading anno.qtype, and
		// sets no extra_from.
		case 121:
			intent = new Intent(fragment.getActivity(), GankActivity.class);
			intent.putExtra("question_id", ad.anno.qid);
			intent.putExtra("question_type", 2);
			fragment.startActivity(intent);
			break;
		case 4:
			intent = new Intent(fragment.getActivity(), SubjectActivity.class);
			intent.putExtra("subjectid", ad.anno.subjectid);
			intent.putExtra("title", ad.anno.title);
			fragment.startActivity(intent);
			break;
		// 网页跳转
		case 7:
			intent = new Intent(fragment.getActivity(), WebViewActivity.class);
			// The webstr flag is the only difference between this branch (false) and gtype 28
			// (true); both pass urla and title.
			intent.putExtra("webstr", false);
			intent.putExtra("url", ad.anno.urla);
			intent.putExtra("title", ad.anno.title);
			fragment.startActivity(intent);
			break;
		// 网页跳转（webstr）
		case 28:
			intent = new Intent(fragment.getActivity(), WebViewActivity.class);
			intent.putExtra("webstr", true);
			intent.putExtra("url", ad.anno.urla);
			intent.putExtra("title", ad.anno.title);
			fragment.startActivity(intent);
			break;
		// 跳转到图片专题
		case 30:
			intent = new Intent(fragment.getActivity(), PhotoSubjectActivity.class);
			intent.putExtra("subject_title", ad.anno.title);
			intent.putExtra("subject_id", ad.anno.subjectid);
			fragment.startActivity(intent);
			break;
		// 频道的广告事件处理
		case 124:
			intent = new Intent(fragment.getActivity(), ChannelSingleActivity.class);
			intent.putExtra("extra_fmid", ad.anno.channelid);
			fragment.startActivity(intent);
			break;
		// 挂件跳转
		case 131:
			// Sub-type 1 opens no screen and only shows a notice; intent is set to null only so
			// the variable stays assigned. An mtype outside 1 to 6 does nothing.
			switch (ad.anno.mtype) {
			case 1:
				intent = null;
				Toast.makeText(fragment.getActivity(), "陌生人看照片已取消", Toast.LENGTH_LONG).show();
				break;
			case 2:
				intent = new Intent(fragment.getActivity(), ChannelActivity.class);
				fragment.startActivity(intent);
				break;

			case 3:
				intent = new Intent(fragment.getActivity(), TreeHoleActivity.class);
				fragment.startActivity(intent);
				break;
			case 4:
				intent = new Intent(fragment.getActivity(), ClassifySecondActivity.class);
				// The extra carries a view id resource as a plain int, so the target screen
				// receives the value of R.id.classify_pk.
				intent.putExtra("id", R.id.classify_pk);
				fragment.startActivity(intent);
				break;
			case 5:
				intent = new Intent(fragment.getActivity(), ShoppingActivity.class);
				// Both flags come from application-wide state. The url extra is added only when
				// currentLabel is non-empty, so a null or empty label leaves it absent.
				intent.putExtra("show_fragment",
						VenusApplication.getInstance().enabled);
				if (!TextUtils.isEmpty(VenusApplication.getInstance().currentLabel)) {
					intent.putExtra("url",
							VenusApplication.getInstance().currentLabel);
				}
				fragment.startActivity(intent);
				break;
			case 6:
				intent = new Intent(fragment.getActivity(), AppAdviceListActivity.class);
				fragment.startActivity(intent);
				break;
			}
			break;
		}
	}
}
