/*
 * Shows the gifts and likes received by one item. The item is identified by the question type,
 * voice type, question id and comment id passed in the arguments. initContent reads those
 * arguments, sets up the list and calls loadData, which posts them to items/getvoiceanduped.
 * LoadDataCallback then stores the returned lists and totals in this fragment's package-visible
 * fields and fills the adapter, and GiftAdapter reads the same fields to draw rows. A finished
 * scroll on the list calls loadData again through GiftRefreshListener.
 */
package com.zenvivel.venus.ui.gankv3;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.ItemsGetvoiceanduped;
import com.zenvivel.venus.model.ItemsGetvoiceanduped.Input;
import com.zenvivel.venus.model.ItemsGetvoiceanduped.ItemsGetvoiceandupedDataItems;
import com.zenvivel.venus.model.ItemsGetvoiceanduped.ItemsGetvoiceandupedDataUped;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.ScrollFinishListener;

import java.util.ArrayList;

public class GiftAndPraiseFragment extends BaseFragment {

    /**
     * An unset value is 0 for question type, voice type and question id, and -1 for comment id.
     * loadData leaves unset fields out of the request.
     */
    int questionType = 0;
    int voiceType = 0;
    int questionId = 0;
    int commentId = -1;
    ScrollFinishListener refreshListener = new GiftRefreshListener(this);
    BaseListAdapter<GankDataHolder> adapter = new GiftAdapter(this, activity);
    /**
     * These four fields are written by LoadDataCallback on each successful load and read by
     * GiftAdapter. items and upedItems stay null until the first reply arrives.
     */
    ArrayList<ItemsGetvoiceandupedDataItems> items;
    int itemCount;
    ArrayList<ItemsGetvoiceandupedDataUped> upedItems;
    int upCount;
    String nickName;
    private int accountId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.giftandpraise, null, false);
        return rootView;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        initData();
    }

    private void initData() {
        Bundle args = getArguments();
        if (null != args) {
            // No default is given here, so a missing key yields 0 rather than the field's initial
            // -1.
            accountId = args.getInt("accountId");
            questionType = args.getInt("questionType", 0);
            voiceType = args.getInt("voiceType", 0);
            questionId = args.getInt("questionId", 0);
            commentId = args.getInt("commentId", -1);
            nickName = args.getString("nickName");
        }

        // A transparent selector and no divider leave row styling to the item layout.
        listView.setSelector(new ColorDrawable(0));
        listView.setDivider(null);
        listView.setOnRefreshListener(refreshListener);
        listView.refresh();

        loadData();
    }

    /**
     * Turns a row into an empty section heading: it shows the title with a count of (0) and hides
     * the avatar, the texts and the more link. GiftAdapter uses it for a section with no entries.
     */
    void fillHeader(GankItemViewHolder holder, String itemName) {
        holder.headLayout.setVisibility(View.VISIBLE);
        holder.typeText.setText(itemName);
        holder.countText.setText("(" + "0" + ")");
        holder.avatar.setVisibility(View.GONE);
        holder.nameText.setVisibility(View.GONE);
        holder.contentText.setVisibility(View.GONE);
        holder.dateText.setVisibility(View.GONE);
        holder.moreText.setVisibility(View.GONE);
    }

    public void loadData() {

        ApiAsyncTask<ItemsGetvoiceanduped> task = new LoadDataCallback(this, this);
        Input input = new Input();
        // Each filter is sent only when set, so a fragment with no arguments sends an empty Input.
        if (questionType != 0) {
            input.setQuestiontype(questionType);
        }
        if (questionId != 0) {
            input.setQuestionid(questionId);
        }
        if (voiceType != 0) {
            input.setVoicetype(voiceType);
        }
        if (commentId != -1) {
            input.setCommentid(commentId);
        }
        task.send("items/getvoiceanduped", input);
    }
}
