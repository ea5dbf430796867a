/*
 * Draws a stamp-like label. The canvas is turned 30 degrees counterclockwise about its left middle
 * point, then a red rectangle, a white inset rectangle and a thin red outline are drawn, and the
 * text is written inside. The text size and left padding depend on the text length stored by
 * setText.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class HDStampView extends View {

    String text = "";

    /**
     * Starts at 2 to match the size rule for two characters; setText replaces it.
     */
    int textLength = 2;

    public HDStampView(Context context) {
        super(context);
    }

    public void setText(String text) {
        this.text = text;
        // A null text throws NullPointerException here.
        textLength = text.length();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.rotate(-30, 0, height / 2);
        int fromy = 0 + height * 3 / 5;
        // The red block spans 80% of the width and the lower two fifths of the height; in a
        // 100×100 view it covers x 0–80, y 60–100.
        RectF redRect = new RectF(0, fromy, (int) (width * 0.8), height);
        Paint redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setColor(Color.RED);
        canvas.drawRect(redRect, redPaint);

        int right = (int) (width * 0.8);
        right -= 3;
        int bottom = height;
        bottom -= 3;
        fromy = 3 + bottom * 3 / 5;
        fromy += 1;

        // In the same 100×100 example, right is 77, bottom is 97 and fromy is 3 + 58 + 1 = 62, so
        // the white block covers x 3–77, y 62–97.
        RectF whiteRect = new RectF(3, fromy, right, bottom);

        Paint whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.WHITE);

        canvas.drawRect(whiteRect, whitePaint);

        int top = fromy + 2;
        right -= 2;
        bottom -= 2;

        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.RED);
        // The outline sits two pixels inside the white block; in the example it is a box from (5,
        // 64) to (75, 95).
        canvas.drawLine(5, top, right, top, linePaint);
        canvas.drawLine(right, top, right, bottom, linePaint);
        canvas.drawLine(right, bottom, 5, bottom, linePaint);
        canvas.drawLine(5, bottom, 5, top, linePaint);

        Paint paint = new Paint();

        // text size and padding depend on the number of characters
        if (textLength == 2) {
            bottom = height;
            bottom -= 6;
            int right2 = (int) (width * 0.8);
            right2 -= 6;
            fromy = 0 + height * 3 / 5;
            int fromy2 = fromy + height / 4;
            paint.setAntiAlias(true);
            paint.setTextSize(16);
            paint.setColor(Color.BLACK);
            // The padding doubles as the text origin: left padding is x, and top padding is the
            // baseline y at three fifths plus a quarter of the height (85 in the example).
            this.setPadding(12, fromy2, 3, 3);
        }
        else if (textLength == 3)
        {
            bottom = height;
            bottom -= 6;
            int right2 = (int) (width * 0.8);
            right2 -= 6;
            fromy = 0 + height * 3 / 5;
            int fromy2 = fromy + height / 4;
            paint.setAntiAlias(true);
            paint.setTextSize(14);
            paint.setColor(Color.BLACK);
            this.setPadding(12, fromy2, 3, 3);
        }
        else if (textLength == 4)
        {
            bottom = height;
            bottom -= 3;
            int right2 = (int) (width * 0.8);
            right2 -= 3;
            fromy = 0 + height * 3 / 5;
            int fromy2 = fromy + height / 4;
            paint.setAntiAlias(true);
            paint.setTextSize(13);
            paint.setColor(Color.BLACK);
            this.setPadding(6, fromy2, 3, 3);
        }

        // Lengths other than 2, 3 or 4 keep the Paint's default size and color, and whatever
        // padding was last set.
        canvas.drawText(text, this.getPaddingLeft(), this.getPaddingTop(), paint);
    }
}
