/*
 * A custom seek bar drawn from bitmaps. A round head, with an optional circular portrait and a
 * small identity icon, rides above a nine-patch track, and a slide dot sits under it. Position is
 * kept as thumbOffset in pixels, from 0 to the view width, and is exposed as progress from 0 to
 * 1000. Dragging moves the head and reports progress to the listener, while setProgress moves it
 * from outside. maxOffset is set only in onDraw, so the pixel-to-progress math needs one draw to
 * have happened.
 */
package com.zenvivel.venus.ui.channelv2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.zenvivel.venus.R;
import com.zenvivel.venus.utli.CommonUtils;

public class PlayerSlideBar extends View {
    private PlayerSlideBarListener slideListener;
	private boolean dragging;
	private int touchSlop;

	/**
	 * The track length in pixels, taken from getWidth() on every draw. It is 0 until the first
	 * draw.
	 */
	private int maxOffset;
	
	private Bitmap headBitmap;
	private Bitmap slideBitmap;
	private Bitmap portraitBitmap;
	private Bitmap identityBitmap;
	
	private NinePatch baseNinePatch;
	private NinePatch progressNinePatch;
	
	  private Rect drawRect = new Rect();
      private Rect slideRect = new Rect();
      private Rect headBounds = new Rect();
      private int headCenterX;

      private int downX = 0;
      private int downY = 0;
      private int downOffset;

      /**
       * The x position of the head's centre in pixels. Touch clamps it to 0..maxOffset, and
       * setProgress clamps only its upper end.
       */
      float thumbOffset;
      /**
       * The last position set from outside. A short tap made while dragging snaps the head back to
       * it.
       */
      float savedOffset;

      int unitTime;
      int elapsedTime;
      float scale = 1.0f;
      
   	/**
   	 * Removed from the queue by setProgress, by notifyProgressChanged and on detach.
   	 */
   	Runnable progressRunnable = new PlayerSlideBarScroller(this);
	
	public PlayerSlideBar(Context context) {
		this(context, null);
	}

