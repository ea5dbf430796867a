package com.zenvivel.venus.ui.channelv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.lib.app.HostActivity;
import com.zenvivel.stub.backend.Backend;
import com.zenvivel.stub.backend.FmApi;
import com.zenvivel.stub.backend.MessagesApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.shop.MallDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Job I6: "创建频道" on the 我的 tab leads to the creation card's shop page without a card, and with
 * one to the creation screen, whose category comes from ChannelClassifyActivity.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelCreateActivityTest {

    int me;

    @Before
    public void setUp() {
        AppDriver.startBackend();
        TestAccounts.logIn("me@example.com", "secret1", "我");
        me = UsersApi.accountByName("me@example.com").accountid;
    }

    /** Taps "创建频道" on the channels screen's 我的 tab; returns the screen it started. */
    static Intent tapCreate() {
        Activity channels = AppDriver.launch(new Intent(RuntimeEnvironment.getApplication(), ChannelActivity.class));
        AppDriver.idle(500);
        channels.findViewById(R.id.channel_create).performClick();
        return AppDriver.idleUntilStarted(5000);
    }

    /** The view of the activity's window that shows the text. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static boolean shows(final Activity activity, final String text) {
        return AppDriver.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppDriver.visibleTexts(activity).contains(text);
            }
        }, 5000);
    }

    @Test
    public void withoutACardTheShopOffersIt() throws IOException {
        Intent next = tapCreate();
        assertNotNull(next);
        assertEquals(MallDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity shop = AppDriver.launch(next);
        assertTrue(shows(shop, "频道创建卡"));
        AppDriver.screenshot(shop, "channel_create_card_shop");
    }

    @Test
    public void createsTheChannelWithACard() throws IOException {
        MessagesApi.setOwned(me, 80, 1);
        Intent next = tapCreate();
        assertEquals(ChannelCreateActivity.class.getName(), next.getComponent().getClassName());
        ChannelCreateActivity create = (ChannelCreateActivity) AppDriver.launch(next);
        ((EditText) create.findViewById(R.id.label_name)).setText("好声音");
        // The icon is a photo picked from the album.
        File photo = new File(create.getCacheDir(), "icon.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap icon = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        icon.eraseColor(0xff3366cc);
        icon.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        create.findViewById(R.id.button_set_bg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album_btn).performClick();
        shadowOf(create).receiveResult(AppDriver.idleUntilStarted(1000), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(HostActivity.EXTRA_PHOTO_PATHS, new ArrayList<String>(Arrays.asList(photo.getPath()))));
        ((EditText) create.findViewById(R.id.create_channel_desc)).setText("每天一首歌");

        // The category row lists the categories; "音乐" is picked and confirmed.
        create.findViewById(R.id.channel_create_classify_layout).performClick();
        Intent classifyIntent = AppDriver.idleUntilStarted(3000);
        ChannelClassifyActivity classify = (ChannelClassifyActivity) AppDriver.launch(classifyIntent);
        assertTrue(shows(classify, "音乐"));
        AppDriver.screenshot(classify, "channel_classify");
        ((View) find(classify.getWindow().getDecorView(), "音乐").getParent())
                .findViewById(R.id.channel_classify_downview).performClick();
        shadowOf(classify).clickMenuItem(R.id.home_bar_right);
        shadowOf(create).receiveResult(classifyIntent, shadowOf(classify).getResultCode(),
                shadowOf(classify).getResultIntent());

        AppDriver.screenshot(create, "channel_create_album_icon");
        create.findViewById(R.id.button_create).performClick();
        Intent opened = AppDriver.idleUntilStarted(5000);
        assertEquals(ChannelSingleActivity.class.getName(), opened.getComponent().getClassName());
        FmApi.Channel channel = FmApi.channel(opened.getIntExtra("extra_fmid", 0));
        assertEquals("好声音", channel.title);
        assertEquals("每天一首歌", channel.description);
        assertEquals(2, channel.categoryid);
        assertEquals(me, channel.chief);
        assertTrue(channel.icon.startsWith(Backend.baseUrl() + "users/file/"));
        assertEquals(0, MessagesApi.owned(me, 80));
    }

    @Test
    public void aChannelNeedsACategory() {
        MessagesApi.setOwned(me, 80, 1);
        ChannelCreateActivity activity = (ChannelCreateActivity) AppDriver.launch(
                new Intent(RuntimeEnvironment.getApplication(), ChannelCreateActivity.class));
        ((EditText) activity.findViewById(R.id.label_name)).setText("好声音");
        activity.onImagesPicked(13, new ArrayList<String>(Arrays.asList("http://127.0.0.1/bg.png", "5")));
        ((EditText) activity.findViewById(R.id.create_channel_desc)).setText("每天一首歌");
        activity.findViewById(R.id.button_create).performClick();
        AppDriver.idle(500);
        assertEquals("请选择频道分类", ShadowToast.getTextOfLatestToast());
        assertTrue(FmApi.channels().isEmpty());
    }
}
