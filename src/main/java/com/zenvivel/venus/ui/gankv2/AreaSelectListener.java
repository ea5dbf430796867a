/*
 * Host activity callback; GankTitleFragment calls onAreaChosen(2) once its title step passes
 * validation.
 */
package com.zenvivel.venus.ui.gankv2;

public interface AreaSelectListener {
    void onAreaChosen(int step);
}
