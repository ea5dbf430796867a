/*
 * Supplies one GankDetailFragment for each entry in the activity's photos list. The arguments
 * carry the item's id, image and voice data, vote counts, sender details and the activity's
 * subjectId.
 */
package com.zenvivel.venus.ui.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvivel.venus.base.FeedItem;
import com.zenvivel.venus.utli.CommonUtils;

class PhotoPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final PhotoDetailActivity activity;

	PhotoPagerAdapter(PhotoDetailActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count reads the live list, so any change to photos must be followed by
		// notifyDataSetChanged, as PhotoListCallback does.
		return activity.photos.size();
	}

	@Override
	public Fragment getItem(int position) {
		FeedItem data = activity.photos.get(position);
		Bundle args = new Bundle();
		args.putInt("id", data.getId_());
		args.putString("url", data.getPhoto());
		args.putInt("position", position);
		args.putInt("myup", data.getMyup());
		args.putInt("uptot", data.getUptot());
		// Every item must carry sender info, because getSentbyIntf() is dereferenced three times.
		args.putInt("accountid", data.getSentbyIntf().accountid);
		args.putString("avatar", data.getSentbyIntf().avatar);
		args.putString("created", data.getCreated());
		args.putString("nickname", data.getSentbyIntf().nickname);
		args.putString("voiceurl", data.getVoice());
		args.putInt("voicetime", data.getVoicetime());
		args.putInt("subject_id", activity.subjectId);
		// Fragment.instantiate creates the class by name and attaches args, so the fragment reads
		// these keys back from its arguments.
		Fragment fragment = Fragment
				.instantiate(activity, GankDetailFragment.class.getName(), args);
		CommonUtils.logWithTag("PhotoDetailActivity_photoUrl",
				data.getPhoto());
		return fragment;
	}
}
