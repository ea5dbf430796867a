package com.zenvivel.venus.ui.usercenter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final HomeSetActivity activity;

    DateSetListener(HomeSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        this.activity.birthday.set(1, year);
        this.activity.birthday.set(2, month);
        this.activity.birthday.set(5, dayOfMonth);
        Calendar now = Calendar.getInstance();
        // a date in the future is clamped to today
        if (this.activity.birthday.getTimeInMillis() > now.getTimeInMillis()) {
            this.activity.birthday.set(1, now.get(1));
            this.activity.birthday.set(2, now.get(2));
            this.activity.birthday.set(5, now.get(5));
        }
        this.activity.setBirthdayToToday();
    }
}
