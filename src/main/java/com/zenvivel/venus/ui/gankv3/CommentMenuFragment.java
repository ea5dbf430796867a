/*
 * Shows a popup action menu for one voice item or comment and handles its four rows: download or
 * tip, favorite, share, and delete or report. Callers set the item and context through
 * setGankItem, setComment, setVoiceId, setSourceType, setShareTitle and setWxApi, and assign
 * voiceDownloader, before calling showMenu. showMenu stores its arguments in fields and fills the
 * rows, and onClick later reads those fields to decide what each row does. sourceType picks which
 * stored item (gankItem, topicComment, comment or replyComment) supplies the ids for gifts,
 * sharing and reports. Deleting goes through showDeleteConfirm to DeleteVoiceClickListener and
 * DeleteVoiceCallback, which read back commentAdapter, commentPosition, topicData,
 * discussImageHost and tipDialog from this fragment.
 */
package com.zenvivel.venus.ui.gankv3;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.CommentsGetcommentlist;
import com.zenvivel.venus.model.Common$Hcomment;
import com.zenvivel.venus.model.TopiccommentsGetcommentlist;
import com.zenvivel.venus.model.TopicsView;
import com.zenvivel.venus.ui.gank.ItemsActivity;
import com.zenvivel.venus.ui.gank.ReportGankActivity;
import com.zenvivel.venus.ui.gankv2.GiftItemsFragment;
import com.zenvivel.venus.ui.gankv2.ShareFragment2;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDBubbleView;
import com.zenvivel.venus.widget.HDVoice;
import com.zenvivel.venus.widget.VoiceMessageData;
import com.zenvivel.venus.download.DownloadManager;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.io.File;

