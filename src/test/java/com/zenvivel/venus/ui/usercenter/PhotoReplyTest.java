package com.zenvivel.venus.ui.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zenvivel.stub.backend.FeedsApi;
import com.zenvivel.stub.backend.TmessagesApi;
import com.zenvivel.stub.backend.UsercenterApi;
import com.zenvivel.stub.backend.UsersApi;
import com.zenvivel.venus.R;
import com.zenvivel.venus.VenusApplication;
import com.zenvivel.venus.testutil.AppDriver;
import com.zenvivel.venus.testutil.TestAccounts;
import com.zenvivel.venus.ui.gankv2.ReplyToQuestionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** F7: open someone's photo from their album, like it (feeds/up) and reply to it by voice (messages/send). */
@RunWith(RobolectricTestRunner.class)
public class PhotoReplyTest {

    @Test
    public void likeAndReplyToSomeonesPhoto() throws Exception {
        AppDriver.startBackend();
        final int owner = UsersApi.createAccount("photos@example.com", "secret1", "摄影师").accountid;
        final int photoId = UsercenterApi.addPhoto(owner, new byte[] {1, 2, 3}, null, 0).id;
        TestAccounts.logIn("viewer@example.com", "secret1", "路人");
        final int me = VenusApplication.getInstance().getUserInfo().accountId;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserPhotolistActivity.class);
        intent.putExtra("account_id", owner);
        final UserPhotolistActivity album = (UserPhotolistActivity) AppDriver.launch(intent);
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return album.photoAdapter.getCount() > 0;
            }
        }, 10000));
        ListView list = album.listFragment.getPullListView();
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.photo_list_cell_item1).findViewById(R.id.photo_down_btn).performClick();
        final PhotoDetailActivity detail = (PhotoDetailActivity) AppDriver.followNext(5000);
        AppDriver.idle(1000);
        final GankDetailFragment page = (GankDetailFragment) detail.photoPager.getAdapter().instantiateItem(detail.photoPager, 0);
        assertEquals(photoId, page.photoId);

        // like
        page.upButtonContainer.performClick();
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return page.myUp == 1;
            }
        }, 10000));
        assertEquals(1, page.upCount);
        assertTrue(FeedsApi.upBy("501_" + photoId).contains(me));

        // reply by voice: the bottom bar opens the reply tool; record and send
        assertEquals(View.VISIBLE, detail.bottomBar.getVisibility());
        AppDriver.tap(detail.findViewById(R.id.gank_bottom_btn));
        AppDriver.idle(500);
        ReplyToQuestionTest.recordATake(detail);
        AppDriver.tap(detail.findViewById(R.id.ganker_send_img));
        assertTrue(AppDriver.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return page.adapter.getCount() == 1;
            }
        }, 10000));
        assertTrue(page.adapter.getItem(0).voicetime >= 2);
        TmessagesApi.Msg sent = TmessagesApi.messages(TmessagesApi.chatKey(me, owner)).get(0);
        assertEquals(4, sent.contenttype);
        assertEquals(owner, sent.to);
    }
}
