package com.zenvivel.venus.ui.gankv3;

/** Tag of the recommendation guide's second step. */
class RecommendationGuide {
    static final String TAG = "recommendation_step2";
}
