/*
 * A horizontal bar that hosts a centered title and optional views pinned left and right, each
 * vertically centered by RelativeLayout rules. Views added with an id send their clicks to this
 * bar's onClick. It handles a fixed set of ids itself (back finishes the activity, home navigates,
 * label ids scroll a SlidingSpace) and passes any other id to the OnActionClickListener.
 * setActivity supplies the activity those actions use; without it the back action casts the
 * constructor's Context. The bar starts GONE, so a caller must make it visible.
 */
package com.zenvivel.venus.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.gank.SlidingSpace;
import com.zenvivel.venus.utli.ViewUtils;

public class ActionBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Used to build child views and resolve strings; the back action casts it to Activity when no
     * activity was set.
     */
    private Context context;

    /**
     * Count badge updated by setLabelLeft; each label setter does nothing while its field is null.
     */
    private TextView leftLabel;

    private TextView rightLabel;

    private Activity activity;

    /**
     * Receives clicks on registered views whose id onClick does not handle itself; may be null.
     */
    private OnActionClickListener actionListener;

    /**
     * Sets no layout params here, unlike the single-argument constructor; either way the bar
     * starts hidden.
     */
    public ActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        setBackgroundResource(R.drawable.topbar_blue);
        setVisibility(View.GONE);
    }

    public ActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBar(Context context) {
        super(context);
        this.context = context;
        // Code-created bars get a full-width, 48dp-high layout; onMeasure still raises any height
        // under 45dp.
        LayoutParams pa = new LayoutParams(LayoutParams.MATCH_PARENT,
                ViewUtils.dipToPx(48, this.getContext()));
        setLayoutParams(pa);
        setBackgroundResource(R.drawable.topbar_blue);
        setVisibility(View.GONE);
    }

    public void addTitle(int strId) {
        String title = context.getString(strId);
        this.addText(title, -1, -1);
    }

    public void addTitle(String title) {
        this.addText(title, -1, -1);
    }

    public void addTitle(String title, int textSizeResId) {
        this.addText(title, -1, textSizeResId);
    }

    /**
     * A color of -1 is the ARGB int for opaque white, so every addTitle overload yields white
     * text. A textSizeResId of -1 selects the default action_bar_text_size dimension. getDimension
     * already returns pixels, so the size is applied in px units and is not scaled a second time.
     */
    public void addText(String text, int color, int textSizeResId) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        if (textSizeResId == -1) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
                    .getDimension(R.dimen.action_bar_text_size));
        } else {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(textSizeResId));
        }

        // With View.NO_ID the title gets no id and no click listener.
        addCenterView(tv, View.NO_ID);
    }

    /**
     * With View.NO_ID the view gets no id and no listener. Any other id routes its clicks through
     * onClick, and ids not handled there go on to the OnActionClickListener.
     */
    public void addLeftView(View leftView, int id) {

        if (id != -1) {
            leftView.setId(id);

            leftView.setOnClickListener(this);
        }

        // Pinned to the parent's left edge with a left margin; each call adds another child with
        // the same rules, so repeated calls stack views in one spot.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.leftMargin = getResources().getDimensionPixelSize(
                R.dimen.list_item_margin_left);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(CENTER_VERTICAL);
        leftView.setLayoutParams(params);
        this.addView(leftView);
    }

    /**
     * Like addLeftView, but always assigns the id, never attaches this bar as click listener, and
     * adds no left margin.
     */
    public void addLeftViewWithId(View leftView, int id) {

        leftView.setId(id);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_LEFT);
        params.addRule(CENTER_VERTICAL);
        leftView.setLayoutParams(params);
        this.addView(leftView);
    }

    public void addBackButton() {
        ImageButton backButton = new ImageButton(context);
        backButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        backButton.setImageResource(R.drawable.action_bar_back);

        // Uses the id that onClick treats as back, so a press finishes the set activity or else
        // the Context's activity.
        addLeftView(backButton, R.id.action_bar_default_back);
    }

    public void setLabelLeft(int number) {
        // Badge rule: zero or negative hides the label, 1 to 9 shows the digit, and anything above
        // 9 shows "N". For example, 12 shows N and 0 hides it.
        if (leftLabel != null) {
            if (number <= 0) {
                leftLabel.setVisibility(View.GONE);
            } else if (number > 9) {
                leftLabel.setText("N");
                leftLabel.setVisibility(View.VISIBLE);
            } else {
                leftLabel.setText(String.valueOf(number));
                leftLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same badge rule as setLabelLeft, applied to rightLabel.
     */
    public void setLabelRight(int number) {
        if (rightLabel != null) {
            if (number <= 0) {
                rightLabel.setVisibility(View.GONE);
            } else if (number > 9) {
                rightLabel.setText("N");
                rightLabel.setVisibility(View.VISIBLE);
            } else {
                rightLabel.setText(String.valueOf(number));
                rightLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Mirror of addLeftView: pinned right with a right margin; an id of -1 (View.NO_ID) leaves the
     * view without an id or listener.
     */
    public void addRightView(View rightView, int id) {
        if (id != -1) {
            rightView.setId(id);

            rightView.setOnClickListener(this);
        }

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_RIGHT);
        params.rightMargin = getResources().getDimensionPixelSize(
                R.dimen.list_item_margin_right);
        params.addRule(CENTER_VERTICAL);
        rightView.setLayoutParams(params);
        this.addView(rightView);
    }

    public void addCenterView(View centerView, int id) {

        // The id is set even when it is View.NO_ID, which clears any id the view already had.
        centerView.setId(id);

        if (id != View.NO_ID) {
            centerView.setOnClickListener(this);
        }

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        params.addRule(CENTER_IN_PARENT);
        centerView.setLayoutParams(params);
        this.addView(centerView);
    }
    
    /**
     * Adds the view with no layout rules, so RelativeLayout places it at the top-left; its clicks
     * go through onClick using whatever id it already has.
     */
    public void addClickableView(View centerView)
    {
        centerView.setOnClickListener(this);
        this.addView(centerView);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; ids handled here never reach actionListener.
        switch (v.getId()) {
            case R.id.action_bar_default_back:
                if (activity != null) {
                    activity.finish();
                } else {
                    ((Activity) context).finish();
                }
                break;
            case R.id.action_bar_default_home:
                // Navigation needs a BaseActivity set through setActivity; otherwise the press is
                // ignored.
                if (activity != null && (activity instanceof BaseActivity)) {
                    ((BaseActivity) activity).navigateToActivity("SlidingActivity");
                }
                break;
            case R.id.action_bar_left_label:
                // Scrolls the activity's SlidingSpace to screen 0, then falls through to the next
                // case's break. The personal-info left id below scrolls to screen 1 instead. Both
                // need setActivity and a slide_smooth_space view in that activity.
                if (activity != null) {
                    ((SlidingSpace) activity
                            .findViewById(R.id.slide_smooth_space)).scrollToScreen(0, -1);
                }
            case R.id.action_bar_right_label:
                break;
            case R.id.personal_info_center_action_bar_left:
                if (activity != null) {
                    ((SlidingSpace) activity
                            .findViewById(R.id.slide_smooth_space)).scrollToScreen(1, -1);
                }
                break;
            case R.id.personal_info_center_action_bar_right:          
                break;
            default:
                if (actionListener != null) {
                    actionListener.onActionClick(v);
                }
                break;
        }
    }
    
    public void setOnActionClickListener(OnActionClickListener listener)
    {
        actionListener = listener;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs after the normal measure pass; a shorter result changes the layout height and asks
        // for another layout, so the next pass measures at least 45dp.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // enforce a minimum height of 45dp
        if (this.getMeasuredHeight() < ViewUtils.dipToPx(45, context)) {
            getLayoutParams().height = ViewUtils.dipToPx(45, context);
            this.requestLayout();
        }
    }
    
    /**
     * Height is in pixels and needs layout params already attached, as after adding the bar to a
     * parent.
     */
    public void setHeight(int height)
    {
        getLayoutParams().height = height;
        requestLayout();
    }
}
