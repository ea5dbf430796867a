/*
 * Full-screen pager over the photo URLs passed in the intent, with one prebuilt page per URL,
 * opening at a given index. The pager is built only once the window first has focus, because
 * loadPhoto measures the status bar from the visible display frame, and the nonzero height it
 * stores keeps later focus changes from rebuilding the pager. Each selected page goes through
 * loadPhoto, which sends the bitmap to PhotoLoadListener and keeps that page's progress bar in a
 * shared field for the listener and PhotoLoadHideTask to hide. Tapping a photo closes the screen.
 */
package com.zenvivel.venus.ui.commune;

import android.graphics.Rect;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.lib.image.ImageLoader;
import com.android.lib.net.ImageSaver;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.DragImageView;

import java.util.ArrayList;

public class CommunePhotosActivity extends BaseActivity {

    private ViewPager viewPager;
    ArrayList<String> photoUrls;
    PhotoPagerAdapter adapter;
    private int startIndex;
    /**
     * Progress bar of the page most recently passed to loadPhoto; PhotoLoadListener and
     * PhotoLoadHideTask hide whichever bar is stored here when they run.
     */
    ProgressBar progressBar;
    private int screenWidth, screenHeight, statusBarHeight;
    private ArrayList<RadioButton> indicatorButtons = new ArrayList<RadioButton>();

    @Override
    protected void onSetupViews() {
        super.onSetupViews();
        getSupportActionBar().hide();
        viewPager = (ViewPager) findViewById(R.id.commune_viewpager);
        photoUrls = getIntent().getStringArrayListExtra("photos");
        startIndex = getIntent().getIntExtra("index", 0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // the visible frame can only be measured once the window has focus
        if (hasFocus && 0 == statusBarHeight) {
            setupPager();
        }
    }

    private void setupPager() {
        final RadioGroup group = (RadioGroup) findViewById(R.id.radiobutton);
        // With one photo or none, the page indicator group is hidden.
        if (photoUrls.size() <= 1) group.setVisibility(View.GONE);
        ArrayList<View> pages = new ArrayList<View>();
        indicatorButtons.clear();
        adapter = new PhotoPagerAdapter();
        // One inflated view per URL is built up front; the adapter only attaches and detaches
        // these views and never inflates any.
        for (int i = 0; i < photoUrls.size(); i++) {
            View view = createPageView();
            pages.add(view);
        }
        adapter.setPageViews(pages);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
        // Only an index inside the list gets an explicit load and jump here; other pages are
        // loaded when the pager reports them selected.
        if (startIndex < pages.size()) {
            loadPhoto(adapter.getPageView(startIndex), photoUrls.get(startIndex));
            viewPager.setCurrentItem(startIndex);
        }
    }

    private View createPageView() {
        return LayoutInflater.from(this).inflate(R.layout.translucent_bg_photo_fragment, null);
    }

    void loadPhoto(View view, final String photoUrl) {
        if (0 == statusBarHeight) {
            // Measured only once: for example, heightPixels 1920 with a visible frame top of 75
            // gives statusBarHeight 75 and screenHeight 1845.
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            Rect outRect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            statusBarHeight = outRect.top;
            screenHeight -= statusBarHeight;
        }

        DragImageView centerImg = ((DragImageView) view.findViewById(R.id.center_photo));
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        centerImg.setmActivity(this);
        centerImg.setScreen_H(screenHeight);
        centerImg.setScreen_W(screenWidth);
        centerImg.setOnClickListener(this);
        // Wraps the activity's image loader, caps the decoded width at the screen width, and
        // delivers the bitmap to PhotoLoadListener rather than straight into a view.
        ImageLoader imageLoader = new ImageLoader(getImageLoader());
        imageLoader.load(photoUrl).maxWidth(getResources().getDisplayMetrics().widthPixels).listener(new PhotoLoadListener(this,centerImg)).into
                ((ImageView) null);
        CommonUtils.logWithTag("communePhotosAcivity_photoUrl", photoUrl);
        View saveView = view.findViewById(R.id.photo_save_layout);
        saveView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Tapping the photo, whose click listener is set in loadPhoto, closes the screen.
            case R.id.center_photo:
                finish();
                break;
            case R.id.photo_save_layout:
                // Saving needs mounted external storage; otherwise a long toast asks the user to
                // insert an SD card, unless the activity is already finishing.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    if (!isFinishing()) {
                        Toast toast = Toast.makeText(CommunePhotosActivity.this, "请插入SD卡后，再进行保存！", Toast.LENGTH_LONG);
                        toast.show();
                    }
                    return;
                }

                int currentPosition = viewPager.getCurrentItem();
                String photoUrl = photoUrls.get(currentPosition);
                // Downloads the URL of the page now showing; PhotoSaveListener writes the bytes
                // and PhotoSaveErrorListener reports a failure.
                ImageSaver imageSaver = new ImageSaver(CommunePhotosActivity.this, new PhotoSaveListener(this, photoUrl), new
                        PhotoSaveErrorListener(this));
                imageSaver.download(photoUrl);
                break;
            default:
                break;
        }
        super.onClick(v);
    }


}
