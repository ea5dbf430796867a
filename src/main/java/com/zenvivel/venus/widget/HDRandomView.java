/*
 * A RelativeLayout that draws three faint concentric rings at the full, half and quarter radius.
 * It places its other children at up to twelve fixed points around them, with an optional centre
 * avatar kept as child 0. onMeasure takes the outer radius from the smaller side. onLayout builds
 * the default positions once, unless the position arrays were supplied through the setters,
 * centres each child on its point, and sends child clicks to the TagTouchListener. loadImageStyled
 * loads the centre image through ImageLoader and makes the whole view clickable only for a
 * positive userId with portraitTouch set.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.core.HostState;
import com.android.lib.image.FileCache;
import com.android.lib.image.ImageLoader;
import com.zenvivel.venus.R;

import com.zenvivel.venus.base.BaseActivity;

/**
 * 自定义环形控件
 */
public class HDRandomView extends RelativeLayout {

    // 描边画笔
    private Paint paint;

    /**
     * Together with locationY, these form parallel arrays of centre points: entry i belongs to the
     * i-th child that is not the centre image. Once filled, they are kept even if the size changes
     * later.
     */
    private int[] locationX;

    private int[] locationY;

    /**
     * Half of the smaller of viewWidth and viewHeight; the outer ring is drawn at this radius.
     */
    private int radius = 0;

    private int viewWidth;

    private int viewHeight;

    // 是否需要中心位置的图像
    private boolean hasCenterImage = false;
    
    /**
     * Decides whether loadImageStyled turns the whole view into a user click target.
     */
    private boolean portraitTouch = false;

    // 中心图像
    private HDImageView centerImage;

    // 中心图像大小
    private int iconWidth;
    private int iconHeight;

    public HDRandomView(Context context) {
        super(context);
        readAttributes(null);
    }

    public HDRandomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HDRandomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    public int[] getLocationX() {
        return locationX;
    }

    public void setLocationX(int[] locationX) {
        this.locationX = locationX;
    }

    public int[] getLocationY() {
        return locationY;
    }

    public void setLocationY(int[] locationY) {
        this.locationY = locationY;
    }
    
    public void setPortraitTouch(boolean flag){
        this.portraitTouch = flag;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These values only set the ring geometry and the child points; the view's measured size
        // itself is the one set by super.onMeasure.
        viewWidth = measureWidth(widthMeasureSpec);
        viewHeight = measureHeight(heightMeasureSpec);

        // For a 600 x 400 view, radius is 200.
        if (viewWidth < viewHeight) {
            radius = viewWidth / 2;
        } else {
            radius = viewHeight / 2;
        }
    }
    
    /**
     * 确定View的宽度
     * 
     * @return View的宽度
     */
    private int measureWidth(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);

        switch (specMode) {
        case MeasureSpec.EXACTLY:
            result = MeasureSpec.getSize(measureSpec);
            break;
        case MeasureSpec.AT_MOST:
        // Under wrap_content or an unspecified size, the full screen width is used instead of the
        // size in the spec.
        case MeasureSpec.UNSPECIFIED:
            result = getResources().getDisplayMetrics().widthPixels;
            break;
        }

