package com.zenvivel.venus.ui.photosubject;

import android.content.Intent;
import android.view.View;

import com.zenvivel.venus.base.BaseFragment;
import com.zenvivel.venus.model.SubjectsGetalbumphotolist.SubjectsGetalbumphotolistDataData;
import com.zenvivel.venus.ui.usercenter.PhotoDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the photo detail screen for the adapter position captured when this listener was created.
 */
class PhotoItemClickListener implements View.OnClickListener 
{

	final PhotoSubjectFragment owner;
	private int position;

	public PhotoItemClickListener(PhotoSubjectFragment owner, int position)
	{
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View view)
	{
		// position is read at click time, so it must still point at the same item in itemsAdapter.
		SubjectsGetalbumphotolistDataData photo = owner.itemsAdapter.getItem(position);
		try
		{
			JSONObject statistic = new JSONObject();
			statistic.put("subjectid", owner.subjectId);
			statistic.put("id", photo.id_);
			statistic.put("num", 1);
			// The click is reported only to a PhotoSubjectActivity host. A JSON failure skips the
			// report but still opens the detail screen.
			if (owner.getActivity() instanceof PhotoSubjectActivity)
				((PhotoSubjectActivity)owner.getActivity()).addStatistic(statistic);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		// Hand the current photo list over to the detail screen
		BaseFragment.channelInfo.photoList.clear();
		BaseFragment.channelInfo.photoList.addAll(owner.itemsAdapter.getItems());
		// The position extra indexes the shared photo list, which was just replaced with
		// itemsAdapter's items.
		Intent intent = new Intent(owner.getActivity(), PhotoDetailActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("subject_id", owner.subjectId);
		owner.clickedPosition = position;
		owner.startActivity(intent);
	}
}
