/*
 * A radio button that draws an unread-count badge in its top-right corner, made of a bitmap with
 * the number centred on it. The badge appears only while the count is above zero. The paint and
 * the bitmap are created on the first setUnReadNum call, so nothing extra is drawn before that
 * call.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.zenvivel.venus.R;

public class HDRadioButton extends RadioButton {
    
    private int unReadNum;
    
    private Paint paint;
    
    private Bitmap badgeBitmap;
    
    public HDRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public void setUnReadNum(int num){
        this.unReadNum = num;
        if(paint == null){
            paint = new Paint();
            paint.setTextSize(getResources().getDimension(R.dimen.radiobutton_unread_size));
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Align.CENTER);
            badgeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.feed_new_pic);
        }
        // invalidate redraws so that a new count, or a count of zero, shows at once.
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(unReadNum > 0){
            if(paint != null && badgeBitmap != null){
                // The bitmap sits flush with the right and top edges of the measured button.
                canvas.drawBitmap(badgeBitmap, getMeasuredWidth() - badgeBitmap.getWidth(), 0, paint);
                FontMetrics fm = paint.getFontMetrics();
                float fontHeight = - fm.ascent; 
                // The text is centred horizontally on the badge. Its baseline is the ascent height
                // plus half of the badge's remaining height. For a 30 px badge and an ascent of
                // -12, fontHeight is 12 and the baseline is 12 + 9 = 21.
                canvas.drawText(String.valueOf(unReadNum), getMeasuredWidth() - badgeBitmap.getWidth() / 2, fontHeight + (badgeBitmap.getHeight() - fontHeight) / 2, paint);
            }
        }
    }
    

}
