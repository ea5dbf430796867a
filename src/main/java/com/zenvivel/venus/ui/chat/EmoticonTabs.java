/*
 * Builds the horizontal tab strip for the emoticon panel and switches the panel when a tab is
 * clicked. Tab 0 is emoji, tab 1 is default faces, and each later tab stands for one downloaded
 * pack, numbered from 0. Only the selected tab has a white background; a click clears the previous
 * tab and remembers the new one.
 */
package com.zenvivel.venus.ui.chat;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.lib.image.BitmapUtils;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.utli.CommonUtils;

public class EmoticonTabs implements View.OnClickListener {
    private Activity activity;
    private View selectedTab;
    private EmoticonPanel panel;
    /**
     * A pack tab at index i >= 2 gets id tabIdBase + i, so pack group g has id tabIdBase + 2 + g.
     */
    private final int tabIdBase = 520093696;

    public EmoticonTabs(Activity activity) {
        this.activity = activity;
        // The panel is created first and opens on the emoji page, matching tab 0 being marked
        // selected in setupTabs.
        panel = new EmoticonPanel(activity);
        setupTabs(activity);
    }

    public void setupTabs(Activity activity) {
        HorizontalScrollView tabs = (HorizontalScrollView) activity
                .findViewById(R.id.tabs);

        LinearLayout tab = new LinearLayout(activity);
        ImageView imageView = null;
        EmotionDownLoad emotionDownLoad = EmotionDownLoad.getInstance(activity, ((BaseActivity)this.activity).getAccount().accountId);
        RelativeLayout relativeLayout;
        // Two fixed tabs come first, then one tab per downloaded pack. Each pack tab shows the
        // first face of its pack, from getFaceUrl(i - 2, 0).
        for (int i = 0; i < emotionDownLoad.getCount() + 2; i++) {

            relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.emoview_tab_item,
                    null, false);
            if (i == 0) {
                relativeLayout.setBackgroundColor(Color.WHITE);
                selectedTab = relativeLayout;

            }
            imageView = (ImageView) relativeLayout.findViewById(R.id.tabView);
            relativeLayout.setOnClickListener(this);
            switch (i) {
                case 0:
                    relativeLayout.setId(R.id.emoticon_tab_emoji);
                    imageView
                            .setImageResource(R.drawable.aio_face_tab_emoji);
                    break;

                case 1:
                    relativeLayout.setId(R.id.emoticon_tab_default);
                    imageView.setImageResource(R.drawable.angel_demon01);
                    break;
                default:
                    break;

            }
            if (i >= 2) {
                relativeLayout.setId(tabIdBase + i);
                imageView.setImageBitmap(loadBitmap(emotionDownLoad
                        .getFaceUrl(i - 2, 0)));
            }
            tab.addView(
                    relativeLayout,
                    new ViewGroup.LayoutParams(CommonUtils.dpToPx(60.0f, activity), CommonUtils.dpToPx(40.0f, activity)));
        }

        tabs.addView(tab);
    }

    @Override
    public void onClick(View v) {
        clearSelection();
        v.setBackgroundColor(Color.WHITE);
        int tabId = v.getId();
        final EmotionDownLoad emotionDownLoad = EmotionDownLoad.getInstance(
                activity, ((BaseActivity) activity).getAccount().accountId);
        // The upper bound equals tabIdBase + 2 + getCount(), so only ids of existing pack tabs
        // match. The group is tabId - tabIdBase - 2, e.g. the third tab gives group 0. Pack pages
        // use 4 columns and 8 faces per page.
        if (tabId >= tabIdBase + 2
                && tabId < emotionDownLoad.getCount() + 520093698) {
            selectedTab = v;
            panel.showEmoticonsInSource(2, 4, 8, (tabId - 2) - tabIdBase);
        } else {
            switch (v.getId()) {
                case R.id.emoticon_tab_default:
                    panel.showEmoticons(1, 4, 8);
                    break;
                case R.id.emoticon_tab_emoji:
                    panel.showEmoticons(0, 6, 18);
                    break;
            }
            // An id matching neither case leaves the panel unchanged but still becomes the
            // selected tab.
            selectedTab = v;
        }
    }

    private void clearSelection() {
        if (selectedTab != null) {

            selectedTab.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Any exception from decoding or from the nine-patch call is printed and swallowed, so the
     * result may be null.
     */
    private Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapUtils.decodeFile(url, -1, -1);
            bitmap.getNinePatchChunk();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }
}
