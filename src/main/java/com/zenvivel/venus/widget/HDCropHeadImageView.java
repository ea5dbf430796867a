/*
 * Image view that center-crops its drawable, except when the view is relatively wider than the
 * image. In that case a matrix scales the image to the view's width and keeps its top edge, so
 * only the bottom is cut. The scale type is set again on each draw, so it follows the current size
 * and drawable.
 */
package com.zenvivel.venus.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HDCropHeadImageView extends ImageView{

    public HDCropHeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HDCropHeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HDCropHeadImageView(Context context) {
        super(context);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);

    }
    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        setScaleType(ScaleType.CENTER_CROP);
    }

    boolean measured = false;
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // measured lets onDraw go ahead once a measure pass has run, and postInvalidate asks for a
        // fresh draw after it.
        measured = true;
        postInvalidate();
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw (Canvas canvas) {
        if(getDrawable() != null){
            int width = getWidth();
            int height = getHeight();
            // Drawing is skipped only when there is no height and no measure has happened yet.
            if(height <= 0 && measured == false){
                return;
            }
            setScaleType(ScaleType.CENTER_CROP);
            // 图片比控件更窄时按宽度缩放，保留顶部
            if (width > 0 && height > 0 && width*getDrawable().getIntrinsicHeight() > height*getDrawable().getIntrinsicWidth()) {
                Matrix m = new Matrix();
                float scaleFactor = (float) width / (float) getDrawable().getIntrinsicWidth();
                m.postScale(scaleFactor, scaleFactor);
                setScaleType(ScaleType.MATRIX);
                setImageMatrix(m);
            }

        }
        super.onDraw(canvas);
    }
}