public class CommentMenuFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Static, so it is shared by every instance; the delete path clears it before stopping the
     * "bubble" player tag.
     */
    public static boolean bubblePlaying;
    public HDVoice ownerVoice;

    public  BaseListAdapter commentAdapter;
    public TopicsView.TopicsViewData topicData;
    public TextView contentView;
    public  int commentPosition;

    public DownloadManager voiceDownloader;
    public HDVoice topVoice ;
    public HDVoice bottomVoice ;

    /**
     * Set to true once a download task has been queued from the menu.
     */
    public  boolean isSaved = false;

    TextView reportText;
    TextView blacklistText;
    TextView downloadText;
    TextView collectText;
    LinearLayout followLinear;
    private LinearLayout titleLinear;
    private LinearLayout shieldingLinear;
    private LinearLayout checkShieldingLinear;
    private LinearLayout reportLinear;
    private LinearLayout blacklistLinear;
    /**
     * The current tip or confirmation dialog, shared with DismissClickListener and
     * DeleteVoiceClickListener, which cancel it when their button is pressed.
     */
    Dialog tipDialog;

    View menuView = null;

    CommentViewHolder2 viewHolder;
    private boolean isDownloadMode;
    private int ownerAccountId;
    private VoiceMessageData gankItem;

    protected int authorId;
    public int voiceId;
    public int questionId;
    private Common$Hcomment comment;
    private String shareTitle;
    private IWXAPI wxApi;
    public View headerView;
    public View discussImageHost;

    private int bubbleStyle;
    private int bubbleScene;
    private int sourceType;

    private CommentsGetcommentlist.CommentsGetcommentlistDataComments replyComment;
    private TopiccommentsGetcommentlist.TopiccommentsGetcommentlistDataComments topicComment;

    /**
     * Only one menu dialog is kept; showMenu cancels a visible one before building the next, and
     * dismissMenu cancels it after a row is handled.
     */
    private Dialog menuDialog;

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
    }

    /**
     * Inflates a fresh menu view and dialog on every call, sets each row's icon, label and tag
     * from the arguments, attaches this fragment as the click listener and shows the dialog. The
     * arguments are saved to fields first because onClick reads them later. The bubbleStyle
     * argument is read only for the downloader lookup, while the bubbleStyle field receives the
     * sourceType argument.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showMenu(boolean isDownloadMode,int ownerAccountId,int isFavorited,int bubbleStyle,int scene,CommentViewHolder2 holder,int authorId,int sourceType) {
        if(menuDialog != null && menuDialog.isShowing()){
            menuDialog.cancel();
        }
        this.isDownloadMode = isDownloadMode;
        this.ownerAccountId = ownerAccountId;
        this.bubbleScene = scene;
        viewHolder = holder;
        this.authorId = authorId;
        this.bubbleStyle = sourceType;


        menuView = LayoutInflater.from(activity).inflate(R.layout.usercenter_dialog_back, null);
        reportText = (TextView)menuView.findViewById(R.id.usercenter_dialog_report);
        followLinear = (LinearLayout) menuView.findViewById(R.id.follow_linear);
        titleLinear = (LinearLayout) menuView.findViewById(R.id.usercenter_dialog_title_lienar);
        shieldingLinear = (LinearLayout) menuView.findViewById(R.id.shielding_linear);
        checkShieldingLinear = (LinearLayout) menuView.findViewById(R.id.check_shielding_linear);
        reportLinear = (LinearLayout) menuView.findViewById(R.id.report_linear);
        blacklistLinear = (LinearLayout) menuView.findViewById(R.id.blaklist_linear);
        blacklistText = (TextView)menuView.findViewById(R.id.usercenter_dialog_blaklist);
        downloadText = (TextView)menuView.findViewById(R.id.usercenter_dialog_shielding);
        collectText = (TextView)menuView.findViewById(R.id.usercenter_dialog_check_shielding);

        titleLinear.setVisibility(View.GONE);

        // In download mode the shielding row's tag is the label itself; onClick compares the tag
        // with the not-yet-downloaded label, so a row already marked as downloaded only closes the
        // menu.
        if( this.isDownloadMode == true){
            // Looks up existing download tasks by the bubbleStyle argument; a non-empty list shows
            // the highlighted icon and the downloaded label.
            if(voiceDownloader.getTasks(bubbleStyle)!=null && voiceDownloader.getTasks(bubbleStyle).size()>0 ){
                setMenuItem(R.drawable.com_downhighlight,downloadText,"已下载");
                shieldingLinear.setOnClickListener(this);
                shieldingLinear.setTag("已下载");
            }else {
                setMenuItem(R.drawable.com_down,downloadText,"下载");
                shieldingLinear.setOnClickListener(this);
                shieldingLinear.setTag("下载");
            }

        }else {
            // Outside download mode the same row becomes the tip (gift) entry.
            setMenuItem(R.drawable.com_money,downloadText,"打赏");
            shieldingLinear.setOnClickListener(this);
            shieldingLinear.setTag("赏");
        }

        // Any exception while reading the account is only printed, and the menu is still built
        // with the label at its default alpha.
        try{
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // View alpha ranges from 0 to 1
                if(this.ownerAccountId == activity.getAccount().accountId )
                    downloadText.setAlpha(100 / 255f);
                else  downloadText.setAlpha(1f);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // Only the value 1 counts as favorited; 0 or any other value shows the plain favorite
        // label.
        if(isFavorited==1)
            setMenuItem(R.drawable.com_more_sc_highlight,collectText,"取消收藏");
        else setMenuItem(R.drawable.com_more_sc,collectText,"收藏");

        setMenuItem(R.drawable.com_more_fx,reportText,"分享");

        // The authorId > 0 check keeps an unset id of 0 from matching an account id of 0. The
        // Integer tag (1 for delete, 2 for report) is what onClick reads to choose the action.
        if(authorId > 0 && authorId == activity.getAccount().accountId )
        {
            blacklistLinear.setTag(1);
            setMenuItem(R.drawable.com_more_jubao,blacklistText,"删除");
        }
        else
        {
            blacklistLinear.setTag(2);
            setMenuItem(R.drawable.com_more_jubao,blacklistText,"举报");
        }


        // A new Dialog is created on every call; it closes when the user touches outside it.
        menuDialog = new Dialog(activity, R.style.ListItemDialog);
        menuDialog.setCanceledOnTouchOutside(true);

        RelativeLayout.LayoutParams lp_menu_dialog = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The content fills the width minus 20dp on each side and wraps its height.
        lp_menu_dialog.setMargins(CommonUtils.dpToPx(20, activity), 0, CommonUtils.dpToPx(20, activity), 0);
        menuDialog.setContentView(menuView, lp_menu_dialog);

        reportLinear.setOnClickListener(this);
        checkShieldingLinear.setOnClickListener(this);
        blacklistLinear.setOnClickListener(this);

        // Shows the dialog only after every row listener is attached.
        if (menuDialog != null)
            menuDialog.show();

    }


    /**
     * setCompoundDrawables does not size the drawable itself, so its bounds are set to the
     * intrinsic size first; without this the icon would not be drawn.
     */
    private void setMenuItem(int idDrawable, TextView shieldingText, String label) {
        Drawable d_del = getResources().getDrawable(idDrawable);
        d_del.setBounds(0, 0, d_del.getIntrinsicWidth(),d_del.getIntrinsicHeight());
        shieldingText.setCompoundDrawables(d_del, null, null,null);
        shieldingText.setText(label);
    }

    @Override
    public void onClick(View v) {
        // Every case that reaches break falls through to dismissMenu at the end; the early returns
        // skip it, so the menu stays open after those toasts, while the tip paths cancel the menu
        // themselves.
        switch (v.getId()) {
            case R.id.shielding_linear:

                if( this.isDownloadMode == true){
                    try {
                        // The download folder must exist before a task is queued; if mkdirs fails,
                        // a toast asks for storage and the click ends with the menu still open.
                        File downloadDir = new File( AppConfig.getDownloadDir( getActivity() ) + "/" + DownloadConfig.FOLDER_NAME );
                        if ( !downloadDir.exists() || !downloadDir.isDirectory() ) {
                            if ( !downloadDir.mkdirs() ) {
                                CommonUtils.showToast( getActivity(), "请插入SD卡" );
                                return;
                            }
                        }
                    }catch(Exception e){
                        CommonUtils.showToast( getActivity(), "创建文件夹失败" );
                        return;
                    }
                    // Only the not-yet-downloaded tag queues a task, and tasks start right away.
                    if ( voiceDownloader != null && "下载".equals( v.getTag() ) ) {
                        voiceDownloader.addTask( gankItem, "/", DownloadConfig.FOLDER_NAME );
                        voiceDownloader.startTasks();
                        isSaved = true;
                        CommonUtils.showToast( getActivity(), "已保存至'我' - '下载与收藏'中" );
                    }
                } else{
                    // Tipping yourself is refused: the menu is closed and a tip dialog is shown
                    // instead.
                    if(ownerAccountId == activity.getAccount().accountId){
                        menuDialog.cancel();
                        showTip("您不能打赏给自己!");

                        return;
                    }
                    Intent in = new Intent( getActivity(), ItemsActivity.class );
                    Bundle b = new Bundle();
                    // sourceType 1 takes its ids from gankItem. If that item belongs to the
                    // current account the click returns without opening the gift screen.
                    if(sourceType == 1){
                        if (gankItem != null){
                            if(getActivity() instanceof BaseActivity){
                                if(gankItem.accountId ==  ((BaseActivity)getActivity()).getAccount().accountId)
                                    return;
                            }
                            b.putInt( "questiontype", gankItem.questionType );
                            b.putInt( "questionid", gankItem.questionId );
                            b.putInt( "voicetype", gankItem.voiceType );
                            b.putString( "nickname", gankItem.nickname );
                        }
                    }else if(sourceType == 3 || sourceType == 7){
                        if (topicComment != null){
                            if(getActivity() instanceof BaseActivity){
                                if(topicComment.sentby.accountid ==  ((BaseActivity)getActivity()).getAccount().accountId)
                                    return;
                            }
                            b.putInt( "questiontype", 2);
                            b.putInt( "questionid", topicComment.questionid );
                            b.putInt( "voicetype", 3 );
                            b.putInt("commentid",topicComment.id_);
                            b.putString( "nickname", topicComment.sentby.nickname );
                        }else if(comment != null){
                            if(getActivity() instanceof BaseActivity){
                                if(comment.sentby.accountid ==  ((BaseActivity)getActivity()).getAccount().accountId)
                                    return;
                            }
                            b.putInt( "questiontype", 2);
                            b.putInt( "questionid", questionId );
                            b.putInt( "voicetype", 3 );
                            b.putInt("commentid",comment.id_);
                            b.putString( "nickname", comment.sentby.nickname );
                        }else if(gankItem != null){
                            if(getActivity() instanceof BaseActivity){
                                if(gankItem.accountId ==  ((BaseActivity)getActivity()).getAccount().accountId)
                                    return;
                            }
                            b.putInt( "questiontype", gankItem.questionType );
                            b.putInt( "questionid", gankItem.questionId );
                            b.putInt( "voicetype", gankItem.voiceType );
                            b.putString( "nickname", gankItem.nickname );
                        }
                    }else if(sourceType == 2){
                        if (replyComment != null){
                            if(getActivity() instanceof BaseActivity){
                                if(replyComment.sentby.accountid ==  ((BaseActivity)getActivity()).getAccount().accountId)
                                    return;
                            }
                            b.putInt( "questiontype", 1);
                            b.putInt( "questionid", replyComment.questionid );
                            b.putInt( "voicetype", 3 );
                            b.putInt("commentid",replyComment.id_);
                            b.putString( "nickname", replyComment.sentby.nickname );
                        }
                    }
                    // With an unmatched sourceType or no stored item the bundle stays empty and
                    // the gift fragment is still added.
                    Fragment fragment = Fragment.instantiate( activity, GiftItemsFragment.class.getName(), b );

                    FragmentManager fm = activity.getSupportFragmentManager();
                    // Added to the back stack so Back removes the gift overlay; it is placed over
                    // android.R.id.content with fade in and out on push and pop.
                    FragmentTransaction ft = fm.beginTransaction().addToBackStack(null);
                    ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in, android.R.anim.fade_out);
                    ft.add( android.R.id.content, fragment, "items" ).commit();
                    break;
                }
                break;
            case R.id.check_shielding_linear:
                toggleFavorite();
                break;
            case R.id.report_linear:
                // The share fragment receives the item matching sourceType, with the same order of
                // preference for types 3 and 7 as the gift path.
                ShareFragment2 shareFragment = (ShareFragment2) Fragment.instantiate( activity, ShareFragment2.class.getName(), null );
                shareFragment.setShareType(sourceType);
                if (sourceType == 1) {
                    if(gankItem!=null)
                    shareFragment.setQuestion(gankItem);
                } else if (sourceType == 2) {
                    shareFragment.setComment(replyComment);
                } else if (sourceType == 3 || sourceType == 7) {
                   if(topicComment != null)
                    shareFragment.setTopicComment(topicComment);
                   else if(comment != null)
                       shareFragment.setHComment(comment,questionId);
                    else if(gankItem != null)
                       shareFragment.setQuestion(gankItem);

                }else if(sourceType ==1){
                    shareFragment.setQuestion(gankItem);
                }

                // The voiceId field is passed as the share question type.
                shareFragment.setQuestionType(voiceId);

                shareFragment.setWxApi(getWxApi());
                shareFragment.setMessage(shareTitle);
                shareFragment.setFromSource(120);
                FragmentManager fm = activity.getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction().addToBackStack(null);
                ft.add(android.R.id.content, shareFragment, "" );
                ft.commit();
                break;
            case R.id.blaklist_linear:
                // The tag set in showMenu is an Integer; if the cast fails the click ends without
                // closing the menu.
                int tag = 0;
                try {
                    tag = (Integer)v.getTag();
                }catch (Exception e){
                    e.printStackTrace();
                    return;
                }

                // Delete stops any bubble playback first, then asks for confirmation; the request
                // is sent only from the confirmation button.
                if(tag == 1){
                    bubblePlaying = false;
                    PlayerManager.getInstance().stopByTag( "bubble" );
                    // Arguments map into DeleteVoiceClickListener as: bubbleStyle becomes
                    // commentId, questionId (or gankItem.questionId when it is 0 or less) stays
                    // questionId, voiceId (or gankItem.questionType) becomes questionType, and the
                    // last value becomes voiceType. For example, bubbleStyle 5 gives voiceType 3
                    // and the callback updates a comment row, while bubbleStyle 0 gives voiceType
                    // 2 and the callback updates topicData. gankItem must be set whenever
                    // questionId or voiceId is not positive.
                    showDeleteConfirm(this.viewHolder.discussVoice.getBubbleView(),bubbleStyle,(questionId > 0 ? questionId : gankItem.questionId),(voiceId > 0 ? voiceId : gankItem.questionType),(bubbleStyle > 0 ? 3 : 2));
                    break;
                }

                // The report screen is started even if no branch adds extras, for example
                // sourceType 1 with gankItem null.
                Intent intent_report = new Intent( getActivity(), ReportGankActivity.class );

                if(sourceType == 1){
                    if(gankItem != null){
                        if(gankItem.friend == 2){
                            //You can't report own voice
                            menuDialog.cancel();
                            showTip("您无法举报自己的语音");
                            return;
                        }
                        intent_report.putExtra( "questiontype", gankItem.questionType );
                        intent_report.putExtra( "commentid",0 );
                        intent_report.putExtra( "questionid", gankItem.questionId );
                        intent_report.putExtra( "voicetype", gankItem.voiceType);
                    }

                }else if(sourceType ==2 && replyComment != null){
                    // With sourceType 2, replyComment is read only when it is set.
                    if(replyComment.isfriend == 2){
                        //You can't report own voice
                        menuDialog.cancel();
                        showTip("您无法举报自己的语音");
                        return;
                    }
                    intent_report.putExtra( "questiontype", 1 );
                    intent_report.putExtra( "commentid", replyComment.id_ );
                    intent_report.putExtra( "questionid", replyComment.questionid );
                    intent_report.putExtra( "voicetype", 3);
                }else if(sourceType == 7 || sourceType == 3){
                    if(topicComment != null) {
                        if (topicComment.isfriend == 2) {
                            //You can't report own voice
                            menuDialog.cancel();
                            showTip("您无法举报自己的语音");
                            return;
                        }
                        intent_report.putExtra("questiontype", 2);
                        intent_report.putExtra("commentid", topicComment.id_);
                        intent_report.putExtra("questionid", topicComment.questionid);
                        intent_report.putExtra("voicetype", 3);
                    }else if(comment != null){
                        // A plain comment has no friend flag here, so ownership is checked by
                        // comparing the sender's account id with the current account.
                        if(comment.sentby.accountid == ((BaseActivity)getActivity()).getAccount().accountId){
                            //You can't report own voice
                            menuDialog.cancel();
                            showTip("您无法举报自己的语音");
                            return;
                        }
                        intent_report.putExtra("questiontype", 2);
                        intent_report.putExtra("commentid", comment.id_);
                        // Falls back to the fragment's questionId when the comment carries none.
                        intent_report.putExtra("questionid", comment.questionid > 0 ? comment.questionid : questionId);
                        intent_report.putExtra("voicetype", 3);
                    }
                }
                getActivity().startActivity( intent_report );
                break;
        }
        // Reached after every handled row, including an unmatched view id.
        dismissMenu();
    }

    /**
     * Flips the favorite state of the stored item and reports it to the fragment tagged "detail".
     * sourceType 1, and type 7 without a comment, call onFavoriteToggled on a GankDetailFragment2.
     * Type 7 with a comment flips the flag locally and calls onFavoriteChanged on whichever detail
     * class is present. Type 2 and other values change nothing.
     */
    public void toggleFavorite(){
        if(sourceType == 1){
            ((GankDetailFragment2)activity.getSupportFragmentManager().findFragmentByTag("detail")).onFavoriteToggled(gankItem.voiceType,gankItem.resourceId,gankItem.questionType);
        }else if(sourceType == 7)
        {
            if(comment != null){
                Fragment detailFrag = activity.getSupportFragmentManager().findFragmentByTag("detail");
                // Toggles 0 to 1 and any other value to 0; for example isfavorited 1 becomes 0,
                // and the new value is what the detail fragment receives.
                comment.isfavorited = comment.isfavorited == 0 ? 1 : 0;
                if(detailFrag instanceof GankDetailFragment2){
                    ((GankDetailFragment2)detailFrag).onFavoriteChanged(comment.isfavorited,((GankDetailFragment2)detailFrag).questionType,3,comment.id_,comment);
                }
                if(detailFrag instanceof GankDetailFragment3){
                    ((GankDetailFragment3)detailFrag).onFavoriteChanged(comment.isfavorited,((GankDetailFragment3)detailFrag).questionType,3,comment.id_,comment);
                }
            }else if(gankItem != null){
                ((GankDetailFragment2)activity.getSupportFragmentManager().findFragmentByTag("detail")).onFavoriteToggled(gankItem.voiceType,gankItem.resourceId,gankItem.questionType);
            }
        }else if(sourceType == 2){
            if(replyComment != null){
            }
        }


    }

    /**
     * Empty handler; nothing in this class calls it.
     */
    public void onFavoriteChanged(int isFavorited,int type,int voiceType,int id, Common$Hcomment hcomment){

    }

    /**
     * Shows a one-button notice whose text is passed as the negative text. The positive button's
     * DismissClickListener cancels tipDialog.
     */
    private void showTip(String info){
        PopupConfig popupConfig = new PopupConfig();
        popupConfig.setPositiveText( getString( R.string.dialog_title ) );
        popupConfig.setNegativeText( info);
        popupConfig.setTitle( getString( R.string.dialog_close ) );
        popupConfig.setMessage( "" );
        popupConfig.setPositiveListener( new DismissClickListener(this) );
        tipDialog = ((BaseActivity)getActivity()).createDialog( popupConfig );
        // Skips show() when createDialog returns null or the dialog is already visible.
        if ( tipDialog != null && !tipDialog.isShowing() )
            tipDialog.show();
    }

    public void dismissMenu() {
        if (menuDialog != null) {
            menuDialog.cancel();

        }

    }

    public void setGankItem(VoiceMessageData gankItem) {
        this.gankItem = gankItem;
    }

    public void setComment(int questionId,Common$Hcomment comment) {
        this.questionId = questionId;
        this.comment = comment;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setShareTitle(String title) {
        this.shareTitle = title;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }

    public void setWxApi(IWXAPI wxApi) {
        this.wxApi = wxApi;
    }

    /**
     * The confirmation's positive button carries every id the delete request needs, so nothing is
     * sent until the user confirms.
     */
    private void showDeleteConfirm(final HDBubbleView voiceDiscussView,int style,int questionId,int voiceId,int source) {
        PopupConfig popupConfig = new PopupConfig();
        new AlertDialog.Builder(getActivity()).setIcon(R.drawable.common_dialog_warning_icon);
        popupConfig.setNegativeText( "是否删除回复内容" );
        popupConfig.setPositiveListener( new DeleteVoiceClickListener(this,source,voiceDiscussView,style,questionId,voiceId) );
        tipDialog = ((BaseActivity)getActivity()).createDialog( popupConfig );
        if ( tipDialog != null && !tipDialog.isShowing() )
            tipDialog.show();
    }
}
