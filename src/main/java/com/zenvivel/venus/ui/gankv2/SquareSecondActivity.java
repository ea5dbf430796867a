/*
 * Picks one screen from the "qtype" extra and hosts it in a plain FrameLayout: 99 shows system
 * messages, 12 a shop, and 100 a search fragment. 15 starts FeedbackActivity and closes this
 * activity, and any other value closes it at once. finish hides the soft keyboard first. Activity
 * results are forwarded to the fragment tagged "shop".
 */
package com.zenvivel.venus.ui.gankv2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.ui.argue.SystemMessageFragment;
import com.zenvivel.venus.ui.settings.FeedbackActivity;
import com.zenvivel.venus.ui.shop.ShopFragment;

/**
 * 各个分支显示
 */
public class SquareSecondActivity extends BaseActivity {

    private int qtype;

    @Override
    protected void setupContent() {
        // Replaces any layout with a FrameLayout with id R.id.content; the search fragment goes
        // into that id, while the other fragments go into android.R.id.content.
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content);
        setContentView(content);
        
        Intent intent = getIntent();
        // Default 0 matches no case, so a missing extra ends in finish.
        qtype = intent.getIntExtra("qtype", 0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle argument;
        Fragment shopFragment;
        
        switch (qtype) {
            case 99:
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setTitle("系统消息");
                // The system message fragment receives all of the intent's extras as its
                // arguments.
                transaction.add(android.R.id.content, Fragment.instantiate(this, SystemMessageFragment.class.getName(), intent.getExtras()), "system").commit();
                break;
            case 12:
                //我的商店
                shopFragment = Fragment.instantiate(this, ShopFragment.class.getName());
                argument = new Bundle();
                shopFragment.setArguments(argument);
                transaction.add(android.R.id.content, shopFragment, "shop").commit();
                break;
            case 100:
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(true);
                getSupportActionBar().setIcon(new BitmapDrawable());
                getSupportActionBar().setTitle("搜索");
                transaction.add(R.id.content, Fragment.instantiate(this, SearchFragment.class.getName()), "search").commit();
                break;
            case 15:
                startActivity(new Intent(this,FeedbackActivity.class));
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        // Hides the keyboard of the focused view before closing, only when there is both a focused
        // view and a window token.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                        2);
            }
        }
        super.finish();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Relies on the fragment tagged "shop", which only the qtype 12 branch adds.
    	getSupportFragmentManager().findFragmentByTag("shop").onActivityResult(requestCode, resultCode, data);
    }

}
