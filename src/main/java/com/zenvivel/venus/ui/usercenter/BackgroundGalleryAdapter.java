/*
 * Supplies the row views of the background picker grid. Each row either reuses a view or inflates
 * background_gallery_item, then gets its name and thumbnail filled in. A row is marked selected
 * when it matches the chosen background. Items are read through activity.adapter, so that field
 * has to be set before any row is drawn.
 */
package com.zenvivel.venus.ui.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.adapter.BaseListAdapter;
import com.zenvivel.venus.model.UsercenterBackgroundimages.UsercenterBackgroundimagesData;

class BackgroundGalleryAdapter extends BaseListAdapter<UsercenterBackgroundimagesData> {
	final UserCenterBackgroundV3Activity activity;
	BackgroundGalleryAdapter(UserCenterBackgroundV3Activity activity, Context context) {
		super(context);
		this.activity = activity;
	}
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	BackgroundItemHolder holder = null;
        // On a new row a BackgroundItemHolder is created and stored as the view's tag; on a reused
        // row the holder comes back from that tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.background_gallery_item, null, false);
            holder = new BackgroundItemHolder(activity, convertView);
            convertView.setTag(holder);
        } else {
            holder = (BackgroundItemHolder) convertView.getTag();
        }
        holder.nameText.setText(activity.adapter.getItem(position).bgname);
        // A new loader wraps the activity's image cache on every bind, and pic_bg shows until the
        // thumbnail arrives.
        ImageLoader imageLoader = new ImageLoader(activity.getImageCache());
        imageLoader.load(activity.adapter.getItem(position).thumb).placeholder(activity.getResources().getDrawable(R.drawable.pic_bg)).into(holder.imageView);
        // Item ids are one above the zero-based selectedPosition, so an id_ of 3 matches a
        // selectedPosition of 2. The else branch clears a highlight that a recycled row may still
        // carry.
        if(activity.adapter.getItem(position).id_==UserCenterBackgroundV3Activity.selectedPosition+1){
        	holder.imageView.setSelected(true);
        }else{
        	holder.imageView.setSelected(false);
        }
        return convertView;
    }
}