        return result;
    }

    /**
     * 确定View的高度
     * 
     * @return View的高度
     */
    private int measureHeight(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);

        switch (specMode) {
        case MeasureSpec.EXACTLY:
            result = MeasureSpec.getSize(measureSpec);
            break;
        case MeasureSpec.AT_MOST:
        // As with the width, any mode other than EXACTLY uses the full screen height.
        case MeasureSpec.UNSPECIFIED:
            result = getResources().getDisplayMetrics().heightPixels;
            break;
        }

        return result;
    }

    /**
     * 读入设置
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray arr = getContext().obtainStyledAttributes(attrs,
                R.styleable.HDRandomview);
        // Index 0 of the HDRandomview styleable turns on the centre image.
        hasCenterImage = arr.getBoolean(0, false);
        arr.recycle();

        if (hasCenterImage) {
            iconWidth = getResources().getDimensionPixelSize(R.dimen.icon_size);
            iconHeight = getResources().getDimensionPixelSize(R.dimen.icon_size);

            centerImage = new HDImageView(getContext());
            centerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            centerImage.setId(R.id.hdimageview);
            centerImage.setImageResource(R.drawable.head);

            LayoutParams params = new LayoutParams(iconWidth, iconHeight);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            centerImage.setLayoutParams(params);
            // It is inserted at index 0 so onLayout can skip it by shifting child indices by one.
            addView(centerImage, 0);
        }

        // Called so the paint exists before the first draw.
        getPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制三个环形
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius / 4, paint);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius / 2, paint);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // 计算每个子OBJECT的位置
        if (locationX == null && locationY == null) {
            int middleX = viewWidth / 2;
            int middleY = viewHeight / 2;
            int subRadius_X = radius / 2;
            int subRadius_Y = radius / 2;
            // This is r divided by the square root of 2: the offset on each axis of a point at 45
            // degrees on the outer ring. A radius of 200 gives sqrt(20000), which is 141.
            int intersection = (int) Math.sqrt((radius * radius) / 2);

            // Indices 0 to 3 are the top, left, right and bottom of the middle ring, and 4 to 7
            // are the diagonals of the outer ring. Indices 8 to 11 lie on the lines touching the
            // top and bottom of the outer ring, half a radius left or right of centre.
            locationX = new int[] { middleX,
                    middleX - subRadius_X,
                    middleX + subRadius_X,
                    middleX,
                    middleX + intersection,
                    middleX - intersection,
                    middleX - intersection,
                    middleX + intersection,
                    middleX - subRadius_X,
                    middleX + subRadius_X,
                    middleX + subRadius_X,
                    middleX - subRadius_X
            };

            locationY = new int[] { middleY - subRadius_Y, middleY, middleY,
                    middleY + subRadius_Y, middleY - intersection,
                    middleY + intersection, middleY - intersection,
                    middleY + intersection, middleY - radius, middleY + radius,
                    middleY - radius, middleY + radius };
        }

        // 开始布局子OBJECT
        int childCount = hasCenterImage ? getChildCount() - 1 : getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(hasCenterImage ? i + 1 : i);
            // Half-sizes are used so that the child is centred on its point. A 40 x 30 child at
            // (300, 100) is laid out at (280, 85, 320, 115).
            int childWidth = child.getMeasuredWidth() / 2;
            int childHeight = child.getMeasuredHeight() / 2;
            child.setOnClickListener(childClickListener);
            child.layout((locationX[i] - childWidth),
                    (locationY[i] - childHeight),
                    locationX[i] - childWidth + child.getMeasuredWidth(),
                    locationY[i] - childHeight + child.getMeasuredHeight());
        }
    }

    private Paint getPaint() {
        if (paint == null) {
            paint = new Paint();
            // White at alpha 50 of 255 gives a faint line, and a stroke width of 0 draws a
            // one-pixel hairline.
            paint.setARGB(50, 255, 255, 255);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(0.0f);
        }
        return paint;
    }

    /**
     * 子元素点击响应
     */
    OnClickListener childClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // While no listener is set, child clicks are ignored.
            if (listener != null) {
                listener.TagTouch(v);
            }
        }
    };

    public void setUrl(String url) {
        // With no cache passed, no image is loaded. Since userId is 0, the only effect is that the
        // view's click listener is cleared and the view made unclickable.
        loadImageStyled(0, url, null, "circle", -1, R.drawable.head);
    }

    public void loadImage(int userId, String url, HostState fileCache) {
        loadImageStyled(userId, url, fileCache, "circle", -1, R.drawable.head);
    }

    public void loadImageStyled(int userId, String url, HostState fileCache,
            String scaleType, int radius, int defaultImageResId) {
        if (fileCache != null) {
            // A null or non-empty url goes to the loader; an empty url shows the default image.
            if (url == null || url.length() > 0) {
                setBackgroundColor(getResources().getColor(
                        android.R.color.transparent));

                // This step needs the centre image to exist, that is hasCenterImage set, and the
                // context to be a BaseActivity, through which the placeholder drawable is fetched.
                new ImageLoader(fileCache).load(url).resize(iconWidth, iconHeight)
                        .radius(radius)
                        .placeholder(((BaseActivity) getContext()).getResources().getDrawable(defaultImageResId)).into(centerImage);
            } else {
                centerImage.setImageResource(defaultImageResId);
            }
        }
        // The whole view becomes clickable only for a positive userId with portraitTouch on;
        // otherwise its listener is removed.
        if(userId > 0 && portraitTouch){
            setOnClickListener(new RandomUserClickListener(this, userId));
        }else{
            setOnClickListener(null);
            setClickable(false);
        }
        
    }

    TagTouchListener listener;

    public void setListener(TagTouchListener listener) {
        this.listener = listener;
    }
    
    public void removeExtraViews(){
        // Going backwards means each removal cannot shift a child that has not been checked yet.
        for(int i=getChildCount()-1;i >=0;i--){
            if(getChildAt(i) instanceof CheckBox || getChildAt(i) instanceof TextView)
                removeView(getChildAt(i));
        }
    }

    public void setCenterUser(int userId, String url, HostState host) {
        loadImage(userId, url, host);
    }
}
