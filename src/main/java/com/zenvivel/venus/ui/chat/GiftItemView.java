/*
 * A gift cell that shows a picture with a count badge in its top right corner, and turns taps and
 * long presses into a number. Each touch-down and each repeat tick raises the count, and a press
 * of 350 ms, for example, yields 3 from ticks at 100, 200 and 300 ms. A touch-up stops the repeats
 * and posts a reset 600 ms later. If another touch-down arrives before then, the reset is
 * cancelled and the count keeps growing. When the reset runs, it hands the final count to the
 * listener and clears it.
 */
package com.zenvivel.venus.ui.chat;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * 礼物展示条目
 *
 */
public class GiftItemView extends RelativeLayout {

    ImageView image;
    TextView countView;

    GiftItemClickListener listener;

    /**
     * Interval in milliseconds between repeat ticks while the cell is held down.
     */
    long delay = 100;
    int count;
    /**
     * Package-visible so RepeatCountRunnable can post itself again through this field.
     */
    Runnable repeatAction = new RepeatCountRunnable(this);
    private Runnable resetAction = new ResetCountRunnable(this);

    public GiftItemView(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        // 空点击事件
        setOnClickListener(new EmptyClickListener(this));
        image = new ImageView(getContext());
        LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT);
        lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(image, lp1);

        countView = new TextView(getContext());
        countView.setBackgroundResource(R.drawable.feed_new_pic);
        LayoutParams lp2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(
            R.dimen.list_power_textsize));
        countView.setTextColor(Color.WHITE);
        countView.setGravity(Gravity.CENTER);
        addView(countView, lp2);

        // The badge starts hidden, and its visibility is what tells a first tap apart from a
        // follow-up tap.
        countView.setVisibility(View.INVISIBLE);
    }

    /**
     * Relies on initViews having added the image with RelativeLayout params, which the cast
     * requires; it also adds a 5dp margin on every side.
     */
    public void setImageSize(int width, int height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) image
            .getLayoutParams();
        lp.width = width;
        lp.height = height;
        int p = CommonUtils.dpToPx(5.0F, getContext());
        lp.setMargins(p, p, p, p);
        requestLayout();
    }

    public void setShowDialogListener(GiftItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent touchEvent) {
        // Cells hidden by the adapter for empty slots skip the counting entirely.
        if (getVisibility() != View.VISIBLE) {
            return super.onTouchEvent(touchEvent);
        } else {
            switch (touchEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(resetAction);
                // Only counts here once the badge is showing, meaning this is a follow-up tap; a
                // first quick tap is counted on release instead.
                if (countView.getVisibility() == View.VISIBLE) {
                    count++;
                    countView.setText(String.valueOf(count));
                }
                postDelayed(repeatAction, delay);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // A quick tap released before the first repeat tick left the badge hidden, so it
                // is counted here as 1.
                if (countView.getVisibility() != View.VISIBLE) {
                    count++;
                    countView.setVisibility(View.VISIBLE);
                    countView.setText(String.valueOf(count));
                }
                removeCallbacks(repeatAction);
                // This delay is the window for chaining more taps before the total is reported.
                postDelayed(resetAction, 600);
                break;
            // A cancelled gesture discards the count without reporting it.
            case MotionEvent.ACTION_CANCEL:
                count = 0;
                countView.setVisibility(View.INVISIBLE);
                removeCallbacks(repeatAction);
                break;
            }
            return super.onTouchEvent(touchEvent);
        }
    }

}
