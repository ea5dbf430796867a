/*
 * Shows a topic's header and lets the user take the topic on. The header includes the sender, the
 * question, a voice bubble, an optional photo and vote options. initContent reads the arguments
 * and starts a topics/view request through HeaderLoadCallback. That callback fills topicData and
 * reveals the root view, or calls openDetail when the topic status is nonzero. The record button
 * checks the sender and the vote choice, then requests a lock via questions/againstlock;
 * submitTopicAgainst posts topics/tpagainst and needs topicData loaded. The detail screen is added
 * under tag "detail", which other classes in this package look up.
 */
package com.zenvivel.venus.ui.gankv2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.QuestionsAgainstlock;
import com.zenvivel.venus.model.TopicsTpagainst;
import com.zenvivel.venus.model.TopicsView;
import com.zenvivel.venus.model.manual.LocalTopicsViewData;
import com.zenvivel.venus.ui.gank.ReportGankActivity;
import com.zenvivel.venus.ui.gankv3.GankDetailFragment2;
import com.zenvivel.venus.ui.gankv3.ReplyToolFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.BubbleListener;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDPortrait;
import com.zenvivel.venus.widget.HDVoice;

import java.util.ArrayList;

public class GankHeaderFragment extends BaseFragment implements
        View.OnClickListener, BubbleListener {
    /**
     * Kept so that a dialog left open by an earlier tap is cancelled before a new one is built.
     */
    protected Dialog dialog;
    /**
     * Set by HeaderLoadCallback.onSuccess, so it stays null until the topics/view response
     * arrives; onClick and submitTopicAgainst read it.
     */
    TopicsView.TopicsViewData topicData;
    protected int questionId;
    private LinearLayout voteLayout;
    public int questionType;
    private Button recordButton;
    /**
     * Read from the dynamic_hp argument (default false) and forwarded unchanged into the detail
     * fragment's bundle.
     */
    public boolean dynamicHp;
    
    /**
     * Serializable argument that is only passed through to the detail fragment's bundle.
     */
    private LocalTopicsViewData localData;
    /**
     * Account id of the topic's sender, set from the header response; when it equals the session
     * account, the record button shows a dialog instead of requesting the lock.
     */
    int senderAccountId;
    /**
     * Copied from topicData.pointsgiven by HeaderLoadCallback.
     */
    int pointsGiven;

    /**
     * One TextView per vote option, appended in the same order as topicData.vote.vitem.
     */
    ArrayList<TextView> voteViews=new ArrayList<TextView>();
    /**
     * Index into vote.vitem of the chosen option; -1 means none, and onClick rejects that when the
     * topic has a vote plugin.
     */
    int selectedVote = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflated without a parent and kept hidden; HeaderLoadCallback shows it only when the
        // topic status is 0, so a topic sent straight to detail never shows this header.
        rootView=inflater.inflate(R.layout.gank_header_new, null);
        rootView.setVisibility(View.INVISIBLE);
        return rootView;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        
        ((HostActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((HostActivity) getActivity()).getSupportActionBar().setIcon(new BitmapDrawable());
        // Arguments must be present; question_id and question_type read as 0 when the keys are
        // missing.
        Bundle b=getArguments();
        int qid=b.getInt("question_id");
        int qType=b.getInt("question_type");
        dynamicHp=b.getBoolean("dynamic_hp",false);
        localData = (LocalTopicsViewData)b.getSerializable("local_data");
        
        recordButton = (Button) rootView.findViewById(R.id.record_tv_btn);
        recordButton.setOnClickListener(this);
        
        questionType=qType;
        questionId=qid;
        
        rootView.findViewById(R.id.dynamic_report).setOnClickListener(this);
        // Starts the header request; everything that depends on topicData waits for that callback.
        bindHeader((ViewGroup) rootView, qid, qType);
    }

    // 获取顶部布局内容
    protected void bindHeader(ViewGroup viewGroup, final int qid,
            final int qType) {
        ImageView image = (ImageView) viewGroup.findViewById(R.id.head_addition_pic);
        
        TextView gankTitle = (TextView)viewGroup.findViewById(R.id.header_name_left);
        TextView gankQuestion = (TextView)viewGroup.findViewById(R.id.header_name_title);
        
        HDPortrait headIcon = (HDPortrait)viewGroup.findViewById(R.id.header_icon_left);
        HDVoice headVoice = (HDVoice)viewGroup.findViewById(R.id.header_voice_left);
        voteLayout = (LinearLayout)viewGroup.findViewById(R.id.item_pk_vote);
        
        // 不允许第二次点击
        headVoice.getBubbleView().setCanContinuePlay(false);
        
        // 加载头部数据
        ApiAsyncTask<TopicsView> task = new HeaderLoadCallback(this,this,qid,qType,gankTitle,gankQuestion,headIcon,headVoice, image);
        // The callback holds the ids and views so it can fill them, or call openDetail, when the
        // response comes back.
        TopicsView.Input input = new TopicsView.Input();
        input.setQuestionid(qid);
        task.send("topics/view", input);
    }
    
    // 绑定投票数据
    void bindVoteItems(TopicsView.TopicsViewData data){
        voteLayout.setVisibility(View.VISIBLE);
        // Adds one inflated row per option and records its TextView; each row's click listener
        // gets its index i, the same index that selectedVote holds.
        for(int i=0;i<data.vote.vitem.size();i++){
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.getgank_vote_item, null);
            TextView voteItem = (TextView) view.findViewById(R.id.vote_item);
            voteItem.setText(data.vote.vitem.get(i).name);
            voteLayout.addView(view);
            voteViews.add(voteItem);
            
            view.setOnClickListener(new OptionToggleClickListener(this,i));
        }
    }
    
    // 跳转到目标问题详情页面
    void openDetail(int questionId, int questionType) {
        // Runs from the network callback, so nothing happens once the activity is gone or
        // finishing.
        if(getActivity()!=null&&!getActivity().isFinishing()){
            // Inside GankActivity the detail fragment is added in place under tag "detail", with
            // any "gank_wait" fragment passed to the same transaction. Elsewhere a new
            // GankActivity is started with extra_from 25, and getActivity().finish() is called.
            if(getActivity() instanceof GankActivity){
                ((GankActivity) getActivity()).updateButtons(false, true);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                
                // Removing the wait fragment in the same transaction swaps it for the detail
                // fragment in one commit.
                Fragment waitFragment = getFragmentManager().findFragmentByTag("gank_wait");
                if(waitFragment != null){
                    transaction.remove(waitFragment);
                }
                
                new Bundle();
                Bundle bundle = new Bundle();
                bundle.putInt("question_id", questionId);
                bundle.putInt("question_type", questionType);
                bundle.putBoolean("dynamic_hp", dynamicHp);
                bundle.putSerializable("local_data", localData);
                
                Fragment fragment;
                // Type 2 uses GankDetailFragment2 with tab_me_first false; every other type uses
                // GankDetailFragment.
                if(questionType == 2){
                    bundle.putBoolean("tab_me_first", false);
                    fragment = Fragment.instantiate(getActivity(), GankDetailFragment2.class.getName(), bundle);
                }else{
                    fragment = Fragment.instantiate(getActivity(), GankDetailFragment.class.getName(), bundle);
                }
                
                // Tag "detail" is how SupportDialogFragment, SupportAnswerCallback and
                // OpenDetailClickListener find this fragment, each casting it to the class it
                // expects.
                transaction.add(android.R.id.content, fragment, "detail");
                // commitAllowingStateLoss lets the commit go through even after the activity state
                // was saved, at the cost of the change not surviving a restore.
                transaction.commitAllowingStateLoss();
            }else{
                Intent intent = new Intent(getActivity(), GankActivity.class);
                intent.putExtra("extra_from", 25);
                intent.putExtra("question_id", questionId);
                intent.putExtra("question_type", questionType);
                startActivity(intent);
                getActivity().finish();
            }
        }
    }
    
    /**
     * Goes back via goBack and then reopens the reply tool; refreshHeader does only the goBack
     * step.
     */
    public void refresh() {
        goBack();
        showReplyTool();
    }
    
    protected void refreshHeader() {
        goBack();
        
    }

    // Handle join btn
    public void requestAgainstLock() {
        ApiAsyncTask<QuestionsAgainstlock> task1 = new AgainstLockCallback2(this, this);
        QuestionsAgainstlock.Input in = new QuestionsAgainstlock.Input();
        in.setQuestiontype(questionType);
        in.setQuestionid( questionId);
        task1.send( "questions/againstlock", in);
    }

    /**
     * Posts topics/tpagainst with the session location and an optional photo; with a vote plugin,
     * selectedVote must be a valid index into vote.vitem, and the record button rejects -1 before
     * requesting the lock.
     */
    void submitTopicAgainst(int mode, int radioVoteId, int questionId, int voicetime, String city, 
            String photo, String voice, boolean shared) {
        ApiAsyncTask<TopicsTpagainst> task = new TpAgainstCallback(this, this);
        TopicsTpagainst.Input in = new TopicsTpagainst.Input();
        in.setQuestionid(questionId);
        in.setVoice(voice);
        in.setVoicetime(voicetime);
        in.setLng("" + getApp().getUserSession().lng);
        in.setLat("" + getApp().getUserSession().lat);
        in.setCity(getApp().getUserSession().location);
        // Photo is set only when non-null and non-empty; shared is sent as 1 or 0.
        if (photo!=null&&!"".equals(photo)) {
            in.setPhoto(photo);
        }
        if (topicData.plugins != 0) {
        	in.setRadiovoteid(topicData.vote.vitem.get(selectedVote).id_);
        }
        in.setShared(shared ? 1 : 0);
        task.send("topics/tpagainst", in);
    }
    
    /**
     * Required by BubbleListener; HeaderLoadCallback registers this fragment on the voice bubble,
     * but both callbacks are empty.
     */
    @Override
    public void onBubbleSelected(HDBubbleView bubbleView) {

    }

    @Override
    public void onBubbleUpdated(HDBubbleView bubbleView, int oldState,
            boolean isPlaying) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_tv_btn:
                // A sender taking on their own topic gets a dialog instead of a lock request; any
                // earlier dialog is cancelled first so only one shows.
                if(senderAccountId == getApp().getUserSession().accountId){
                    PopupConfig popupConfig = new PopupConfig();
                    if(dialog != null){
                        dialog.cancel();
                    }
                    popupConfig.setPositiveText(getString(R.string.dialog_title));
                    popupConfig.setNegativeText(getString(R.string.cant_post_self_gank));
                    popupConfig.setTitle("关闭");
                    popupConfig.setMessage("");
                    popupConfig.setPositiveListener(new CancelDialogClickListener(this));
                    
                    // A dialog is created only while activity is set, and shown only if one exists
                    // and is not already showing.
                    if(activity!=null){
                    	dialog = activity.createDialog(popupConfig);
                    }
                    
                    if(dialog!=null && !dialog.isShowing()){
                        dialog.show();
                    }
                }else{
    			    // With a vote plugin and no option chosen, the toast shows and break leaves
    			    // the switch without requesting the lock.
    			    if (topicData.plugins != 0) {
    			        if (selectedVote == -1) {
    			            CommonUtils.showToast(getActivity(), "您还没有选择投票");
    			            break;
    			        }
    			    }
                    
                    openScreen("抢杠中");
                    requestAgainstLock();
                }
                
                break;
            case R.id.dynamic_report:
                // Opens the report screen for this question with comment id 0 and voice type 1.
                Intent reportIntent = new Intent(getActivity(), ReportGankActivity.class);
                reportIntent.putExtra("questiontype", questionType);
                reportIntent.putExtra("commentid", 0);
                reportIntent.putExtra("questionid", questionId);
                reportIntent.putExtra("voicetype", 1);
                startActivity(reportIntent);
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any existing reply_tool_fragment in a single transaction, so at most one is
     * attached under that tag; it goes on the back stack, so Back removes it with a fade.
     */
    public void showReplyTool(){
        Bundle b = new Bundle();
        b.putBoolean("init_bounce", true);
        FragmentManager mgr = getFragmentManager();
        FragmentTransaction tx= mgr.beginTransaction();
        Fragment oldFragment = mgr.findFragmentByTag("reply_tool_fragment");
        if (oldFragment!=null) {
            tx.remove(oldFragment);
        }
        
        Fragment fragment = Fragment.instantiate(getActivity(), ReplyToolFragment.class.getName(), b);
        ((ReplyToolFragment) fragment).setStatus(117);
        ((ReplyToolFragment) fragment).setCallback(new VoicePlayCallback(this));
        tx.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out)
                .add(android.R.id.content, fragment,
                "reply_tool_fragment")
                .addToBackStack((String) null).commitAllowingStateLoss();
    }
}
