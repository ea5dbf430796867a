/*
 * Lets the user back one side of a question, choose how many points to stake and post
 * questions/answer. initContent reads the question id and sets up the slider from the app's points
 * config. It fills both sides' avatars and names from the GankDetailFragment tagged "detail",
 * which must already be attached. Tapping a side sets selectedSide and swaps the highlights, and
 * the slider keeps points in step. The OK button needs a side before submitAnswer shows a progress
 * dialog and sends the request, which SupportAnswerCallback finishes.
 */
package com.zenvivel.venus.ui.gankv2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.base.LoadingDialogFragment;
import com.zenvivel.venus.model.QuestionsAnswer;
import com.zenvivel.venus.model.QuestionsView;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDPortrait;

public class SupportDialogFragment extends BaseFragment implements
        View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Argument keys; SupportAnswerCallback reads the @-reply keys from this fragment's arguments
     * when the answer succeeds.
     */
    public static String KEY_QUESTION_ID="question_id";
	public static String KEY_IS_FROM_AT="is_from_at";
	public static String KEY_AVATAR="avatar";
	public static String KEY_FLOOR="floor";
	public static String KEY_NICKNAME="nickname";
	public static String KEY_AT_TYPE = "at_type";
	public static String KEY_COMMENT_ID = "comment_id";
	
    /**
     * -1 when arguments exist without an id, and 0 when there are no arguments at all.
     */
    private int questionId;

    private TextView numText;

    /**
     * Starts at minPoints and follows the slider; SupportAnswerCallback reads it after a
     * successful post.
     */
    int points;

    /**
     * -1 until a side is tapped, then 1 for the left side and 0 for the right.
     */
    private int selectedSide=-1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.gank_support, container, false);

        return rootView;
    }

    @Override
    protected void initContent(Bundle savedInstanceState) {
        super.initContent(savedInstanceState);
        Bundle b=getArguments();
        if (b!=null) {
        	questionId=b.getInt(KEY_QUESTION_ID,-1);
        }
        points=getApp().getPointsConfig().minPoints;
        findChildView(R.id.support_part_whole).setOnClickListener(this);
        findChildView(R.id.support_part1).setOnClickListener(this);
        findChildView(R.id.support_part2).setOnClickListener(this);
        findChildView(R.id.support_left).setOnClickListener(this);
        findChildView(R.id.support_right).setOnClickListener(this);
        findChildView(R.id.support_ok).setOnClickListener(this);
        
        numText= (TextView)findChildView(R.id.support_num);
        numText.setText(getString(R.string.decibel_num,  getApp().getPointsConfig().minPoints));
        SeekBar seek=(SeekBar) findChildView(R.id.gank_support_seekbar);
        // The slider runs from 0 to max minus min, and onProgressChanged adds min back: with min
        // 10 and max 100 the slider max is 90, and progress 30 gives 40 points.
        seek.setMax(getApp().getPointsConfig().maxPoints-getApp().getPointsConfig().minPoints);
        TextView textMax = (TextView)findChildView(R.id.support_num_max);
        textMax.setText(String.valueOf(getApp().getPointsConfig().maxPoints));
        seek.setOnSeekBarChangeListener(this);
        // The cast assumes the "detail" fragment is a GankDetailFragment; its question data puts
        // the sender on the left and the opponent on the right.
        QuestionsView.QuestionsViewData data=((GankDetailFragment) getFragmentManager().findFragmentByTag("detail")).getQuestionData();
        HDPortrait leftPortrait=(HDPortrait) findChildView(R.id.support_portrait_left);
        HDPortrait rightPortrait=(HDPortrait) findChildView(R.id.support_portrait_right);
        leftPortrait.loadAvatar( data.sentby.avatar,
                getHostState());
        rightPortrait.loadAvatar(data.opponent.avatar,
                getHostState());
        ((TextView)findChildView(R.id.support_name_left)).setText(data.sentby.nickname);
        ((TextView)findChildView(R.id.support_name_right)).setText(data.opponent.nickname);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the whole-area view closes this screen by popping the activity's back stack.
            case R.id.support_part_whole:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.support_left:
                // The left side maps to answer 1; the highlight moves to this side and the right
                // side is reset.
                selectedSide=1;
                v.setBackgroundResource(R.drawable.pub_ch_on_highlight);
                findChildView(R.id.support_tv_left).setVisibility(View.VISIBLE);
                ((TextView)findChildView(R.id.support_name_left)).setTextColor(Color.WHITE);
                findChildView(R.id.support_right).setBackgroundResource(R.drawable.pub_ch_on);
                findChildView(R.id.support_tv_right).setVisibility(View.INVISIBLE);
                ((TextView)findChildView(R.id.support_name_right)).setTextColor(Color.BLACK);
                break;
            case R.id.support_right:
                selectedSide=0;
                v.setBackgroundResource(R.drawable.pub_ch_on_highlight);
                findChildView(R.id.support_tv_right).setVisibility(View.VISIBLE);
                ((TextView)findChildView(R.id.support_name_right)).setTextColor(Color.WHITE);
                findChildView(R.id.support_left).setBackgroundResource(R.drawable.pub_ch_on);
                findChildView(R.id.support_tv_left).setVisibility(View.INVISIBLE);
                ((TextView)findChildView(R.id.support_name_left)).setTextColor(Color.BLACK);
                break;
            case R.id.support_ok:
                // With no side chosen a toast shows and nothing is sent; otherwise only question
                // id, side and points go out, since voicetime 0 skips the voice fields.
                if (getSelectedSide() == -1) {
                    CommonUtils.showToast(activity, "请选择您支持的一方");
                } else {
                    submitAnswer(0,  null,  null,  getSelectedSide(),  null,  points,  -1, -1);
                }
                break;
            default:
                break;
        }
    }

    public int getSelectedSide() {
        return this.selectedSide;
    }

    @Override
    public void onProgressChanged(SeekBar s, int process, boolean fromUser) {
        // The stored points and the label use the same min plus progress sum.
        points=getApp().getPointsConfig().minPoints+process;
        numText.setText(getString(R.string.decibel_num,  (getApp().getPointsConfig().minPoints+ process)+""));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
    
    /**
     * The progress dialog cannot be cancelled and is tagged "progress", so SupportAnswerCallback
     * can dismiss it on either outcome.
     */
    private void submitAnswer(int voicetime, String invitee, String photo, int answer, String voice, int points, int isAt, int atedCommentId) {
        FragmentTransaction transaction=getFragmentManager().beginTransaction();
        LoadingDialogFragment progressFragment=LoadingDialogFragment
                .newInstance(getString(R.string.sending_data));
        progressFragment.setCancelable(false);
        progressFragment.show(transaction, "progress");
        ApiAsyncTask<QuestionsAnswer> task=new SupportAnswerCallback(this, this);
        QuestionsAnswer.Input in=new QuestionsAnswer.Input();
        in.setQuestionid(questionId);
        in.setAnswer(answer);
        in.setPoints(points);
        // Voice, photo, invitee and @ fields are sent only with a nonzero voicetime; an isAt of 3
        // also sends the quoted comment id.
        if (voicetime!=0) {
            in.setVoice(voice);
            in.setVoicetime(voicetime);
            if (photo!=null) {
                in.setPhoto(photo);
            }
            if (invitee!=null) {
                in.setInvitee(invitee);
            }
            if (isAt != 0) {
            	in.setIsat(isAt);
            	if (isAt == 3) {
            		in.setAtedcommentid(atedCommentId);
            	}
            	
            }
        }
        task.send("questions/answer", in);
    }
    
}
