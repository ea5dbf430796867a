/*
 * Shows the square photo wall: on view creation it sets up the adapter, the refresh and empty-view
 * listeners, and a column width of a third of the screen, then requests the photo list. Each
 * request goes to "home/photolist" with type 0 through PhotolistRequest, which fills adapter8,
 * updates the static photoList, saves the reply through saveCache, and restores the list.
 * Pull-to-refresh repeats the same request through RefreshListener3.
 */
package com.zenvivel.venus.ui.gankv3;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.zenvivel.media.PlayerManager;
import com.zenvivel.venus.AppConfig;
import com.zenvivel.venus.model.HomePhotolist;
import com.zenvivel.venus.model.HomePhotolist.HomePhotolistDataData;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDListFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ResourceAsColor")
public class SquarePhotoFragment extends HDListFragment {

	/**
	 * Static, so it is shared across fragment instances; each successful request replaces it with
	 * the new item list.
	 */
	public static List<HomePhotolistDataData> photoList = new ArrayList<HomePhotolistDataData>();

	final public int type = 0;

	private final String cacheFileName = "squarephoto.dat";

	PhotoWallAdapter adapter8;

	int columnWidth;
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		getListView().setOnRefreshListener(new RefreshListener3(this));

		// The adapter is created only once and kept if the view is created again.
		if (adapter8 == null) {
			adapter8 = new PhotoWallAdapter(this, getActivity());
		}

		ensureList();
		setListAdapter(adapter8);
		getListView().setOnEmptyViewListener(new EmptyViewFactory3(this));

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Thumbnail side in pixels, a third of the screen width: 1080 pixels wide gives 360, with
		// integer division dropping any remainder.
		columnWidth = dm.widthPixels / 3;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	void saveCache(HomePhotolist dd) {

		try {
			// The reply is written as JSON to squarephoto.dat under the app storage root, in the
			// platform default charset, overwriting any earlier file.
			FileOutputStream fos = new FileOutputStream(new File(AppConfig.getStorageRoot(getActivity()) + cacheFileName));
			try {
				fos.write(CommonUtils.toJson(dd).getBytes());
			} finally {
				if (fos != null)
					fos.close();
			}
		} catch (Exception e) {
			// Any failure to write the cache is only printed; the UI update goes on without it.
			e.printStackTrace();
		}
	}

	protected static String photosKey = "look_for_photos";

	private void requestPhotos() {
		// Stops any playback under the "bubble" tag before new data arrives.
		PlayerManager.getInstance().stopByTag("bubble");
		ApiAsyncTask<HomePhotolist> aat = new PhotolistRequest(this, this);
		HomePhotolist.Input input = new HomePhotolist.Input();
		input.setType(type);
		aat.send("home/photolist", input);

	}

	public void ensureList() {
		// The list stays hidden until PhotolistRequest calls setListShown(true) on success or on
		// error.
		setListShown(false);
		requestPhotos();
	}

	public void loadMore() {
	}

	/** Ends the list's loading indicators given by flags (HDListView FLAG_*). */
	void updateState(int flags) {
		getListView().stopLoadingState(flags);
	}
}
