/*
 * Click handler with an empty body. The loader sets it on the opponent's discussLinear row, so
 * taps on that row do nothing.
 */
package com.zenvivel.venus.ui.gankv3;

import android.view.View;

class EmptyClickListener2 implements View.OnClickListener
{
    final GankDetailLoader parent;

    EmptyClickListener2(GankDetailLoader g)
    {
        parent = g;
    }

    @Override
    public void onClick(View v)
    {
    }
}
