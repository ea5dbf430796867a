/*
 * Lists a channel's topics and offers per-topic unpin, delete and pin actions. initContent reads
 * the channel id, wires long-click and item-click listeners, and requests the first page through
 * loadTopics; later pages use the adapter's highlight index. A long-press reaches showTopicMenu,
 * whose choices go to TopicDialogClickListener. Delete and pin each pass through a confirmation
 * built by confirmDeleteTopic or confirmPinTopic, whose positive listeners carry the topic onward,
 * while unpinTopic sends at once. Each request callback gets this fragment and the topic, and the
 * dialog field keeps the latest confirmation so that a listener can cancel it.
 */
package com.zenvivel.venus.ui.channelv2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.zenvivel.venus.widget.PullStateListener;
import android.view.View;

import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.FmtopicsUdel;
import com.zenvivel.venus.model.FmtopicsUdel;
import com.zenvivel.venus.model.FmtopicsUgettopics;
import com.zenvivel.venus.model.FmtopicsUgettopics;
import com.zenvivel.venus.model.FmtopicsUgettopics;
import com.zenvivel.venus.model.FmtopicsUgettopics;
import com.zenvivel.venus.model.FmtopicsUsettop;
import com.zenvivel.venus.model.FmtopicsUsettop;
import com.zenvivel.venus.model.FmtopicsUsettopic;
import com.zenvivel.venus.model.FmtopicsUsettopic;
import com.zenvivel.venus.ui.gankv2.GankBaseListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;

public class ChannelTopicFragment extends GankBaseListFragment<FmtopicsUgettopics.FmtopicsUgettopicsDataTopic> {
    /**
     * Intent key for the channel id; -1 is used when it is missing.
     */
    public static String EXTRA_PROGRAM_FM_ID = "program_fm_id";
    private int fmId = -1;
    FmtopicsUgettopics.FmtopicsUgettopicsData topicsData;
    /**
     * Holds the most recent confirmation dialog; it is overwritten by each confirm call, and
     * PinConfirmListener cancels it.
     */
    Dialog dialog;

    View.OnClickListener menuClickListener = new SetTopClickListener(this);

    /** itemsAdapter under its own type, as the topic callbacks use it. */
    TopicListAdapter adapter;

    PullStateListener loadMoreListener = new TopicLoadMoreListener(this);

    @SuppressLint("InflateParams")
    @Override
    protected void initContent(Bundle $savedInstanceState) {
        super.initContent($savedInstanceState);
        // Throws ClassCastException if the host activity is not a BaseActivity.
        activity = (BaseActivity) getActivity();
        fmId = getActivity().getIntent().getIntExtra(EXTRA_PROGRAM_FM_ID, -1);
        getListView().setOnRefreshListener(bottomListener);
        getListView().setDivider(null);
        getListView().setSelector(new ColorDrawable(0));
        getListView().setOnItemLongClickListener(
                new TopicLongClickListener(this));
        getListView().setOnItemClickListener(new TopicItemClickListener(this));
        // Assigned before loadTopics because later pages read itemsAdapter's highlight index.
        itemsAdapter = adapter = new TopicListAdapter(this, getActivity());


        loadTopics(true, true);
    }

    @Override
    public void setListShownInternal(boolean refresh,
                                     boolean usecache) {
        super.setListShownInternal(refresh, usecache);
        loadTopics(refresh, usecache);
    }

    /**
     * When refresh is true, page -1 is requested. Otherwise the page after itemsAdapter's highlight
     * index is requested. usecache is not read.
     */
    void loadTopics(boolean refresh, boolean usecache) {
        ApiAsyncTask<FmtopicsUgettopics> c = new TopicListCallback(this, getActivity(),
                refresh);
        FmtopicsUgettopics.Input input = new FmtopicsUgettopics.Input();
        input.setFmid(fmId);
        if (refresh) {
            input.setPage(-1);
        } else {
            input.setPage(itemsAdapter.getHighlightIndex() + 1);
        }
        c.send("fmtopics/ugettopics", input);

    }

