/*
 * Full-screen image preview. initContent reads the URL from the arguments, sizes a DragImageView
 * to the screen below the status bar and starts the load, and ImageLoadListener hides progressBar
 * when it ends. A tap on the image or the background removes the fragment, while a drag is left to
 * the image view. The save button hands photoUrl to ImageSaver, whose callbacks read it back from
 * this fragment.
 */
package com.zenvivel.venus.photo;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.lib.image.ImageCache;
import com.android.lib.image.ImageLoader;
import com.android.lib.net.ImageSaver;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.widget.DragImageView;

/**
 *  点击放大显示图片
 */
public class ImagePreviewFragment extends BaseFragment implements
		OnClickListener, OnTouchListener {

	private boolean useSmallUrl;

	/**
	 * These are the argument keys read in initContent; the value under photoSmallUrlKey is a
	 * boolean flag, not a URL.
	 */
	public static String photoUrlKey = "photo_url";
	public static String photoSmallUrlKey = "photo_small_url";
	public static String fragmentTag = "photofragment";
	private int screenWidth, screenHeight;
	private float downX, downY;
	private int touchSlop;
	private boolean touching;
	private int statusBarHeight;
	/**
	 * Package-visible so the load listener, the delayed hide runnable and the save callback can
	 * reach them.
	 */
	ProgressBar progressBar;
	String photoUrl;
	private ImageCache requestQueue;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.requestQueue = ImageCache.getInstance(getFragmentManager());
		View view = inflater.inflate(R.layout.translucent_bg_photo_fragment,
				null);
		// The inflated layout is wrapped at full width and height (-1 is MATCH_PARENT) so
		// initContent can pad the wrapper by the status bar height.
		LinearLayout layout = new LinearLayout(getActivity());
		layout.addView(view, -1, -1);
		rootView = layout;
		return rootView;
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		super.initContent(savedInstanceState);
		photoUrl = getArguments().getString(photoUrlKey);
		useSmallUrl = getArguments().getBoolean(photoSmallUrlKey, false);
		this.screenWidth = getResources().getDisplayMetrics().widthPixels;
		this.screenHeight = getResources().getDisplayMetrics().heightPixels;
		findChildView(R.id.translucent_bg_record_main).setOnClickListener(this);
		touchSlop = ViewConfiguration.get(getActivity())
				.getScaledTouchSlop();
		findChildView(R.id.photo_save_layout).setOnClickListener(this);
		progressBar = (ProgressBar) findChildView(R.id.progressBar);
		// The top of the window's visible frame gives the status bar height; the root is padded by
		// it, and the image view's usable height shrinks by the same amount.
		Rect frame = new Rect();
		getActivity()
				.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		statusBarHeight = frame.top;
		((LinearLayout) rootView).setPadding(0, statusBarHeight, 0, 0);
		DragImageView photo = (DragImageView) findChildView(R.id.center_photo);
		photo.setmActivity(getActivity());
		photo.setScreen_H(screenHeight - statusBarHeight);
		photo.setScreen_W(screenWidth);
		photo.setOnTouchListener(this);
		ImageLoader loader = new ImageLoader(getHostState());
		loader.load(photoUrl)
				.listener(new ImageLoadListener(ImagePreviewFragment.this, photo))
				.into(photo);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// DOWN arms touching, a MOVE past touchSlop disarms it, and an UP while still armed
		// dismisses. With a slop of 24 px, a press at (100, 200) moved to (110, 230) has dy 30, so
		// it becomes a drag and the release keeps the preview open.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching = true;
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			if (touching) {
				removeFragment();
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (touching) {
				int moveX = (int) event.getX();
				int moveY = (int) event.getY();
				// a move beyond the touch slop is a drag, not a tap
				if (Math.abs(moveX - downX) > touchSlop
						|| Math.abs(moveY - downY) > touchSlop) {
					touching = false;
				}
			}
			break;
		}
		// Returning false leaves the event to the view's own handling, so DragImageView still
		// receives drags.
		return false;
	}

	private void removeFragment() {
		// Does nothing once the fragment is detached; commitAllowingStateLoss lets the removal go
		// through even after the activity has saved its state.
		if ( getActivity() == null) return;
		try {getFragmentManager()
				.beginTransaction().remove(this).commitAllowingStateLoss();
		} catch (Exception e) { }
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.translucent_bg_record_main:
			removeFragment();
			break;
		case R.id.photo_save_layout:
			// Saving needs mounted external storage; otherwise only a message is shown, and only
			// while the host activity is alive.
			if (!Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				if (hostActivity != null && !hostActivity.isFinishing())
					Toast.makeText( hostActivity, "\u8bf7\u63d2\u5165SD\u5361\u540e\uff0c\u518d\u8fdb\u884c\u4fdd\u5b58\uff01", Toast.LENGTH_LONG )
							.show();
			} else {
				ImageSaver saver = new ImageSaver( getActivity(), new SavePhotoCallback(this), new SaveErrorCallback(this));
				saver.save(photoUrl);
			}
			break;
		default:
			break;
		}
	}

}
