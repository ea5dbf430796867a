package com.zenvivel.venus.widget;

import android.view.View;

/** Selects the day label that was clicked; its tag holds its index 0 to 6. */
class DayClickListener implements View.OnClickListener {
	final HDCalendarView calendar;

	DayClickListener(HDCalendarView calendar) {
		this.calendar = calendar;
	}

	@Override
	public void onClick(View v) {
		calendar.setSelectedIndex((Integer) v.getTag());
	}
}
