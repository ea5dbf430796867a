/*
 * Shows the gifts tied to a question, voice or comment, with filters read from the launching
 * Intent, and opens the sender's user center on tap. findViews reads the extras, wires the
 * HDListView to the refresh listener, the adapter and this activity, and calls startRefresh. A
 * pull-to-refresh calls loadGifts(true). GiftListLoadCallback fills the adapter and attaches
 * GiftListLoadMoreListener, which calls loadGifts(false) for the next page. The adapter's
 * highlight index carries the last page number from one request to the next.
 */
package com.zenvivel.venus.ui.ganklist;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;

import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.ItemsGetitemlistbyvoice;
import com.zenvivel.venus.model.ItemsGetitemlistbyvoice.ItemsGetitemlistbyvoiceDataItems;
import com.zenvivel.venus.ui.usercenter.UsercenterActivity;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.widget.IndexListener;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;

public class GiftListActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, IndexListener{
    
    private android.support.v7.app.ActionBar actionBar;
    /**
     * Zero means "not given" for questionType, voiceType and questionId. commentId uses -1 for
     * that instead, so a comment id of 0 is still sent.
     */
    private int questionType = 0;
    private int voiceType = 0;
    private int questionId = 0;
    private int commentId = -1;
    
    @Override
    protected void setupViews() {
        super.setupViews();
        
        findViews();
    }

    /**
     * Package-visible so that GiftListLoadCallback can end the refresh and swap the load-more
     * listener.
     */
    HDListView listView;

    /** The list keeps no per-index views. */
    @Override
    public void onIndexChanged(int index) {
    }

    private void findViews(){
        listView = (HDListView) findViewById(R.id.gift_list);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getIntent().getStringExtra("nickname") + "的礼物");
        actionBar.setIcon(new BitmapDrawable());
        
        actionBar.setTitle(getIntent().getStringExtra("nickname") + "的礼物");
        
        // Missing extras fall back to the "not given" defaults above, which loadGifts leaves out
        // of the request.
        questionType = getIntent().getIntExtra("questiontype", 0);
        voiceType = getIntent().getIntExtra("voicetype", 0);
        questionId = getIntent().getIntExtra("questionid", 0);
        commentId = getIntent().getIntExtra("commentid", -1);
        listView.setOnScrollStateChangedListener(this);
        listView.setOnRefreshListener(refreshListener);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        
        listView.startRefresh();
    }
    
    /**
     * Both listeners are created with the activity and keep a reference to it for calling
     * loadGifts.
     */
    ScrollFinishListener refreshListener = new GiftListRefreshListener(this);
    
    PullStateListener loadMoreListener = new GiftListLoadMoreListener(this);
    
    /**
     * A refresh sends start page -1. A load-more sends the page after the highlight index, so
     * after page 2 it asks for 3. Each filter is added only when it differs from its "not given"
     * value.
     */
    public void loadGifts(boolean refresh){
        ApiAsyncTask<ItemsGetitemlistbyvoice> callback = new GiftListLoadCallback(this, this, refresh);
        
        ItemsGetitemlistbyvoice.Input input = new ItemsGetitemlistbyvoice.Input();

        if(!refresh){
            input.setStartpage(adapter.getHighlightIndex() + 1);
        }else{
            input.setStartpage(-1);
        }
        
        if(questionType != 0){
            input.setQuestiontype(questionType);
        }
        if(questionId != 0){
            input.setQuestionid(questionId);
        }
        if(voiceType != 0){
            input.setVoicetype(voiceType);
        }
        if(commentId != -1){
            input.setCommentid(commentId);
        }
        callback.send("items/getitemlistbyvoice",input);
    }
    
    /**
     * Package-visible because the callback and the load-more listener read its selected and
     * highlight indexes.
     */
    BaseListAdapter<ItemsGetitemlistbyvoiceDataItems> adapter = new GiftListAdapter(this, this);
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // The position is resolved through the parent's adapter, so header positions map
        // correctly, and a null item is ignored.
        ItemsGetitemlistbyvoiceDataItems item = (ItemsGetitemlistbyvoiceDataItems) parent.getAdapter().getItem(position);
        if(item != null){
            int accountid = item.getFrom().getAccountid();
            // When the sender is the signed-in user, the user center opens without a user_id
            // extra. Otherwise the sender's account id is passed.
            if(getUserInfo().accountId == accountid){
                startActivity(new Intent(this,UsercenterActivity.class));
            }else{
                Intent intent = new Intent(this,UsercenterActivity.class);
                intent.putExtra("user_id", accountid);
                startActivity(intent);
            }
        }
    }
}
