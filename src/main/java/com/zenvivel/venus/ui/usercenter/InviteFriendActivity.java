/*
 * Lists invitation awards and lets the user claim them and share an invitation. onInitContent sets
 * up the list, then loadAwards sends promote/getawardlist through InviteAwardCallback. A claim
 * button click marks the row and sends promote/pickupaward. showShareDialog builds a ShareFragment
 * from awardData and the user info, either shown on the back stack or kept hidden in the
 * shareFragment field. Once the hidden fragment exists, it receives the share buttons' clicks, and
 * loadAwards stops showing its loading text.
 */
package com.zenvivel.venus.ui.usercenter;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.zenvivel.venus.R;
import com.zenvivel.venus.widget.HDListView;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.PromoteGetawardlist;
import com.zenvivel.venus.model.PromoteGetawardlist.PromoteGetawardlistData;
import com.zenvivel.venus.model.PromoteGetawardlist.PromoteGetawardlistDataAwards;
import com.zenvivel.venus.model.PromotePickupaward;
import com.zenvivel.venus.ui.gankv2.ShareFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.widget.EmptyViewProvider;
import com.zenvivel.venus.widget.PullStateListener;
import com.zenvivel.venus.widget.ScrollFinishListener;
import com.zenvivel.venus.widget.VoiceMessageData;

public class InviteFriendActivity extends BaseActivity {

    private ScrollFinishListener refreshListener = new InviteLoadMoreListener(
            this);

    PullStateListener loadMoreListener = new InviteScrollListener(
            this);

    PromoteGetawardlistData awardData;

    private EmptyViewProvider pullListener = new InviteEmptyViewFactory(this);

    BaseListAdapter<PromoteGetawardlistDataAwards> awardAdapter;

    ShareFragment shareFragment;

    @Override
    protected void onInitContent() {
        initList();
        loadAwards(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("邀请好友");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setIcon(new BitmapDrawable());
    }

    HDListView pullList, awardList;

    private void initList() {
        // pullList and awardList name the same HDListView.
        pullList = awardList = (HDListView) findViewById(R.id.invite_list);
        awardAdapter = new InviteAwardAdapter(this,
                InviteFriendActivity.this);
        pullList.setOnRefreshListener(refreshListener);
        pullList.setEmptyViewProvider(pullListener, 0);
        pullList.setOnLoadMoreListener(loadMoreListener);
        pullList.setAdapter(awardAdapter);
        pullList.setOnLoadMoreListener(null);
    }

    void loadAwards(boolean refresh) {
        ApiAsyncTask<PromoteGetawardlist> awardCallback = new InviteAwardCallback(
                this, InviteFriendActivity.this);
        PromoteGetawardlist.Input input = new PromoteGetawardlist.Input();
        // A refresh asks for page 0; otherwise the request asks for the page after the adapter's
        // getHighlightIndex.
        input.setStartpage(refresh ? 0 : awardAdapter.getHighlightIndex() + 1);
        // The loading text shows only until a hidden share fragment exists; after that, loads are
        // sent without it.
        if (shareFragment == null) {
            awardCallback.sendWithActivity("promote/getawardlist", input,
                    InviteFriendActivity.this, "加载中...");
        } else {
            awardCallback.send("promote/getawardlist", input);
        }
    }

    private void pickupAward(int awardid, int type) {
        ApiAsyncTask<PromotePickupaward> pickupCallback = new PickupAwardCallback(
                this, InviteFriendActivity.this);
        PromotePickupaward.Input input = new PromotePickupaward.Input();
        input.setAwid(awardid);
        input.setType(type);
        pickupCallback.send("promote/pickupaward", input);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invitate_code_define: {
                // The claim button's tag holds its row's adapter position. A row with status 1
                // switches to 2 in the list at once, before the pickup reply arrives, and the
                // claim is sent with type 0; rows in any other status ignore the click.
                int awardposition = (Integer) v.getTag();
                PromoteGetawardlistDataAwards currentAward = awardAdapter
                        .getItem(awardposition);
                if (currentAward.status == 1) {
                    currentAward.status = 2;
                    pickupAward(currentAward.awid, 0);
                    awardAdapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
            case R.id.share_more: {
                showShareDialog(true);
                break;
            }
            case R.id.share_sina_layout:
            case R.id.weixin_pyq:
            case R.id.weixin_py:
            case R.id.share_qq_layout:
            case R.id.share_tencent_layout:
                // Share buttons are forwarded only once the hidden share fragment exists; before
                // that, these clicks do nothing here.
                if (shareFragment != null) {
                    shareFragment.onClick(v);
                }
                break;
            default:
                break;
        }
        super.onClick(v);
    }

    void showShareDialog(boolean addToView) {
        // Nothing is shared until award data has loaded, and no fragment is added while the
        // activity is finishing.
        if (awardData == null || isFinishing()) {
            return;
        }
        // This local shadows the field; only the hidden branch stores it there.
        ShareFragment shareFragment = (ShareFragment) Fragment.instantiate(this,
                ShareFragment.class.getName(), null);
        shareFragment.setContentType(21);
        VoiceMessageData question = new VoiceMessageData();
        question.accountId = getUserInfo().accountId;
        question.nickname = getUserInfo().nickname;
        question.avatar = getUserInfo().avatar;
        // The shared voice and its length come from the loaded award data; the account, nickname,
        // avatar and question text come from the signed-in user.
        question.voice = awardData.voice;
        question.voiceTime = awardData.voicetime;
        question.questionType = 28;
        shareFragment.setQuestion(question);
        shareFragment.setQuestionText(getUserInfo().questionText);
        shareFragment.setContentType(28);
        FragmentTransaction ftc = getSupportFragmentManager()
                .beginTransaction();
        // With addToView, the fragment goes into content_parent_id on the back stack, so back
        // removes it. Otherwise it is added hidden to the window content and kept in the field.
        if (addToView) {
            ftc.add(R.id.content_parent_id, shareFragment, "share")
                    .addToBackStack(null);
        } else {
            shareFragment.setHidden(true);
            ftc.add(android.R.id.content, shareFragment,
                    "sharehidelistener")
                    .hide(shareFragment);
            this.shareFragment = shareFragment;
        }
        ftc.commit();
    }
}
