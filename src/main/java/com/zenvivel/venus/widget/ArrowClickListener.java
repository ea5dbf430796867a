package com.zenvivel.venus.widget;

import android.view.View;

import java.util.Calendar;

/**
 * The left arrow shows the week before, the right arrow the week after; the selected weekday is
 * kept.
 */
class ArrowClickListener implements View.OnClickListener {
	final HDCalendarView calendar;

	ArrowClickListener(HDCalendarView calendar) {
		this.calendar = calendar;
	}

	@Override
	public void onClick(View v) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(calendar.startDate);
		cal.add(Calendar.DAY_OF_MONTH, v == calendar.prevButton ? -7 : 7);
		calendar.startDate = cal.getTime();
		calendar.updateDayLabels();
		calendar.setSelectedIndex(calendar.selectedIndex);
	}
}
