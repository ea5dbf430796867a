package com.zenvivel.venus.ui.gankv3;

import android.app.Dialog;
import android.support.v4.view.ViewPager;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;

/**
 * The home screen: a pager with the messages, topics, user center and find pages
 * (HomePagerAdapter). Back asks before leaving the app (ExitClickListener).
 */
public class HomeNewActivity extends BaseActivity {

    public Dialog exitDialog;
    protected ViewPager viewPager;

    @Override
    protected void setupContentView() {
        setContentView(R.layout.home_new);
    }

    @Override
    protected void initContent() {
        super.initContent();
        viewPager = (ViewPager) findViewById(R.id.home_pager);
        viewPager.setAdapter(new HomePagerAdapter(this, getSupportFragmentManager(), this));
        viewPager.setCurrentItem(1);
    }

    @Override
    protected void onNavigateBack() {
        PopupConfig config = new PopupConfig();
        config.setPositiveText("提示");
        config.setNegativeText("确定要退出吗？");
        config.setPositiveListener(new ExitClickListener(this));
        exitDialog = createDialog(config);
        exitDialog.show();
    }
}
