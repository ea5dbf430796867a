/*
 * Drives the add-photo area of an activity: the camera and album buttons start a pick through the
 * host BaseActivity, the picked photo is shown as a small thumbnail in place of the add buttons,
 * and the clear button or reset swaps the two layouts back. The panel registers itself as the
 * activity's PhotoPickCallback, so the activity must be a BaseActivity and its layout must contain
 * all the ids looked up here. The picked path is kept in a static field, shared by every panel
 * instance.
 */
package com.zenvivel.venus.ui.gankv3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.lib.photo.PhotoPickCallback;
import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.utli.CommonUtils;

import java.util.ArrayList;

/**
 * 图片选择控件
 * 
 * @fullname com.zenvivel.venus.ui.gankv3.PhotoPickerPanel
 */
public class PhotoPickerPanel implements View.OnClickListener, PhotoPickCallback {

	public Activity activity;

	// 图片
	private LinearLayout photoLayout;
	private RelativeLayout imageLayout;
	private ImageView photoView;

	public PhotoPickerPanel(Activity activity) {
		this.activity = activity;

		activity.findViewById(R.id.photograph_btn).setOnClickListener(this);// 拍照
		activity.findViewById(R.id.album_btn).setOnClickListener(this);// 相册
		photoLayout = (LinearLayout) activity.findViewById(R.id.photo_linear);// 添加图片layout
		imageLayout = (RelativeLayout) activity.findViewById(R.id.image_relative);// 显示图片布局
		photoView = (ImageView) activity.findViewById(R.id.photo_img);// 图片
		activity.findViewById(R.id.photo_img_clear).setOnClickListener(this);// 清除图片按钮
		((BaseActivity) activity).setPhotoPickCallback(this);
	}

	/** 图片选择器返回选取图片的地址 **/
	public static String selectedPhotoPath;

	// PhotoPickCallback 回调
	@Override
	public void onPhotosPicked(int type, ArrayList<String> photo_picks) {
		// Only the first path is kept; a null or empty pick list stores null.
		selectedPhotoPath = photo_picks != null && photo_picks.size() > 0 ? photo_picks.get(0) : null;
		// The bitmap is decoded at 80 dp converted to pixels for both sides, so a small preview is
		// loaded rather than the full image.
		Bitmap bitmap = CommonUtils.decodeSampledBitmap(selectedPhotoPath, CommonUtils.dpToPx(80.0F, activity), CommonUtils.dpToPx(80.0F, activity));
		photoView.setImageBitmap(bitmap);

		// Showing the image layout and hiding the add layout is the reverse of reset and of the
		// clear button.
		photoLayout.setVisibility(View.GONE);
		imageLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		// The two buttons differ only in the number passed to startPhotoPick.
		if (v.getId() == R.id.photograph_btn) {// 拍照
			((BaseActivity) activity).startPhotoPick(6);
		} else if (v.getId() == R.id.album_btn) {// 相册
			((BaseActivity) activity).startPhotoPick(7);
		} else if (v.getId() == R.id.photo_img_clear) {// 清除图片按钮
			imageLayout.setVisibility(View.GONE);
			photoLayout.setVisibility(View.VISIBLE);
		}
	}

	/** 重置添加图片控件 **/
	public void reset() {
		photoLayout.setVisibility(View.VISIBLE);
		imageLayout.setVisibility(View.GONE);
	}

}
