package com.zenvivel.venus.ui.gankv3;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.base.PopupConfig;
import com.zenvivel.venus.db.message.AtMessageTable;
import com.zenvivel.venus.db.message.AvatarTable;
import com.zenvivel.venus.model.Common;
import com.zenvivel.venus.model.Const;
import com.zenvivel.venus.model.manual.Packet;
import com.zenvivel.venus.socket.BundleListener;
import com.zenvivel.venus.socket.NetServiceClient;
import com.zenvivel.venus.socket.SocketCallbackHub;
import com.zenvivel.venus.ui.chat.NewMessagesCallback;
import com.zenvivel.venus.utli.CommonUtils;

/**
 * The home screen: a pager with the messages, topics, user center and find pages
 * (HomePagerAdapter). Back asks before leaving the app (ExitClickListener). While it is open it is the
 * socket's listener client (type 100): kick-off, @me notices, gift pop-ups and state changes reach it.
 * Of the socket's bundles it stores each @me notice (type 10) for the @me list and fetches the new
 * messages on a new-message notice (type 0).
 * It fetches the share text templates that the share screens read from "shareinfo" (ShareInfoSaver).
 */
public class HomeNewActivity extends BaseActivity implements BundleListener {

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
        SocketCallbackHub.getInstance().addListener(this);
        new ShareInfoSaver(this, this, getSharedPreferences("shareinfo", MODE_PRIVATE).edit())
                .send(Const.API_THIRDSNS_SHAREINFO, new Common.FormInput() {
                });
    }

    @Override
    protected void onDestroy() {
        SocketCallbackHub.getInstance().removeListener(this);
        if (socketClient != null) {
            socketClient.disconnect();
        }
        super.onDestroy();
    }

    @Override
    public void onBundle(Bundle bundle) {
        switch (bundle.getInt("type")) {
            case 0:
                NewMessagesCallback.load(this);
                break;
            case 10:
                Packet.AtMeMessage at = CommonUtils.fromJson(bundle.getString("message"), Packet.AtMeMessage.class);
                if (at == null) {
                    break;
                }
                long time = CommonUtils.parseDateTimeMillis(at.created);
                AvatarTable.saveAvatar(at.avatartype, at.targetid, 0, at.nickname, "", time, 0, 0, 0);
                AtMessageTable.saveAtMessage(at.thread, at.threadtype, at.targetid, at.questiontype, at.questionid,
                        at.question, String.valueOf(time), at.avatartype, at.floor, at.st, at.commentid, at.atedcommentid, at.isat,
                        bundle.getString("message"));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNavigateBack() {
        // A guide put on the back stack (the chat page's first-visit guide) goes first.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            onRelease();
            return;
        }
        PopupConfig config = new PopupConfig();
        config.setPositiveText("提示");
        config.setNegativeText("确定要退出吗？");
        config.setPositiveListener(new ExitClickListener(this));
        exitDialog = createDialog(config);
        exitDialog.show();
    }
}
