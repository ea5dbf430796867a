/*
 * Stacks a round-cropped portrait image, centered and inset by a margin, with a single badge
 * ImageView at child index 1 in the bottom-right corner. Image loading goes through ImageLoader
 * and a HostState. A positive uid makes the whole view clickable through PortraitClickListener.
 * Rank codes and bit masks are mapped to badge drawables, and only one badge is shown at a time
 * because each show method adds the view only when slot 1 is empty. The many short public methods
 * at the end forward to loadImage or setRankBadge.
 */
package com.zenvivel.venus.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenvivel.venus.R;
import com.zenvivel.venus.base.BaseActivity;
import com.android.lib.core.HostState;
import com.android.lib.image.ImageFetcher;
import com.android.lib.image.ImageLoader;

/**
 * 人物头像控件
 */
public class HDPortrait extends RelativeLayout{
	
    /**
     * The default size comes from icon_size. The image is inset by portrait_margin, so the image
     * size is the icon size minus the margin.
     */
    private int iconWidth;
    private int iconHeight;
    private int marginX;
    private int marginY;
    
    private int imageWidth = 0;
    private int imageHeight = 0;
    
	private HDImageView portraitImage;
    /**
     * One ImageView is reused for every badge kind. The first show call after removeBadge decides
     * which drawable appears.
     */
    private ImageView vipBadge;
    
    private ImageFetcher imageLoader;
    
    private ImageView rankBadge;

    public HDPortrait(Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
        initViews();
    }
    
	public HDPortrait(Context context, AttributeSet attrs) {
		// This goes through the three-argument constructor, so initViews runs once.
		this(context, attrs, 0);
	}
	
	public HDPortrait(Context context) {
		super(context);
        initViews();
	}
	
	private void initViews() {
        iconWidth = getResources().getDimensionPixelSize(R.dimen.icon_size);
        iconHeight = getResources().getDimensionPixelSize(R.dimen.icon_size);
        marginX = getResources().getDimensionPixelSize(R.dimen.portrait_margin);
        marginY = getResources().getDimensionPixelSize(R.dimen.portrait_margin);
        imageWidth = iconWidth - marginX;
        imageHeight = iconHeight - marginY;
        portraitImage = new HDImageView(getContext());
        portraitImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        portraitImage.setId( R.id.hdimageview );
        portraitImage.setImageResource(R.drawable.head);
        RelativeLayout.LayoutParams params =new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        params.addRule(CENTER_IN_PARENT);
        portraitImage.setLayoutParams(params);
        this.addView(portraitImage, 0);
        RelativeLayout.LayoutParams vipparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        vipparams.addRule(ALIGN_PARENT_BOTTOM);
        vipparams.addRule(ALIGN_PARENT_RIGHT);
        vipBadge = new ImageView(getContext());
        vipBadge.setLayoutParams(vipparams);
        rankBadge = new ImageView(getContext());
        RelativeLayout.LayoutParams rankParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rankParams.addRule(ALIGN_PARENT_RIGHT);
        rankBadge.setLayoutParams(rankParams);
        rankBadge.setImageResource(R.drawable.diamond);
        // The context must be a BaseActivity, or this cast throws ClassCastException during
        // construction.
        imageLoader = new ImageFetcher((BaseActivity) getContext(), R.drawable.head);
	}