	public PlayerSlideBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayerSlideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initBitmaps();
	}

	/**
	 * Decodes the fixed bitmaps once and sets the geometry relative to the head, whose box is
	 * centred on x 0. slideRect centres the dot under the head. For example, a 94 px head and a 20
	 * px dot give a dot span of 37..57.
	 */
	private void initBitmaps() {
		Bitmap baseBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.channel_btn_base);
		 Bitmap progressBmp = BitmapFactory.decodeResource(getResources(),
		 R.drawable.channel_btn_progress);
		baseNinePatch = new NinePatch(baseBmp, baseBmp.getNinePatchChunk(), null);
		progressNinePatch = new NinePatch(progressBmp, progressBmp.getNinePatchChunk(), null);

		slideBitmap = BitmapFactory
				.decodeResource(getResources(), R.drawable.channel_btn_slide);
		
		headBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.channel_btn_slide_head);

		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

		int h = slideBitmap.getHeight();
		int w = slideBitmap.getWidth();

        int headHeight = headBitmap.getHeight();
        int headWidth = headBitmap.getWidth();

		headBounds.set(-headWidth / 2, 0, headWidth / 2,
				headHeight);
		slideRect.set(headWidth/2 - w / 2, 0, headWidth/2 + w - w/2, h);
		headCenterX = headWidth/2;
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		// Rewrites the layout params height to head height + 5 + track height. The size measured
		// in this pass still comes from super, and the parent uses the new height the next time it
		// measures.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		ViewGroup.LayoutParams params=getLayoutParams();
		if(params!=null){
			params.height=headBitmap.getHeight()+5+baseNinePatch.getHeight();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Draws in three passes, each between save and restore: the head layer shifted by
		// thumbOffset, the track shifted down by headHeight+10, and the dot shifted by both.
		super.onDraw(canvas);

        int h = slideBitmap.getHeight();
        int w = slideBitmap.getWidth();

        int headHeight = headBitmap.getHeight();
        int headWidth = headBitmap.getWidth();

        //移动圆形的方块
        canvas.save();
        canvas.translate(thumbOffset, 0);

        //播放时头像
        if(portraitBitmap!=null){
        	// The portrait is inset by 8/94 of the head width on each side, so a 94 px head gives
        	// an 8 px inset. It is drawn before the frame, so the frame covers its edge.
        	int playingOffset=headWidth*8/94;
             drawRect.set(playingOffset - headWidth / 2, playingOffset, headWidth - playingOffset - headWidth / 2, headWidth - playingOffset);
             canvas.drawBitmap(portraitBitmap, null, drawRect, null);
        }

        //头像圆形框框
        drawRect.set(-headWidth /2, 0, headWidth / 2,
        		headHeight);
        canvas.drawBitmap(headBitmap, null, drawRect, null);

        if (identityBitmap != null) {
        	canvas.save();
        	// The 0.4 scale also applies to the rectangle. The icon therefore sits at 0.4 of the
        	// dp margins and is 0.4 of the head's size.
        	canvas.scale(0.4f, 0.4f);
        	int marginLeft = CommonUtils.dpToPx(50, getContext());
        	int topMargin = CommonUtils.dpToPx(55, getContext());
	        drawRect.set(marginLeft - headWidth / 2, topMargin, marginLeft + headWidth - headWidth / 2, topMargin + headHeight);
	        canvas.drawBitmap(identityBitmap, null, drawRect, null);
	        canvas.restore();
        }

        canvas.restore();

        canvas.save();
        canvas.translate(0, headHeight+10);

        //背景
        maxOffset = getWidth();

        drawRect.set(0, 0, getWidth(), baseNinePatch.getHeight());
        baseNinePatch.draw(canvas, drawRect);

        // The fill is drawn only once thumbOffset reaches the progress nine-patch's own width.
        // Nearer to 0, the base shows alone.
        if(progressNinePatch.getWidth()<=(int)thumbOffset){
        	 drawRect.set(0, 0, (int)thumbOffset, progressNinePatch.getHeight());
             progressNinePatch.draw(canvas, drawRect);
        }

        canvas.restore();

        //底部圆点
        canvas.save();
        canvas.translate(thumbOffset, headHeight+10);

        drawRect.set(-w/2 , 0, w-w/2, h);
        canvas.drawBitmap(slideBitmap, null, drawRect, null);

        canvas.restore();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The start point and offset are recorded on every down. Each move is measured from
			// them, not from the previous move.
			downOffset = (int)(thumbOffset);
			downX = (int) event.getX();
			downY = (int) event.getY();

			Log.v("SlideBar", "thumb head rect before:"+headBounds.toString());
			break;
		case MotionEvent.ACTION_MOVE:
			int nowX = (int) event.getX();
			int nowY = (int) event.getY();

			// The hit box is the head as drawn, centred on thumbOffset.
			Rect thumb = new Rect();
				thumb.set((int)thumbOffset - headBitmap.getWidth() / 2, 0, headBitmap.getWidth() / 2 + (int)thumbOffset,
						headBitmap.getHeight());
			if (dragging) {
				// Once dragging, every move counts: the head follows the finger however far one move goes.
				{
					int deltaX = nowX - downX;
					// For example, with the head at 200 and the finger moving from 210 to 260, the
					// new offset is 250. It is then clamped to 0..maxOffset.
					int newOffset = deltaX + downOffset;

					Log.v("SlideBar", "thumb head move deltaX:"+newOffset);

					if (newOffset < 0)
						newOffset = 0;
					else if (newOffset > maxOffset)
						newOffset = maxOffset;
					thumbOffset = newOffset;

					// Every move while dragging reports progress with fromUser set to true.
					notifyProgressChanged(getCurrentProgress(), true);
					invalidate();
				}
			} else {
				// Dragging starts only if the down point hit the head, so a down elsewhere never
				// drags. The move that starts the drag does not itself move the head.
				if (thumb.contains(downX, downY)) {
					beginDrag();
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			int upX = (int) event.getX();
			int upY = (int) event.getY();

			// A release within 10 px on both axes counts as a click and is reported as unhandled; a drag
			// it began ends with the head back where it stood.
			if (Math.abs(upX - downX) < 10
					&& Math.abs(upY - downY) < 10) {// click
				if (dragging) {
					thumbOffset = savedOffset;
					endDrag();
				}
				return false;
			}

			Log.v("SlideBar", "thumb deltaX:"+thumbOffset);

			downOffset = (int)thumbOffset;

			headBounds.left = (int)thumbOffset;
			headBounds.right = headBitmap.getWidth() + (int)thumbOffset;

			Log.v("SlideBar", "thumb head rect after:"+headBounds.toString());

			if (dragging) {
				endDrag();
			}
			break;
		}
		// Returning true for the down keeps this view receiving the move and up events that
		// follow.
		return true;
	}

	/**
	 * Maps 0..1000 to pixels, so progress 500 on a 600 px track gives 300. Before the first draw
	 * maxOffset is 0, so every progress maps to 0.
	 */
	public void setProgress(int progress) {
		removeCallbacks(progressRunnable);

		float offset = (float) progress * (maxOffset + 0) / 1000.0f;

		thumbOffset = offset;

		if(thumbOffset>maxOffset)
			thumbOffset = maxOffset;
		
		savedOffset = thumbOffset;

		// During a drag the new offset is stored but not redrawn, and the next move replaces it
		// with the finger's position.
		if (!dragging) {
			invalidate();
		}
	}
	
    public void setUnitTime(int unitTime) {
		this.unitTime = unitTime;
	}

	@Override
    protected void onDetachedFromWindow() {
        removeCallbacks(progressRunnable);
        super.onDetachedFromWindow();
    }
    
    /**
     * 设置头像
     * @param portrait
     */
    public void setPortrait(Bitmap portrait) {
    	// The view is not invalidated here, so the new portrait appears at the next redraw.
    	portraitBitmap = toCircleBitmap(portrait);
    }
    
    /**
     * Crops the centred square of the shorter side and masks it to a circle. For example, 200x300
     * gives a 200 px square taken from rows 50..250. The white circle is drawn first, then SRC_IN
     * keeps the photo only where the circle is opaque.
     */
    public Bitmap toCircleBitmap(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}

		int resizeWidth = bitmap.getWidth();
		int resizeHeight = bitmap.getHeight();
		int maxSize = resizeWidth <= resizeHeight ? resizeWidth : resizeHeight;

		Bitmap circleImage = Bitmap.createBitmap(maxSize, maxSize,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(circleImage);

		Paint paint = new Paint();
		Rect rect = new Rect((resizeWidth - maxSize) / 2,
				(resizeHeight / 2 - maxSize / 2), resizeWidth / 2 + maxSize / 2,
				(resizeHeight / 2 + maxSize / 2));

		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);

		canvas.drawCircle(maxSize / 2, (maxSize / 2), (maxSize / 2), paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, new Rect(0, 0, maxSize, maxSize),
				paint);

		return circleImage;
	}
	
    /**
     * 设置身份图标
     * @param resId 图标资源
     */
    public void setIdentity(int  resId) {
    	// Decoded at full size and not redrawn here. onDraw fits it into the head box under the
    	// 0.4 scale.
    	identityBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

	public int getMax() {
		return 1000;
	}

	public int getCurrentProgress() {
			// The inverse of setProgress: offset 300 on a 600 px track gives 500.
			return (int) (thumbOffset * 1000.0f /maxOffset);
	}

	public void setOnSlideBarChangeListener(PlayerSlideBarListener slideBarListener) {
		this.slideListener = slideBarListener;
	}
	
	void beginDrag() {
		// dragging decides whether moves follow the finger and whether setProgress redraws. The
		// start and stop listener calls bracket each drag.
		dragging = true;
		if (slideListener != null)
			slideListener.onSlideStart(this);
	}

	void endDrag() {
		dragging = false;
		if (slideListener != null)
			slideListener.onSlideStop(this);
	}

	void notifyProgressChanged(int progress, boolean fromUser) {
		// Removes the pending progressRunnable, then reports progress to the listener if one is
		// set.
		removeCallbacks(progressRunnable);

		if (slideListener != null)
			slideListener.onSlideProgress(this, progress, fromUser);
	}
}
