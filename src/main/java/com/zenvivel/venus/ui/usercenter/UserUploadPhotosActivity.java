/*
 * Shows the device's MediaStore images in a grid, loaded newest first through a CursorLoader.
 * Tapping an image toggles its _ID in selectedIds, up to nine, and the tip and grid refresh after
 * each tap. uploadPhoto sends the chosen images one index at a time to
 * usercenter/uploadphotomulti, passing along an ids string. Images with no file path are skipped,
 * and if the last one has none, the screen finishes with the ids gathered so far.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.UsercenterUploadphotomulti;
import com.zenvivel.venus.utli.ApiRequest;
import com.zenvivel.venus.utli.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片 （多图选择上传）
 *
 */
public class UserUploadPhotosActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,AdapterView.OnItemClickListener{

	private GridView photoGrid;
	private TextView tipText;
	/**
	 * The column order matches the view ids in init: DATA feeds photo_list_imageView and _ID feeds
	 * photo_selector through the view binder.
	 */
	private static final String[] PROJECTION = new String[] {MediaStore.Images.Media.DATA,MediaStore.Images.Media._ID};
	private SimpleCursorAdapter adapter = null;
	/**
	 * Cell size for three columns, computed once; if dpToPx(18) gives 54 on a 1080-px screen,
	 * (1080-54)/3 = 342.
	 */
	int itemSize;
	
	List<Long> selectedIds = new ArrayList<Long>();
	ArrayList<String> selectedPaths = new ArrayList<String>();
	
	@Override
	protected void setContentLayout() {
		setContentView(R.layout.useruploadphoto);
	}

	@Override
	protected void init() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle("上传图片");
		
		if (itemSize==0)
		{
			itemSize = (getResources().getDisplayMetrics().widthPixels-ViewUtils.dpToPx(18.0F, this))/3;
		}
		// Cleared so that a fresh init starts with nothing selected.
		selectedIds.clear();
		photoGrid = (GridView) findViewById(R.id.photo_upload_list);
		tipText = (TextView) findViewById(R.id.upload_photos_tip);
		adapter = new SimpleCursorAdapter(this, R.layout.user_photo_item, null, PROJECTION, new int[]{R.id.photo_list_imageView,R.id.photo_selector});
		adapter.setViewBinder(new UploadSelectListener(this));
		photoGrid.setAdapter(adapter);
		photoGrid.setOnItemClickListener(this);
		// Loader id 0 has this activity as its callback, and rows arrive in onLoadFinished.
		getSupportLoaderManager().initLoader(0, null, this);
	}
	
	
	
	
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Sorting by _ID descending lists the most recently added images first.
		return new CursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null, null, MediaStore.Images.Media._ID + " DESC");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// swapCursor leaves the old cursor open, and the CursorLoader keeps ownership of closing
		// it.
		adapter.swapCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		adapter.swapCursor(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add("完成").setOnMenuItemClickListener(new UploadMenuClickListener(this)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
		// The id is the row's _id, which is the MediaStore image id.
		if (selectedIds.contains(id))
		{
			// Boxing to Long selects remove(Object), so the id is removed by value rather than
			// used as a list position.
			selectedIds.remove(Long.valueOf(id));
		}
		else if (selectedIds.size()>=9)
		{
			ViewUtils.showToast(this, "最多可选择9张图片");
		}
		else{
			selectedIds.add(id);
		}
		updateSelectionTip();
		// Redraws the grid so the view binder can update each cell's selection mark.
		adapter.notifyDataSetChanged();
	}
	
	
	public String getPathById(long id)
    {
    	StringBuffer buffer = new StringBuffer();
    	// Builds a selection such as (_id='123') for the one image.
    	buffer.append("(").append(MediaStore.Images.Media._ID).append("=").append("'"+id+"'").append(")");
    	Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA}, buffer.toString(), null, null);
    	cursor.moveToFirst();
    	// An empty result returns null instead of reading from a cursor with no row.
    	String path = cursor.getCount()>0?cursor.getString(0):null;
    	cursor.close();
    	return path;
    }
	
	/**
	 * index is zero-based into selectedIds, while the server's current is one-based: index 0 sends
	 * current 1 with no ids, and later calls pass along ids.
	 */
	final void uploadPhoto(int index,String ids)
	{
		ApiRequest<UsercenterUploadphotomulti> request = new UploadPhotosRequest(this, this,index);
		UsercenterUploadphotomulti.Input input = new UsercenterUploadphotomulti.Input();
		input.setCurrent(index+1);	//从1开始
		if (index>0)
		{
			input.setIds(ids);
		}
		String imgPath = getPathById(selectedIds.get(index));
		if (imgPath ==null)
		{
			// Skipping recurses at most once per selected image, which is no more than nine.
			if (index+1 < selectedIds.size())
			{
				uploadPhoto(index+1, ids);
			}
			else if (ids != null)
			{
				// the last image has no path: end as after the last upload
				setResult(RESULT_OK, new Intent().putExtra("ids", ids));
				finish();
			}
			return;
		}
		input.setPhoto(imgPath);
		// total is the full selection count, including any images later skipped for lacking a
		// path.
		input.setTotal(selectedIds.size());
		request.sendWithProgress("usercenter/uploadphotomulti", input,this,getString(R.string.transmission_ing));
	}
	
	private void updateSelectionTip(){
		// With four selected the text reads 已选择4张，还可选择5张.
		if (tipText != null)
			tipText.setText("已选择"+selectedIds.size()+"张，还可选择"+(9-selectedIds.size())+"张");
	}

}
