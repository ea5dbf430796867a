/*
 * Shows one week as seven day-of-month labels between previous and next arrow images, and
 * highlights one selected day. startDate holds midnight of the week's first day, which
 * resetToCurrentWeek always makes a Sunday. updateDayLabels fills the labels from startDate.
 * setSelectedIndex moves the highlight and reports startDate plus the index in days to the
 * OnCalendarSelectListener. After the first reported selection, each later one also pops a Toast
 * bubble naming the date. resetToCurrentWeek is the shown way to set startDate, so it must run
 * before labels or selections are updated.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvivel.venus.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class HDCalendarView extends LinearLayout {

    private TextView[] dayLabels;

    ImageView prevButton;

    ImageView nextButton;

    Date startDate;

    /**
     * Index 0–6 of the highlighted label, counted from startDate; after resetToCurrentWeek, 0 is
     * Sunday.
     */
    int selectedIndex = 0;

    /**
     * Becomes true after the first selection reported to a listener; selections made while no
     * listener is set leave it false.
     */
    private boolean hasNotified = false;

    private OnCalendarSelectListener selectListener;

    /**
     * Shared by both arrow images.
     */
    private OnClickListener navClickListener = new ArrowClickListener(this);

    /**
     * Shared by all seven day labels; each label's tag holds its index.
     */
    private OnClickListener dayClickListener = new DayClickListener(this);

    public HDCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HDCalendarView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {

        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setBackgroundResource(R.drawable.sendmsg_bg);

        // Arrow margins are raw pixels, not dp.
        LayoutParams navParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        navParams.weight = 0;
        navParams.gravity = Gravity.CENTER_VERTICAL;
        navParams.leftMargin = 5;
        navParams.rightMargin = 5;
        prevButton = new ImageView(context);
        prevButton.setBackgroundResource(R.drawable.cal_left);
        prevButton.setLayoutParams(navParams);
        prevButton.setOnClickListener(navClickListener);
        this.addView(prevButton);

        LinearLayout daysBar = new LinearLayout(getContext());
        daysBar.setOrientation(LinearLayout.HORIZONTAL);
        daysBar.setGravity(Gravity.CENTER_VERTICAL);
        daysBar.setPadding(10, 0, 10, 0);
        // This is the only child with weight 1, so the day strip takes all width left between the
        // two weight-0 arrows.
        LayoutParams daysBarParams = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        daysBarParams.weight = 1;
        daysBar.setLayoutParams(daysBarParams);

        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        float radius = 15;
        // Eight values give an x and y radius for each of the four corners, so all corners are
        // evenly rounded by 15 px.
        gd.setCornerRadii(new float[] {
                radius, radius, radius, radius, radius, radius, radius, radius
        });
        gd.setColor(Color.DKGRAY);
        daysBar.setBackgroundDrawable(gd);
        this.addView(daysBar);

        // One shared params object with weight 1 splits the strip equally among the seven labels.
        LayoutParams dayParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        dayParams.weight = 1;
        dayLabels = new TextView[7];
        for (int i = 0; i < 7; i++) {
            dayLabels[i] = new TextView(context);
            dayLabels[i].setGravity(Gravity.CENTER_HORIZONTAL);
            dayLabels[i].setLayoutParams(dayParams);
            dayLabels[i].setTextColor(Color.WHITE);
            dayLabels[i].setTextSize(18);
            dayLabels[i].setBackgroundColor(Color.TRANSPARENT);
            dayLabels[i].setOnClickListener(dayClickListener);
            dayLabels[i].setTag(i);
            daysBar.addView(dayLabels[i]);
        }

        LayoutParams navParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        navParams2.gravity = Gravity.CENTER_VERTICAL;
        navParams2.weight = 0;
        navParams2.leftMargin = 5;
        navParams2.rightMargin = 5;
        nextButton = new ImageView(context);
        nextButton.setBackgroundResource(R.drawable.cal_right);
        nextButton.setLayoutParams(navParams2);
        nextButton.setOnClickListener(navClickListener);
        this.addView(nextButton);
    }

    public void setOnSelectCalendarListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void resetToCurrentWeek() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so index is 0 for Sunday through 6 for
        // Saturday, and stepping back index days reaches that week's Sunday. Example: on a
        // Wednesday DAY_OF_WEEK is 4, index is 3, and the calendar moves back 3 days.
        int index = cal.get(Calendar.DAY_OF_WEEK) - 1;
        cal.add(Calendar.DAY_OF_MONTH, -cal.get(Calendar.DAY_OF_WEEK) + 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        startDate = toStartOfDay(cal);
        updateDayLabels();
        setSelectedIndex(index);
    }

    final void updateDayLabels() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDate);
        for (int i = 0; i < 7; i++) {
            // Stepping one day at a time lets the labels roll over a month end, e.g. 29, 30, 31,
            // 1, 2, 3, 4.
            int day = cal.get(Calendar.DAY_OF_MONTH);
            dayLabels[i].setText(String.valueOf(day));
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    private Date toStartOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }
    
    final void setSelectedIndex(int index)
    {
        // Clears the old highlight before painting the new one; index must be 0–6 or the array
        // access throws.
        dayLabels[selectedIndex].setBackgroundColor(Color.TRANSPARENT);
        dayLabels[index].setBackgroundColor(Color.GRAY);
        selectedIndex = index;
        if (selectListener != null)
        {
            Calendar cal = Calendar.getInstance();
            cal.setTime(startDate);
            // The reported date is startDate plus the index in days, at midnight; index 3 after
            // resetToCurrentWeek gives that week's Wednesday.
            cal.add(Calendar.DAY_OF_MONTH, selectedIndex);
            selectListener.onDateSelected(cal.getTime());
            // the bubble is skipped for the first selection
            if (hasNotified)
            {
                showDateBubble(dayLabels[selectedIndex], cal.getTime());
            }
            hasNotified = true;
        }
    }

    private void showDateBubble(View anchor, Date date)
    {
        TextView daySelectBubble = new TextView(getContext());
        daySelectBubble.setGravity(Gravity.CENTER);
        daySelectBubble.setTextColor(Color.WHITE);
        daySelectBubble.setBackgroundResource(R.drawable.cal_box);
        int[] anchorPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        int anchorX = anchorPos[0];
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd号");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Today at midnight, comparable by exact millis with date, which also derives from a
        // midnight startDate.
        long currentMillis = toStartOfDay(cal).getTime();
        long millis = date.getTime();
        long startMillis = startDate.getTime();

        int offsetX  = 60;
        Toast t = new Toast(getContext());
        // 604800000 ms is seven days, so this branch covers a shown week that contains today and
        // labels the bubble with a weekday name or a relative word; other weeks get a full
        // year-month-day text.
        if (currentMillis >= startMillis && currentMillis - startMillis < 604800000)
        {
            SimpleDateFormat sdf = new SimpleDateFormat("E");
            String weekday = sdf.format(date);
            // 86400000 ms is one day: today reads 今天 (today), the day before reads 昨天 (yesterday),
            // and the day after falls back to the weekday name.
            if (Math.abs(millis - currentMillis) <= 86400000)
            {
                if (millis == currentMillis)
                {
                    daySelectBubble.setText("今天");
                }
                else if (millis < currentMillis)
                {
                    daySelectBubble.setText("昨天");
                }
                else if (millis > currentMillis)
                {
                    daySelectBubble.setText(weekday);
                }
            }
            else
            {
                daySelectBubble.setText(weekday);
            }
            // Short weekday-style texts shift the bubble 40 px left of the label's x, instead of
            // the 60 px used for full dates.
            offsetX = 40;
        }
        else
        {
            daySelectBubble.setText(format.format(date));
        }
        
        // With bottom-left gravity, x is the label's window x minus the offset, and y lifts the
        // bubble from the bottom by the hdvoice_bubble_height dimension.
        t.setGravity(Gravity.BOTTOM | Gravity.LEFT, anchorX - offsetX, getResources().getDimensionPixelSize(
                R.dimen.hdvoice_bubble_height));
        t.setView(daySelectBubble);
        t.setDuration(Toast.LENGTH_SHORT);
        t.show();
    }
}
