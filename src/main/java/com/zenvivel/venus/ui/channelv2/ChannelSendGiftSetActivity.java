/*
 * Edits a channel's three gift-request scenes. Each scene is a cell holding an image, a text field
 * and a preview label. On start it requests the current settings through fm/getbeg. Tapping an
 * image records the cell in pendingSlot and starts the picker; the picked file is then copied to a
 * fixed DCIM path, which becomes that cell's icon path. The confirm menu item posts only the icons
 * and texts that were set to fm/setbeg, and tapping a preview opens a bottom dialog showing the
 * scene.
 */
package com.zenvivel.venus.ui.channelv2;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.zenvivel.venus.model.FmGetbeg;
import com.zenvivel.venus.model.FmSetbeg;
import com.zenvivel.venus.utli.ApiAsyncTask;
import com.zenvivel.venus.utli.CommonUtils;
import com.zenvivel.venus.widget.HDImageView;
import com.zenvivel.venus.widget.HDPortrait;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ChannelSendGiftSetActivity extends BaseActivity implements View.OnClickListener {
	HDImageView flowerAvatar;
	HDImageView giftAvatar;
	HDImageView likeAvatar;
	
	private TextView flowerPreview;
	private TextView giftPreview;
	private TextView likePreview;
	
	EditText favoriteEdit;
	EditText saluteEdit;
	EditText giftEdit;
	
	/**
	 * Read from the "channel_id" extra, 0 when absent, and sent as fmid in both the get and the
	 * set request.
	 */
	private int channelId;
	
	Dialog popupDialog;
	
	/**
	 * Holds 1, 2 or 3 for the cell whose image is being picked. It is written in onClick before
	 * pickImage and read in onImagePicked, and stays 0 until an image is tapped, so any result
	 * arriving before then is ignored.
	 */
	private int pendingSlot;

	/**
	 * Each path is null until a pick for that slot is copied. A null path leaves that icon out of
	 * the fm/setbeg request.
	 */
	private String gifticonPath = null;
	private String saluteiconPath = null;
	private String favoriteiconPath = null;

	@Override
	protected void initContent() {
		super.initContent();
		findViews();
	}

	private void findViews() {
		this.channelId = getIntent().getIntExtra("channel_id", 0);
		
		ActionBar ac = getSupportActionBar();
		ac.setDisplayHomeAsUpEnabled(true);
		ac.setDisplayShowTitleEnabled(true);
		ac.setIcon(new BitmapDrawable());
		ac.setTitle("求礼设置");

		View flowerV = findViewById(R.id.channel_flowers_cell1);
		View giftV = findViewById(R.id.channel_flowers_cell2);
		View likeV = findViewById(R.id.channel_flowers_cell3);

		TextView flowerTxtV = (TextView) flowerV.findViewById(R.id.channel_flowers_title);
		TextView giftTxtV = (TextView) giftV.findViewById(R.id.channel_flowers_title);
		TextView likeTxtV = (TextView) likeV.findViewById(R.id.channel_flowers_title);

		flowerPreview = (TextView) flowerV.findViewById(R.id.channel_flowers_preview);
		giftPreview = (TextView) giftV.findViewById(R.id.channel_flowers_preview);
		likePreview = (TextView) likeV.findViewById(R.id.channel_flowers_preview);

		flowerAvatar = (HDImageView) flowerV.findViewById(R.id.channel_flowers_avatar);
		giftAvatar = (HDImageView) giftV.findViewById(R.id.channel_flowers_avatar);
		likeAvatar = (HDImageView) likeV.findViewById(R.id.channel_flowers_avatar);

		flowerPreview.setOnClickListener(this);
		giftPreview.setOnClickListener(this);
		likePreview.setOnClickListener(this);

		flowerAvatar.setOnClickListener(this);
		giftAvatar.setOnClickListener(this);
		likeAvatar.setOnClickListener(this);
		
		flowerTxtV.setText("玫瑰场景");
		giftTxtV.setText("礼炮场景");
		likeTxtV.setText("喜欢场景");
		
		// Text fields pair by cell position, matching icon slots 1 to 3: the rose cell's text
		// becomes gift, the salute cell's becomes salute and the like cell's becomes favorite.
		giftEdit = (EditText) flowerV.findViewById(R.id.channel_flowers_text);
		saluteEdit = (EditText) giftV.findViewById(R.id.channel_flowers_text);
		favoriteEdit = (EditText) likeV.findViewById(R.id.channel_flowers_text);
		
		loadGiftSettings();
	}

	private void loadGiftSettings() {
		ApiAsyncTask<FmGetbeg> task = new ChannelSendGiftGetCallback(this, this);
		FmGetbeg.Input requestInput = new FmGetbeg.Input();
		requestInput.setFmid(channelId);
		// Only the channel id is sent; ChannelSendGiftGetCallback receives the response.
		task.sendWithActivity("fm/getbeg", requestInput, this, "数据加载中...");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Uses the home_bar_right id, which onOptionsItemSelected matches to send the settings.
		MenuItem i = menu.add(Menu.NONE, R.id.home_bar_right, Menu.NONE, "确定");
		android.support.v4.view.MenuItemCompat.setShowAsAction(i, MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.home_bar_right:

			ApiAsyncTask<FmSetbeg> task = new ChannelSendGiftSetCallback(this, this);
			FmSetbeg.Input requestInput = new FmSetbeg.Input();
			requestInput.setFmid(channelId);
			// Fields left unset keep the Input defaults. For example, with only the like image
			// picked and rose text typed, the request carries fmid, favoriteicon and gift.
			if (gifticonPath != null) {
				requestInput.setGifticon(gifticonPath);
			}
			if (saluteiconPath != null) {
				requestInput.setSaluteicon(saluteiconPath);
			}
			if (favoriteiconPath != null) {
				requestInput.setFavoriteicon(favoriteiconPath);
			}
			if (giftEdit.getText().length() > 0) {
				requestInput.setGift(giftEdit.getText().toString());
			}
			if (saluteEdit.getText().length() > 0) {
				requestInput.setSalute(saluteEdit.getText().toString());
			}
			if (favoriteEdit.getText().length() > 0) {
				requestInput.setFavorite(favoriteEdit.getText().toString());
			}
			task.sendWithActivity("fm/setbeg", requestInput, this, null);
			break;
		}
		return true;
	}

	private void showGiftPopup(String userImageUrl, String tmpImageUrl, String content, boolean isPending, final View clickView) {
		if (userImageUrl == null) {
			userImageUrl = "";
		}

		// Slides the content up from 300dp below its place over 300 ms.
		TranslateAnimation animation = new TranslateAnimation(0, 0, CommonUtils.dpToPx(300.0F, ChannelSendGiftSetActivity.this), 0);
		animation.setDuration(300);

		LinearLayout layout = null;
		// The dialog and its content are built only on the first call. Later calls reuse that
		// dialog, so the image, text and caption set here come from the first preview opened.
		if (popupDialog == null) {
			popupDialog = new Dialog(this, R.style.showdialog);
			popupDialog.setCancelable(true);
			popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			layout = new LinearLayout(this);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			layout.setLayoutParams(layoutParams);
			// The full-screen outer layout closes the dialog when tapped outside the inflated
			// content.
			layout.setOnClickListener(new DismissDialogClickListener(this));
			View v = LayoutInflater.from(this).inflate(R.layout.flowers_popupwindow, null, false);

			HDPortrait userImageView = (HDPortrait) v.findViewById(R.id.flowers_pop_avatar);
			// A newly picked slot shows its local copy, decoded directly. Otherwise the URL taken
			// from the avatar's tag is loaded through the image loader.
			if (isPending && tmpImageUrl != null) {
				userImageView.setHead(BitmapFactory.decodeFile(tmpImageUrl));
			} else {
				userImageView.loadImage(userImageUrl, getImageLoader());
			}

			TextView textView = (TextView) v.findViewById(R.id.flowers_pop_text);
			TextView userName = (TextView) v.findViewById(R.id.flowers_avatar);
			userName.setText(getUserInfo().nickname);
			textView.setText(content);
			TextView sendFlowerText = (TextView) v.findViewById(R.id.send_gift_pop_text);
			// The caption is chosen by comparing the tapped view by identity with each preview
			// label.
			if (clickView == flowerPreview) {
				sendFlowerText.setText("赠送玫瑰需要100分贝");
			}else if (clickView == giftPreview) {
				sendFlowerText.setText("赠送礼炮需要499元宝");
			}else if (clickView == likePreview) {
				sendFlowerText.setText("喜欢后会收到频道新节目推送");
			}
			v.setLayoutParams(layoutParams);
			layout.addView(v);
			popupDialog.setContentView(layout, layoutParams);
			Window window = popupDialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			// Stays registered on the reused dialog, so it fires on every dismissal.
			popupDialog.setOnDismissListener(new DialogDismissListener(this));
		}
		if (!popupDialog.isShowing()) {
			layout.startAnimation(animation);
			popupDialog.show();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Previews open the popup with that cell's tag URL, copied icon path and current text;
		// isPending is true only when the slot has a copied path. Image taps set the slot and
		// start the picker.
		if (v == flowerPreview) {
			showGiftPopup(flowerAvatar.getTag() != null ? flowerAvatar.getTag().toString() : null, gifticonPath, giftEdit.getText().toString(), gifticonPath == null ? false : true, flowerPreview);
		}else if (v == giftPreview){
			showGiftPopup(giftAvatar.getTag() != null ? giftAvatar.getTag().toString() : null, saluteiconPath, saluteEdit.getText().toString(), saluteiconPath == null ? false : true, giftPreview);
		}else if (v == likePreview) {
			showGiftPopup(likeAvatar.getTag() != null ? likeAvatar.getTag().toString() : null, favoriteiconPath, favoriteEdit.getText().toString(), favoriteiconPath == null ? false : true, likePreview);
		}
		else if (v == flowerAvatar) {
			pendingSlot = 1;
			pickImage(3, 2, 1);
		}else if (v == giftAvatar) {
			pendingSlot = 2;
			pickImage(3, 2, 1);
		}else if (v == likeAvatar) {
			pendingSlot = 3;
			pickImage(3, 2, 1);
		}
	}

	@Override
	public void onImagePicked(int reqType, ArrayList<String> picked) {
		super.onImagePicked(reqType, picked);
		String selected = null;
		// Only the first picked entry is used. A null or empty list returns without touching any
		// slot.
		if (picked != null && picked.size() > 0) {
			selected = picked.get(0);
		}
		if (selected == null) {
			return;
		}
		if (pendingSlot == 1) {
			// Each slot copies to its own file name (channel, channel1, channel2), so picking for
			// one cell never overwrites another cell's copy.
			gifticonPath = copyImageToDcim(selected, "channel");
			Bitmap bitmap = BitmapFactory.decodeFile(gifticonPath);
			flowerAvatar.setImageBitmap(bitmap);
		}else if (pendingSlot == 2) {
			saluteiconPath = copyImageToDcim(selected, "channel1");
			Bitmap bitmap = BitmapFactory.decodeFile(saluteiconPath);
			giftAvatar.setImageBitmap(bitmap);
		}else if (pendingSlot == 3) {
			favoriteiconPath = copyImageToDcim(selected, "channel2");
			Bitmap bitmap = BitmapFactory.decodeFile(favoriteiconPath);
			likeAvatar.setImageBitmap(bitmap);
		}
	}

	/**
	 * Copies the picked image to a fixed path under external storage DCIM/taigang. The path is
	 * returned unless the copy fails, in which case null is returned.
	 */
	private String copyImageToDcim(String filePath, String name) {
		File imageFile = new File(filePath);
		// The target is the external storage root plus /DCIM/taigang/<name>.jpg; for example, name
		// "channel1" gives .../DCIM/taigang/channel1.jpg. mkdir creates only the last directory,
		// so DCIM must already exist.
		File storageFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/taigang/" + name + ".jpg");
		if (!storageFile.getParentFile().exists()) {
			storageFile.getParentFile().mkdir();
		}

		// Deleting the old copy first makes each new pick replace the previous one for that slot.
		if (storageFile.exists()) {
			storageFile.delete();
		}

		if (!storageFile.exists()) {
			// When the source file is missing, no copy is made but the method still reaches the
			// final return.
			if (imageFile.exists()) {
				InputStream conentIs = null;
				OutputStream contentOs = null;
				try {
					conentIs = new FileInputStream(imageFile);
					contentOs = new FileOutputStream(storageFile);
					// Reads into the buffer until read returns -1 at the end of the stream,
					// writing only len bytes each time so a short last chunk is not padded.
					byte[] buffer = new byte[1444];
					int len = 0;
					while ((len = conentIs.read(buffer)) != -1) {
						contentOs.write(buffer, 0, len);
					}
					contentOs.close();
					conentIs.close();
				} catch (Exception e) {
					e.printStackTrace();
					// The finally block still runs after this return, closing whichever streams
					// were opened.
					return null;
				} finally {
					closeQuietly(contentOs);
					closeQuietly(conentIs);
				}
			}
		}
		return storageFile.getAbsolutePath();
	}

	/**
	 * Skips null streams and only logs a failing close. Streams already closed in the try are
	 * closed again here, which has no effect on file streams.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
