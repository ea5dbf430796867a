package com.zenvivel.venus.widget;

import java.util.Date;

public interface OnCalendarSelectListener {
	void onDateSelected(Date date);
}