    void showTopicMenu(FmtopicsUgettopics.FmtopicsUgettopicsDataTopic item) {
        // TopicLongClickListener calls this only for roles 1, 2 and 3, each of which makes
        // buildMenuItems return a non-null array.
        new AlertDialog.Builder(getActivity()).setItems(buildMenuItems(item),
                new TopicDialogClickListener(this, item)).show();
    }

    /**
     * Roles 1 and 3 get two entries (unpin, then delete), role 2 gets only the unpin entry, and
     * any other role gets null. For example, role 3 produces a two-item array.
     */
    private String[] buildMenuItems(FmtopicsUgettopics.FmtopicsUgettopicsDataTopic topic) {
        String[] menuItems = null;
        if ((topic.role != 1)
                && (topic.role != 3))
        {
            if (topic.role == 2) {
                menuItems = new String[1];
                menuItems[0] = "取消置顶";
            }
        } else {
            menuItems = new String[2];
            menuItems[0] = "取消置顶";
            menuItems[1] = "删除";
        }
        return menuItems;
    }

    void unpinTopic(final FmtopicsUgettopics.FmtopicsUgettopicsDataTopic model) {
        ApiAsyncTask<FmtopicsUsettopic> c = new SetTopCallback(this, this, model);
        FmtopicsUsettopic.Input input = new FmtopicsUsettopic.Input();
        input.setFmid(fmId);
        input.setId_(model.id_);
        // Sent as type 1 to fmtopics/usettopic, whereas pinTopic sends type 0 to the separate
        // endpoint fmtopics/usettop.
        input.setType(1);
        c.send("fmtopics/usettopic", input);

    }

    void confirmDeleteTopic(final FmtopicsUgettopics.FmtopicsUgettopicsDataTopic model) {
        PopupConfig c = new PopupConfig();
        c.setNegativeText("你确定要删除此杠题？");
        c.setPositiveListener(new TopicDeleteClickListener(this,
                model));
        // createDialog may return null, which is checked, and the isShowing guard keeps the same
        // dialog from being shown twice.
        dialog = ((BaseActivity) getActivity()).createDialog(c);
        if ((dialog != null) && (!dialog.isShowing())) {
            dialog.show();
        }

    }

    void deleteTopic(final FmtopicsUgettopics.FmtopicsUgettopicsDataTopic model) {
        ApiAsyncTask<FmtopicsUdel> c = new DeleteTopicCallback(this, this,
                model);
        FmtopicsUdel.Input input = new FmtopicsUdel.Input();
        input.setFmid(fmId);
        // The topic's id_ is sent in the topicid field rather than id_.
        input.setTopicid(model.id_);
        c.send("fmtopics/udel", input);
    }

    void confirmPinTopic(final FmtopicsUgettopics.FmtopicsUgettopicsDataTopic model) {
        PopupConfig c = new PopupConfig();
        c.setNegativeText("你确定要在频道主页优先提示吗？");
        // When the user confirms, the listener cancels this dialog and then calls pinTopic with
        // the same model.
        c.setPositiveListener(new PinConfirmListener(this, model));
        dialog = ((BaseActivity) getActivity()).createDialog(c);
        if ((dialog != null) && (!dialog.isShowing())) {
            dialog.show();
        }
    }

    void pinTopic(final FmtopicsUgettopics.FmtopicsUgettopicsDataTopic model) {
        // On success, the callback marks every listed topic with this id_ as pinned and refreshes
        // the list.
        ApiAsyncTask<FmtopicsUsettop> c = new PinTopicCallback(this,
                this, model);
        FmtopicsUsettop.Input input = new FmtopicsUsettop.Input();
        input.setFmid(fmId);
        input.setId_(model.id_);
        input.setType(0);
        c.send("fmtopics/usettop", input);
    }

}
