/*
 * Handles the reply to a like or unlike request sent by the photo detail fragment. On failure it
 * shows the server message as a toast, but only while the host activity is alive. On success it
 * moves the fragment's upCount by one, sets myUp and the button background, and refreshes the
 * label. It then dispatches the photo id and the new liked state through the shared
 * StateListenerHub.
 */
package com.zenvivel.venus.ui.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.zenvivel.venus.R;
import com.zenvivel.venus.model.FeedsUp;
import com.zenvivel.venus.ui.commune.StateListenerHub;
import com.zenvivel.venus.utli.ApiAsyncTask;

class FeedsUpCallback extends ApiAsyncTask<FeedsUp>
{
    final GankDetailFragment outer;
    final boolean isUp;
    
    FeedsUpCallback(GankDetailFragment outer, Fragment fragment, boolean isUp)
    {
        super(fragment);
        this.outer = outer;
        this.isUp = isUp;
    }

    @Override
    protected void onError(int code, String message)
    {
        super.onError(code, message);
        // The check keeps the toast off a detached fragment or a finishing activity.
        if (outer.getActivity() != null && !outer.getActivity().isFinishing())
        {
            Toast.makeText(outer.getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSuccess(FeedsUp result)
    {
        super.onSuccess(result);
        if (isUp)
        {
            // The count is adjusted locally by one; it is not reread from the server result.
            outer.upCount = outer.upCount + 1;
            outer.myUp = 1;
            outer.upButtonContainer.setBackgroundResource(R.drawable.photo_up_btn_img_highlight);
        }
        else
        {
            outer.upCount = outer.upCount - 1;
            outer.myUp = 0;
            // After an unlike, a count of zero picks the plain button and any other count the
            // numbered one. For example, 3 likes dropping to 2 keeps the numbered background.
            outer.upButtonContainer.setBackgroundResource(outer.upCount == 0 ? R.drawable.photo_up_btn_img : R.drawable.photo_up_num_btn_img);
        }
        outer.updateUpCount();
        
        Bundle bundle = new Bundle();
        // Listeners get the photo id under "type" and the new liked state under "message".
        bundle.putInt("type", outer.photoId);
        if (isUp)
        {
            bundle.putBoolean("message", true);
        }
        else
        {
            bundle.putBoolean("message", false);
        }

        StateListenerHub.getInstance().dispatchState(bundle);
    }
}
