/*
 * Shows a question's result over a translucent screen. initViews hides the title bar and makes the
 * translucent background clickable. It reads questionid, which is -1 when missing, inflates the
 * gank_result layout and looks up its child views. It then sends questions/getresult with a
 * callback that holds this activity. Any click slides bottomLayout down over 500 ms and posts
 * GankResultFinishTask after the same delay.
 */
package com.zenvivel.venus.ui.gank;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.QuestionsGetresult;
import com.zenvivel.venus.utli.ApiAsyncTask;

/**
 * 杠结果展示界面
 */
public class GankResultActivity extends BaseActivity {

    /**
     * 大容器
     */
    protected RelativeLayout topLayout;

    /**
     * 底部内容可点击关闭的半透明界面
     */
    private RelativeLayout translucentLayout;

    /**
     * 底部的view
     */
    RelativeLayout bottomLayout;

    View resultView;

    TextView leftNumView;

    TextView rightNumView;

    ImageView resultPicView;

    TextView resultTextView;

    TextView answerCountView;

    TextView totalNumView;

    ImageView leftDecorView, rightDecorView;

    int questionId;

    @Override
    protected void initContentView() {
        setContentView(R.layout.translucent);
    }

    @Override
    protected void initViews() {
        super.initViews();

        getTitleBar().hide();

        translucentLayout = (RelativeLayout) findViewById(R.id.translucent_layout);
        translucentLayout.setOnClickListener(this);

        questionId = getIntent().getIntExtra("questionid", -1);

        topLayout = (RelativeLayout) findViewById(R.id.translucent_content_top);
        bottomLayout = (RelativeLayout) findViewById(R.id.translucent_content_bottom);

        // Inflated without a parent, so resultView is not part of the window at this point.
        resultView = LayoutInflater.from(this).inflate(R.layout.gank_result, null, false);
        leftNumView = (TextView) resultView.findViewById(R.id.result_num_left);
        rightNumView = (TextView) resultView.findViewById(R.id.result_num_right);
        resultTextView = (TextView) resultView.findViewById(R.id.result_text);
        answerCountView = (TextView) resultView.findViewById(R.id.result_answer_count);
        totalNumView = (TextView) resultView.findViewById(R.id.result_total_num);
        resultPicView = (ImageView) resultView.findViewById(R.id.result_pic);
        leftDecorView = (ImageView) resultView.findViewById(R.id.fi_left);
        rightDecorView = (ImageView) resultView.findViewById(R.id.fi_right);

        loadResult();
    }

    private void loadResult() {
        ApiAsyncTask<QuestionsGetresult> task = new GankResultLoadCallback(this, this);
        QuestionsGetresult.Input input = new QuestionsGetresult.Input();
        input.setQuestionid(questionId);
        task.send("questions/getresult", input);
    }

    /**
     * 窗口向下流出的动画
     */
    public void outAnimation(View view) {
        // Slides from the view's own position to one full view height lower.
        TranslateAnimation animation = createTranslateAnimation(0, 0, 0, 1.0f);
        // 动画结束后效果继续保留
        animation.setFillAfter(true);
        if (view != null) {
            view.startAnimation(animation);
        }
    }

    /**
     * 窗口流入的动画
     */
    public void intoAnimation(View view) {
        // Starts one view height lower and slides up to the view's normal position.
        TranslateAnimation animation = createTranslateAnimation(0, 0, 1.0f, 0);
        // 动画结束后效果继续保留
        animation.setFillAfter(true);
        if (view != null) {
            view.startAnimation(animation);
        }
    }

    /**
     * The four arguments are passed in order as fromX, toX, fromY and toY. Each is a fraction of
     * the view's own size, so 1.0 means its full width or height.
     */
    public TranslateAnimation createTranslateAnimation(float left, float right, float top, float bottom) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, left, Animation.RELATIVE_TO_SELF, right, Animation.RELATIVE_TO_SELF, top,
                Animation.RELATIVE_TO_SELF, bottom);
        animation.setDuration(500);

        return animation;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        outAnimation(bottomLayout);
        // The 500 ms delay equals the animation duration, so the task runs only once the slide is
        // complete.
        new Handler().postDelayed(new GankResultFinishTask(this), 500);
    }
}
