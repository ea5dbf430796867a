/*
 * Writes the date picked in a date dialog into HomeSetActivity's shared birthday Calendar and then
 * calls setBirthdayToToday on the activity. A picked date later than the current moment is
 * replaced by today's year, month and day. The Calendar's other fields, such as the time of day,
 * are left as they were.
 */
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
        this.activity.birthday.set(Calendar.YEAR, year);
        // DatePicker delivers a zero-based month, which is the same scale Calendar.MONTH uses, so
        // the value is stored without adjustment.
        this.activity.birthday.set(Calendar.MONTH, month);
        this.activity.birthday.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Calendar now = Calendar.getInstance();
        // a date in the future is clamped to today
        if (this.activity.birthday.getTimeInMillis() > now.getTimeInMillis()) {
            this.activity.birthday.set(Calendar.YEAR, now.get(Calendar.YEAR));
            this.activity.birthday.set(Calendar.MONTH, now.get(Calendar.MONTH));
            this.activity.birthday.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH));
        }
        this.activity.setBirthdayToToday();
    }
}
