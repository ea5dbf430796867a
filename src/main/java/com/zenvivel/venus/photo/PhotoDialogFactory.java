/*
 * Builds the bottom photo action dialog and routes its button taps to a PhotoProxy. createDialog
 * keeps the dialog and proxy in fields that onClick uses, so each call replaces the pair that
 * earlier dialogs would act on.
 */
package com.zenvivel.venus.photo;

import android.app.Dialog;
import android.content.Context;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.android.lib.photo.PhotoDialogProvider;
import com.android.lib.photo.PhotoProxy;
import com.android.lib.app.HostActivity;
import com.android.lib.util.UiUtils;
import com.zenvivel.venus.R;

public class PhotoDialogFactory implements OnClickListener, PhotoDialogProvider {
	 
	Dialog dialog;
	PhotoProxy proxy;
	
	@Override
	public Dialog createDialog(PhotoProxy proxy, Context context, int flag) {
		// The back key cannot cancel this dialog, so it closes through its buttons. It spans the
		// screen width at the bottom, and context must be a HostActivity for the capture-button
		// binding.
		Dialog dialog = new Dialog(context, R.style.ShowPhotoDialog);
		dialog.setCancelable(false);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View content = LayoutInflater.from(context).inflate(R.layout.photo_dialog_content, null, false);
		UiUtils.bindActionButton((TextView) content.findViewById(R.id.photograph_btn), MediaStore.ACTION_IMAGE_CAPTURE, (HostActivity) context, this);
		content.findViewById(R.id.close_btn).setOnClickListener(this);
		content.findViewById(R.id.album_btn).setOnClickListener(this);
		dialog.setContentView(content,new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.findViewById(R.id.background_btn).setVisibility(View.GONE);
		// Only flag 8 shows the delete button and wires it up; any other value hides it.
		if (flag == 8) {
			dialog.findViewById(R.id.photograph_delete).setVisibility(View.VISIBLE);
			dialog.findViewById(R.id.photograph_delete).setOnClickListener(this);
		} else {
			dialog.findViewById(R.id.photograph_delete).setVisibility(View.GONE);
		}
		this.dialog = dialog;
		this.proxy = proxy;
		return dialog;
	}


	@Override
	public void onClick(View v) {
		// Every tap dismisses the dialog first; close_btn has no other action.
		dialog.dismiss();
		if (v.getId() == R.id.photograph_delete) {
			proxy.deletePhoto();
		} else if (v.getId() == R.id.photograph_btn) {
			proxy.takePhoto();
		} else if (v.getId() == R.id.album_btn) {
			proxy.pickFromAlbum();
		}
	}

	
}
