/*
 * Handles the subjects/view response for SubjectActivity. It hides the header's loading picture
 * and stores the category and ask permission in the activity. It shows or hides the editor voice
 * and loads the first photo into the header image at screen width by view_page_height. It then
 * enables or disables the post menu item by askPermit.
 */
package com.zenvivel.venus.ui.gank;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;
import com.zenvivel.venus.model.SubjectsView;
import com.zenvivel.venus.model.SubjectsView.SubjectsViewData;
import com.zenvivel.venus.model.SubjectsView.SubjectsViewDataPhotos;
import com.zenvivel.venus.utli.ApiAsyncTask;

import java.util.ArrayList;

class SubjectViewCallback extends ApiAsyncTask<SubjectsView> {
    final SubjectActivity activity;

    SubjectViewCallback(SubjectActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onSuccess (SubjectsView resp) {
        // Only finishing is checked here, since the header views belong to the activity and not to
        // the list fragment.
        if (activity.isFinishing())
            return;
        activity.headerView.findViewById(R.id.loading_pic).setVisibility(View.GONE);
        SubjectsViewData data = resp.getData();
        activity.categoryId = data.categoryid;
        activity.askPermit = data.issubjectaskpermit;

        // An empty editor voice hides the play view but keeps its space. The voice is still passed
        // to setVoice in both cases.
        if (data.editorvoice.length() <= 0)
            activity.voiceView.setVisibility(View.INVISIBLE);
        else
            activity.voiceView.setVisibility(View.VISIBLE);
        activity.voiceView.setVoice(data.editorvoice, true, data.id_);

        ArrayList<SubjectsViewDataPhotos> photoList = data.getPhotos();
        // The size and scale are set before loading, and are applied even when there is no photo.
        activity.viewPager.setImageSize(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDimensionPixelSize(R.dimen.view_page_height));
        activity.viewPager.setScaleType(ImageView.ScaleType.FIT_XY);
        // Only the first photo is used; an empty list leaves the header image unloaded.
        if (photoList.size() > 0) {
            new ImageLoader(activity.getImageCache()).url(photoList.get(0).photo)
                    .size(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDimensionPixelSize(R.dimen.view_page_height))
                    .fadeDuration(0)
                    .into(activity.viewPager);
        }

        // postMenuItem is null until the options menu is created. In that case onCreateOptionsMenu
        // applies askPermit itself.
        if (activity.askPermit == 1) {
            if (activity.postMenuItem != null)
                activity.postMenuItem.setEnabled(true);
        }
        else {
            if (activity.postMenuItem != null) {
                activity.postMenuItem.setEnabled(false);
                // Without permission, the item is disabled and its title cleared.
                activity.postMenuItem.setTitle("");
            }
        }
    }

}
