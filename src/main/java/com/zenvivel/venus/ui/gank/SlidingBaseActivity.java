package com.zenvivel.venus.ui.gank;

import com.zenvivel.venus.ui.gankv3.HomeNewActivity;

/**
 * Base of the home screen (SlidingActivity, which login success opens). The home's fragments cast
 * their activity to HomeNewActivity, so the home is one.
 */
public class SlidingBaseActivity extends HomeNewActivity {
}
