/*
 * Lists the photos of one subject album below a header with the subject's cover and title.
 * onActivityCreated reads type, cover URL, title and subject id from the "extra_bundle" argument,
 * builds the header, and sets an AlbumPhotoAdapter as itemsAdapter before the base class runs.
 * onResume attaches that adapter and restores scrollPosition. onLoadData sends a
 * subjects/getalbumphotolist request whose paging values come from the adapter, and
 * AlbumPhotoListCallback receives the response.
 */
package com.zenvivel.venus.ui.photosubject;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.SubjectsGetalbumphotolist;
import com.zenvivel.venus.model.SubjectsGetalbumphotolist.SubjectsGetalbumphotolistDataData;
import com.zenvivel.venus.ui.gankv2.BaseCommentListFragment;
import com.zenvivel.venus.utli.ApiAsyncTask;

public class PhotoSubjectFragment extends BaseCommentListFragment<SubjectsGetalbumphotolistDataData> {

	int scrollPosition;
	/** The list's adapter; it is also itemsAdapter, which the callbacks and click listeners fill and read. */
	AlbumPhotoAdapter photoAdapter;
	int clickedPosition;
	private int type;
	private String coverUrl;
	private String subjectTitle;
	int subjectId;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		// If the arguments or the inner bundle are missing, the fields stay at 0 and null, so the
		// header shows no title and requests go out with subject id 0.
		Bundle extras = getArguments();

		if (extras != null) {
			Bundle bundle = extras.getBundle("extra_bundle");
			if (bundle != null) {
				type = bundle.getInt("type");
				coverUrl = bundle.getString("cover_url");
				subjectTitle = bundle.getString("subject_title");
				subjectId = bundle.getInt("subject_id");
			}
		}

		final ImageView headImage;
		final TextView headTitle;
		View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.photo_subject_head, null);
		headImage = (ImageView) headerView.findViewById(R.id.subjeci_head_image);
		headTitle = (TextView) headerView.findViewById(R.id.subjeci_head_text);
		LayoutParams layoutParams = headImage.getLayoutParams();
		layoutParams.width = getResources().getDisplayMetrics().widthPixels;
		// The cover spans the full width and a quarter of the screen height, e.g. 1080 by 480 on a
		// 1080x1920 display, and the image is resized to exactly that.
		layoutParams.height = getResources().getDisplayMetrics().heightPixels / 4;
		ImageLoader imageLoader = new com.android.lib.image.ImageLoader(getHostState());
		imageLoader.load(coverUrl).resize(layoutParams.width, layoutParams.height).placeholder(getResources().getDrawable(R.drawable.home_translucent_black)).into(headImage);
		headTitle.setText(subjectTitle);
		// The header is added here, before onResume calls setAdapter.
		getListView().addHeaderView(headerView);

		// Both fields point to the same adapter, and they are assigned before the base class's
		// onActivityCreated runs.
		itemsAdapter = photoAdapter = new AlbumPhotoAdapter(this, getActivity());
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The adapter is set again on every resume, and setting an adapter returns the list to the
		// top, so setSelection then moves back to scrollPosition.
		getListView().setAdapter(photoAdapter);
		getListView().setSelection(scrollPosition);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {

	}

	public void addItems(SubjectsGetalbumphotolistDataData data) {
	    // Inserting at index 0 puts the new photo in the first row's left slot and shifts every
	    // other photo by one slot.
	    photoAdapter.insert(0, data);
	}

	@Override
	protected void onLoadData(boolean upRefreshing, int itemCount, int requestedPage, int count) {
		ApiAsyncTask<SubjectsGetalbumphotolist> callback = new AlbumPhotoListCallback(this, this);
		SubjectsGetalbumphotolist.Input input = new SubjectsGetalbumphotolist.Input();

		// A pull-down refresh starts at page 0 with since and max ids of 0. Loading more asks for
		// the page after the adapter's highlight index, with the adapter's first id as sinceid and
		// its since id as maxid.
		if (upRefreshing) {
    		input.setStartpage(0);
        } else {
    		input.setStartpage(photoAdapter.getHighlightIndex() + 1);
        }

		input.setSinceid(upRefreshing ? 0 : photoAdapter.getFirstId());
		input.setMaxid(upRefreshing ? 0 : photoAdapter.getSinceId());
		input.setSubjectid(subjectId);
		input.setType(type);
		callback.send("subjects/getalbumphotolist", input);
	}

}
