/*
 * Builds a black vertical container whose first child is a title bar with a centered logo and a
 * close icon on the right; the caller appends the web view below it. Images are loaded from the
 * app's assets, and the bar background is a nine-patch. Only the layout wrapped around the close
 * icon carries the supplied listener, and the icon itself is not clickable, so taps on it reach
 * that layout.
 */
package com.fennelin.pay.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;

public class WebViewFrame {
	private Context mContext;
	private LinearLayout mRootView;
	private View.OnClickListener mClickListener = null;
	
	public WebViewFrame(Context ctx,View.OnClickListener closeListener){ 
		mContext = ctx;	
		mClickListener = closeListener;
		mRootView = initFrame();
	}
	public LinearLayout initFrame(){ 
		LinearLayout root = new LinearLayout(mContext);
		LayoutParams rootParams = new LayoutParams(
				LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT); 
		root.setOrientation(LinearLayout.VERTICAL);
		root.setLayoutParams(rootParams);		
		root.setBackgroundColor(Color.BLACK); 
		
		
		RelativeLayout frameTitle = new RelativeLayout(mContext);
		frameTitle.setLayoutParams(new LayoutParams(
				LayoutParams.FILL_PARENT,dip2px(36)));
		frameTitle.setBackgroundDrawable(getNinePatchDrawable(
				"com_fennelin_pay_title_bg_01.9.png")); 
		
		ImageView title = new ImageView(mContext);
		title.setImageDrawable(getDrawable("com_fennelin_pay_title_logo.png"));
		RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(dip2px(124),dip2px(20)); 
		titleLayoutParams.setMargins(0, 5, 0, 5);
		title.setLayoutParams(titleLayoutParams);
		 // The logo is centered in a full-width box 30 dp high inside the 36 dp bar.
		 RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
		            RelativeLayout.LayoutParams.FILL_PARENT, dip2px(30));
		    titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		    title.setLayoutParams(titleParams);
		 frameTitle.addView(title);
		 
		Button mCloseV = new Button(mContext);		
		mCloseV.setBackgroundDrawable(getDrawable("com_fennelin_pay_title_close.png"));		
		mCloseV.setLayoutParams(new LayoutParams(dip2px(17), dip2px(17)));
		// Left non-clickable so that touches on the icon go to the enclosing layout, which holds
		// the listener.
		mCloseV.setClickable(false);
		 
		// An 80 dp wide, full-height hit area pinned to the right gives a larger touch target than
		// the 17 dp icon.
		RelativeLayout.LayoutParams closeLp = new RelativeLayout.LayoutParams(
				dip2px(80), LayoutParams.FILL_PARENT);
		closeLp.addRule(RelativeLayout.CENTER_IN_PARENT);
		closeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT); 
		LinearLayout mCloseLayout = new LinearLayout(mContext);
    mCloseLayout.setLayoutParams(closeLp);
    mCloseLayout.setClickable(true);
    mCloseLayout.setOnClickListener(mClickListener);
    mCloseLayout.setGravity(Gravity.CENTER | Gravity.RIGHT);
    mCloseLayout.setPadding(0, 0, dip2px(10), 0); 
    mCloseLayout.addView(mCloseV);
    frameTitle.addView(mCloseLayout);     
		
		root.addView(frameTitle);
		return root;
	}
	public LinearLayout getFrame(){
		return mRootView;
	}
	/**
	 * Appends the view below the title bar and sets it to fill the remaining width and height.
	 */
	public void addWebView(View wv){
		wv.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		mRootView.addView(wv);
	}
	private int dip2px(float dpValue) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 17 dp at density 1.5 is 25.5,
		// plus 0.5 gives 26.
		return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * Decodes the asset and wraps the bitmap with its own nine-patch chunk and zero padding.
	 * Returns null if the asset can't be opened, and closes the stream whenever it was opened.
	 */
	private Drawable getNinePatchDrawable(String urlFileName) {  
		   Drawable backDrawable = null;
		   InputStream inputStream = null;
		   try {  
			   inputStream = mContext.getAssets().open(urlFileName);  
			   Bitmap bm = BitmapFactory.decodeStream(inputStream);  
			   NinePatchDrawable convertDrawable = new NinePatchDrawable(  
					   mContext.getResources(), bm, bm.getNinePatchChunk(),  
					   new Rect(0, 0, 0, 0), urlFileName);  
			   return convertDrawable;
			  } catch (IOException e) {  
			   e.printStackTrace();  
			  } finally {
			   if (inputStream != null) {
			    try {
			     inputStream.close();
			    } catch (IOException e) {
			    }
			   }
			  }  
		  
		   return backDrawable;
	}
	/**
	 * Returns a plain drawable from an asset, or null when the file can't be opened; the stream is
	 * closed whenever it was opened.
	 */
	private Drawable getDrawable(String urlFileName) {  
		Drawable convertDrawable = null;
		   InputStream inputStream = null;
		   try {
			  inputStream = mContext.getAssets().open(urlFileName);  
			  convertDrawable = Drawable.createFromStream(inputStream, "Fennelin_logo");  
		  } catch (IOException e) {  
		   e.printStackTrace();  
		  } finally {
		   if (inputStream != null) {
		    try {
		     inputStream.close();
		    } catch (IOException e) {
		    }
		   }
		  }
		  
		   return convertDrawable;
	}
}
