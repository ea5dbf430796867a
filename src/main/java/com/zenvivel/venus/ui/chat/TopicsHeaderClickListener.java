/*
 * Routes a click on the topic header to a screen chosen by the stored topic item's content type.
 * Nothing happens until TopicsHeaderCallback has set topicsData on the fragment. After that, each
 * click reports the visit with the type and its annotations, builds an Intent for the matching
 * activity with extras read from the annotations, and starts it from the fragment. Several listed
 * types only break, so they are reported but open nothing, and any unlisted type falls to
 * SquareSecondActivity with the type passed as qtype.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.WebViewActivity;
import com.zenvivel.venus.model.TopicsTpad.TopicsTpadDataAnnotations;
import com.zenvivel.venus.ui.channelv2.ChannelSingleActivity;
import com.zenvivel.venus.ui.gank.SubjectActivity;
import com.zenvivel.venus.ui.ganklist.AppAdviceListActivity;
import com.zenvivel.venus.ui.ganklist.SubjectListActivity;
import com.zenvivel.venus.ui.gankv2.ClassifySecondActivity;
import com.zenvivel.venus.ui.gankv2.GankActivity;
import com.zenvivel.venus.ui.gankv2.RankActivity;
import com.zenvivel.venus.ui.gankv2.SquareSecondActivity;
import com.zenvivel.venus.ui.login.CompleteFucosActivity;
import com.zenvivel.venus.ui.photosubject.PhotoSubjectActivity;
import com.zenvivel.venus.ui.treehole.TreeHoleActivity;
import com.zenvivel.venus.ui.usercenter.SettingsActivity;
import com.zenvivel.venus.ui.usercenter.UserNearbyActivity;

class TopicsHeaderClickListener implements View.OnClickListener {
    final TopicsHeaderCallback owner;

    TopicsHeaderClickListener(final TopicsHeaderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        // topicsData is only set after a header load that returned a picture, so an earlier click
        // does nothing, not even the visit report.
        if (owner.owner.topicsData != null) {
            final int contenttype = owner.owner.topicsData.getContenttype();
            final TopicsTpadDataAnnotations annotations = owner.owner.topicsData.annotations;

            // The visit is reported before the switch, so types that open no screen are still
            // reported.
            owner.owner.reportVisit(contenttype, annotations);

            // i stays null for the cases that only break; startActivity is called only inside
            // branches that have built an Intent.
            Intent i = null;
            switch (contenttype) {

                case 2: // 问题
                    i = new Intent(owner.owner.getActivity(), GankActivity.class);
                    // The same extra_from value of 23 is sent from this header to GankActivity in
                    // cases 2 and 121 and to ChannelSingleActivity in case 124.
                    i.putExtra("extra_from", 23);
                    i.putExtra("question_id", annotations.getQuestionid());
                    i.putExtra("question_type", annotations.getQuestiontype());
                    owner.owner.startActivity(i);
                    break;
                case 124: // 频道聊天
                    i = new Intent(owner.owner.getActivity(), ChannelSingleActivity.class);
                    i.putExtra("extra_from", 23);
                    i.putExtra("extra_fmid", annotations.fmid);
                    owner.owner.startActivity(i);
                    break;
                // Types 3, 8, 9, 41, 123 and 161 are listed only so that they skip the default
                // branch, which would otherwise open SquareSecondActivity.
                case 3:
                    break;
                case 4: // 话题
                    i = new Intent(owner.owner.getActivity(), SubjectActivity.class);
                    i.putExtra("subjectid", annotations.getSubjectid());
                    i.putExtra("title", annotations.title);
                    owner.owner.startActivity(i);
                    break;
                // Type 7 falls through into 11, so both open the annotation URL inside
                // WebViewActivity with its title.
                case 7:
                case 11: // 应用内打开网页
                    i = new Intent(owner.owner.getActivity(), WebViewActivity.class);
                    i.putExtra("url", annotations.getUrl());
                    i.putExtra("title", annotations.title);
                    owner.owner.startActivity(i);
                    break;
                case 8:
                    break;
                case 9:
                    break;
                case 13: // 排行榜
                    // Cases 13, 16 and 30 build their Intent from the fragment's activity field,
                    // while the other cases use getActivity().
                    i = new Intent(owner.owner.activity, RankActivity.class);
                    i.putExtra("ranktype", 0);
                    owner.owner.startActivity(i);
                    break;
                case 16: // app正版软件库
                    i = new Intent(owner.owner.activity, AppAdviceListActivity.class);
                    owner.owner.startActivity(i);
                    break;
                case 17: // 附近的人
                    i = new Intent(owner.owner.getActivity(), UserNearbyActivity.class);
                    owner.owner.startActivity(i);
                    break;
                case 28: // 外部打开链接
                    // The parsed URL goes into an ACTION_VIEW Intent, so the system chooses an
                    // outside app to open it instead of WebViewActivity.
                    final Uri uri = Uri.parse(annotations.getUrl());
                    i = new Intent(Intent.ACTION_VIEW, uri);
                    owner.owner.startActivity(i);
                    break;
                case 30: // 图集
                    i = new Intent(owner.owner.activity, PhotoSubjectActivity.class);
                    i.putExtra("subject_title", annotations.title);
                    // Unlike case 4, this case reads subjectid directly and sends it under the
                    // subject_id and subject_title keys.
                    i.putExtra("subject_id", annotations.subjectid);
                    owner.owner.startActivity(i);
                    break;
                case 31: // 设置
                    i = new Intent(owner.owner.getActivity(), SettingsActivity.class);
                    owner.owner.startActivity(i);
                    break;
                case 40: // 树洞
                    i = new Intent(owner.owner.getActivity(), TreeHoleActivity.class);
                    owner.owner.startActivity(i);
                    break;
                case 41:
                    break;
                case 104: // subject list
                    i = new Intent(owner.owner.getActivity(), SubjectListActivity.class);
                    i.putExtra("subjectid", annotations.subjectid);
                    i.putExtra("title", annotations.title);
                    owner.owner.startActivity(i);
                    break;
                case 121:
                    // Type 121 opens the same question screen as type 2, but it reads questionid
                    // directly and fixes question_type at 2 instead of taking it from the
                    // annotations.
                    i = new Intent(owner.owner.getActivity(), GankActivity.class);
                    i.putExtra("extra_from", 23);
                    i.putExtra("question_id", annotations.questionid);
                    i.putExtra("question_type", 2);
                    owner.owner.startActivity(i);
                    break;
                case 123:
                    break;
                case 161:
                    break;
                case 131: //分类
                    i = new Intent(owner.owner.getActivity(), ClassifySecondActivity.class);
                    // mtype chooses which classify id is passed; for example, mtype 3 sends
                    // classify_home plus category_id 4. An mtype outside 1 to 6 still starts
                    // ClassifySecondActivity, but with no id extra.
                    if (annotations.mtype == 1) {
                        i.putExtra("id", R.id.classify_new_personality);
                    } else if (annotations.mtype == 2) {
                        i.putExtra("id", R.id.classify_new_gank);
                    } else if (annotations.mtype == 3) {
                        i.putExtra("id", R.id.classify_home);
                        i.putExtra("category_id", 4);
                    } else if (annotations.mtype == 4) {
                        i.putExtra("id", R.id.classify_essence);
                    } else if (annotations.mtype == 5) {
                        i.putExtra("id", R.id.classify_hottest);
                    } else if (annotations.mtype == 6) {
                        i.putExtra("id", R.id.classify_nearby);
                    }
                    owner.owner.startActivity(i);
                    break;
                case 151:
                    i = new Intent(owner.owner.getActivity(), CompleteFucosActivity.class);
                    owner.owner.startActivity(i);
                    break;
                default:
                    // For example, an unlisted type 50 opens SquareSecondActivity with qtype 50.
                    i = new Intent(owner.owner.getActivity(), SquareSecondActivity.class);
                    i.putExtra("qtype", contenttype);
                    owner.owner.startActivity(i);
                    break;

            }
        }
    }
}
