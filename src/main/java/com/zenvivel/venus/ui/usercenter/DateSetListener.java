package com.zenvivel.venus.ui.usercenter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final HomeSetActivity activity;

    DateSetListener(HomeSetActivity paramHomeSetActivity) {
        this.activity = paramHomeSetActivity;
    }

    @Override
    public void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3) {
        this.activity.birthday.set(1, paramInt1);
        this.activity.birthday.set(2, paramInt2);
        this.activity.birthday.set(5, paramInt3);
        Calendar localCalendar = Calendar.getInstance();
        // a date in the future is clamped to today
        if (this.activity.birthday.getTimeInMillis() > localCalendar.getTimeInMillis()) {
            this.activity.birthday.set(1, localCalendar.get(1));
            this.activity.birthday.set(2, localCalendar.get(2));
            this.activity.birthday.set(5, localCalendar.get(5));
        }
        this.activity.setBirthdayToToday();
    }
}
