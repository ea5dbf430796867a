package com.zenvivel.venus.ui.gankv3;

import android.app.Dialog;
import android.support.v4.view.ViewPager;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Const;
import com.zenvivel.venus.socket.NetServiceClient;

/**
 * The home screen: a pager with the messages, topics, user center and find pages
 * (HomePagerAdapter). Back asks before leaving the app (ExitClickListener). While it is open it is the
 * socket's listener client (type 100): kick-off, @me notices, gift pop-ups and state changes reach it.
 * It fetches the share text templates that the share screens read from "shareinfo" (ShareInfoSaver).
 */
public class HomeNewActivity extends BaseActivity {

    public Dialog exitDialog;
    protected ViewPager viewPager;
    private NetServiceClient socketClient;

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
        socketClient = new NetServiceClient(this, 100);
        socketClient.connect();
        new ShareInfoSaver(this, this, getSharedPreferences("shareinfo", MODE_PRIVATE).edit())
                .send(Const.API_THIRDSNS_SHAREINFO, new Common.FormInput() {
                });
    }

    @Override
    protected void onDestroy() {
        if (socketClient != null) {
            socketClient.disconnect();
        }
        super.onDestroy();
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