	@Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
	    // For wrap-content params, the caller's params object is changed to the icon size, and the
	    // image keeps the size set in initViews. Above portrait_big_size the inset grows to 1.5
	    // margins. For example, a width of 200 with a margin of 10 gives an image 185 wide, and a
	    // width of 60 gives 50.
	    if(params.width == LayoutParams.WRAP_CONTENT && params.height == LayoutParams.WRAP_CONTENT ){
	        params.width = iconWidth;
	        params.height = iconHeight;
	    }else if(params.width > getResources().getDimensionPixelSize(R.dimen.portrait_big_size)){
	        imageWidth = params.width - (int)(1.5f * marginX);
	        imageHeight = params.height - (int)(1.5f * marginY);
	    } else{
	        imageWidth = params.width - marginX;
	        imageHeight = params.height - marginY;
	    }
        super.setLayoutParams(params);
        RelativeLayout.LayoutParams imageparams =new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        imageparams.addRule(CENTER_IN_PARENT);
        portraitImage.setLayoutParams(imageparams);
    }
	
	private void showVipBadge(){
	    // Slot 1 is empty only when no badge is attached, because the portrait image always sits
	    // at index 0.
	    if(getChildAt(1) == null){
		    vipBadge.setImageResource(R.drawable.diamond_vip);
		    this.addView(vipBadge, 1);
	    }
	}
	
	private void showVipSBadge(){
	    if(getChildAt(1) == null){
    	    vipBadge.setImageResource(R.drawable.diamond_vip_s);
    	    this.addView(vipBadge, 1);
    	}
	}
	
	private void showDiamondBadge(){
	    if(getChildAt(1) == null){
	        vipBadge.setImageResource(R.drawable.diamond);
	        this.addView(vipBadge, 1);
	    }
	}
	
	private void showBzBadge(){
	    if(getChildAt(1) == null){
            vipBadge.setImageResource(R.drawable.icon_bz);
            this.addView(vipBadge, 1);
        }
	}
	
	private void showDiamondBadge2(){
	    if(getChildAt(1) == null){
	        vipBadge.setImageResource(R.drawable.diamond);
            this.addView(vipBadge, 1);
	    }
	    
	}
	
	private void showDiamondBadge3(){
	    if(getChildAt(1) == null){
    	    vipBadge.setImageResource(R.drawable.diamond);
    	    this.addView(vipBadge, 1);
    	}
	}
	
	private void showLoveBadge(){
	    if(getChildAt(1) == null){
    	    vipBadge.setImageResource(R.drawable.icon_love);
    	    this.addView(vipBadge, 1);
    	}
	}
	
	public void removeBadge(){
	    this.removeView(vipBadge);
	}
	
	public void setUrl(String url){
        // Uses this view's own ImageFetcher with the circle type and radius -1.
        loadImageClickable(0, url, imageLoader, "circle", -1, R.drawable.head);
	}
	
	public void loadImage(String url, HostState loader){
	    loadImageClickable(0, url, loader, "circle", -1, R.drawable.head);
	}
	
	public void loadImage(String url, HostState loader, String type, int r){
	    loadImageClickable(0, url, loader, type, r, R.drawable.head);
	}
	
	public void loadImage(int uid, String url, HostState loader){
	    loadImageClickable(uid, url, loader, "circle", -1, R.drawable.head);
	}
	public void loadImage(int uid, String url, HostState loader, String type, int r){
	    loadImageClickable(uid, url, loader, type, r, R.drawable.head);
	}
	
	/**
	 * An empty url shows the placeholder. A null url is still handed to ImageLoader. With a null
	 * loader no image is set, but the click setup below still runs.
	 */
	public void loadImageClickable(int uid, String url, HostState loader, String type, int r, int placeholderResId){
	    if(loader != null){
    	    if(url != null && url.length() <= 0)
                portraitImage.setImageResource(placeholderResId);
            else{
                this.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                new ImageLoader(loader)
                .url(url)
                .size(imageWidth, imageHeight)
                .radius(r)
                .placeholder(((BaseActivity)getContext()).getResources().getDrawable( placeholderResId ))
                .into(portraitImage);
            }
	    }
	    // A uid of 0 or less also clears the listener and makes the view non-clickable, so a
	    // recycled view does not keep an old user's click.
	    if(uid > 0)
	        setOnClickListener(new PortraitClickListener(this, uid));
	    else{
	        this.setOnClickListener(null);
	        this.setClickable(false);
	    }
    }
	
	public void setHead(Bitmap bitmap){
	    portraitImage.setImageBitmap(bitmap);
	}

    /**
     * Maps a type to the setBadges bits: 1 gives 8 (the vip badge) and 5 gives 4 (the vip_s
     * badge). Any other type gives 0.
     */
    public static int badgeFlagFromType(int pk) {
        if (pk == 1) {
            return 8;
        } else if (pk == 5) {
            return 4;
        }
        return 0;
    }
    
    public static int badgeTypeFromLevel(int pk) {
        if (pk == 10) {
            return 1;
        } else if (pk == 5) {
            return 2;
        }
        return 0;
    }
    
    /**
     * The bits are tested from 1 up to 8, and only the first set bit shows a badge. For example,
     * 12 shows vip_s. In every branch the background ends up as head_bg.
     */
    public void setBadges(int badges, boolean isDetail) {
        boolean hasBadge = false;
        removeBadge();
        if (!isDetail) {
            this.setBackgroundResource(R.drawable.head_bg);
        }
        if ((badges & 1) == 1) {
            showDiamondBadge();
            if (isDetail) {
                this.setBackgroundResource(R.drawable.head_bg);
                hasBadge = true;
            }
        }
        if ((badges & 2) == 2) {
            showBzBadge();
            if (isDetail) {
                this.setBackgroundResource(R.drawable.head_bg);
                hasBadge = true;
            }
        }
        if ((badges & 4) == 4) {
            showVipSBadge();
            if (isDetail) {
                this.setBackgroundResource(R.drawable.head_bg);
                hasBadge = true;
            }
        }
        if ((badges & 8) == 8) {
            showVipBadge();
            if (isDetail) {
                this.setBackgroundResource(R.drawable.head_bg);
                hasBadge = true;
            }
        }
        if (!hasBadge) {
            this.setBackgroundResource(R.drawable.head_bg);
        }
    }
    
    public void setRankBadge(int fansRank, int typeFlag){
        this.removeBadge();
        
        // The typeFlag is read only for rank 80, where 5 gives vip_s and 1 gives vip. Ranks 110
        // and 120 show the same badge, and unknown ranks leave no badge.
        switch(fansRank){
        case 80:
            if(typeFlag == 5){
                showVipSBadge();
            }else if(typeFlag == 1){
                showVipBadge();
            }
            break;
        case 95:
            showBzBadge();
            break;
        case 90:
            showDiamondBadge2();
            break;
        case 100:
            showDiamondBadge();
            break;
        case 110:
            showDiamondBadge3();
            break;
        case 120:
            showDiamondBadge3();
            break;
        default:
            break;
        }
    }
    
    public void setRank(String rank){
        this.removeView(rankBadge);
        this.setBackgroundResource(R.drawable.head_bg);
        // Reads the first two characters as flags. For "11", the diamond takes slot 1 first, so
        // the love badge is not added.
        if(rank != null && rank.length() >= 2){
            if(rank.charAt(0) == '1'){ // 大牌
                this.removeBadge();
                showDiamondBadge3();
            }
            if(rank.charAt(1) == '1') // 情话大师
                showLoveBadge();
        }
    }
    /**
     * 徽章对应的图片资源，没有时返回 -1
     * @param badgeId
     * @param typeFlag
     * @return
     */
    public static int badgeResource(int badgeId, int typeFlag){
        // Uses the same mapping as setRankBadge but returns the drawable id. Rank 80 with a
        // typeFlag other than 1 or 5 breaks out of the switch and returns -1.
        switch(badgeId){
        case 80:
            if(typeFlag == 5){
                return R.drawable.diamond_vip_s;
            }else if(typeFlag == 1){
                return R.drawable.diamond_vip;
            }
            break;
        case 90:
        case 100:
            return R.drawable.diamond;
        case 95:
            return R.drawable.icon_bz;
        case 110:
        case 120:
            return R.drawable.diamond;
        }
        return -1;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return super.onInterceptTouchEvent(event);
    }
    
    public void setDefaultImageView(int id){
        portraitImage.setImageResource(id);
        // Also removes any click behavior that a previous load with a uid had set.
        this.setOnClickListener(null);
        this.setClickable(false);
    }

    // The names the callers use for loading the portrait and for its badge (face id and vip type,
    // as setRankBadge reads them).

    public void setAvatar(int uid, String url, HostState loader) {
        loadImage(uid, url, loader);
    }

    public void bindAvatar(int uid, String url, HostState loader) {
        loadImage(uid, url, loader);
    }

    public void loadUserImage(int uid, String url, HostState loader) {
        loadImage(uid, url, loader);
    }

    public void load(int uid, String url, HostState loader) {
        loadImage(uid, url, loader);
    }

    public void load(String url, HostState loader) {
        loadImage(url, loader);
    }

    public void loadAvatar(String url, HostState loader) {
        loadImage(url, loader);
    }

    public void setFace(int faceId, int vipType) {
        setRankBadge(faceId, vipType);
    }

    public void setFaceAndVip(int faceId, int vipType) {
        setRankBadge(faceId, vipType);
    }

    public void setFaceInfo(int faceId, int vipType) {
        setRankBadge(faceId, vipType);
    }

    public void setDecoration(int faceId, int vipType) {
        setRankBadge(faceId, vipType);
    }

    public void loadPortrait(String url, HostState loader) {
        loadImage(url, loader);
    }

    public void showAvatar(int uid, String url, HostState loader, String type, int r) {
        loadImage(uid, url, loader, type, r);
    }
}
