package com.android.lib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.android.lib.base.BaseApplication;
import com.android.lib.core.HostState;
import com.android.lib.core.LibManager;
import com.android.volley.VolleyError;
import com.zenvivel.venus.R;

/**
 * Loads one image URL (or local file path) into an ImageView:
 * {@code new ImageLoader(host).load(url).placeholder(res).size(w, h).scaleType(..).into(view)}.
 * Network images go through Volley (its disk cache) and the shared memory {@link ImageCache}.
 * Several setters are names the callers use for the same option.
 */
public class ImageLoader {

    /** Style value that crops the image to a circle (avatars). */
    public static final int STYLE_CIRCLE = 3;

    private static com.android.volley.toolbox.ImageLoader volleyLoader;

    final Context context;
    String url;
    int placeholderRes;
    Drawable placeholder;
    int failRes = -1;
    int width;
    int height;
    ScaleType scaleType;
    int style;
    int radius;
    int backgroundColor;
    boolean hasBackground;
    com.android.volley.toolbox.ImageLoader.ImageListener listener;

    public ImageLoader(HostState host) {
        this(host != null ? host.getContext() : null);
        if (host instanceof ImageFetcher) {
            placeholderRes = ((ImageFetcher) host).defaultResId;
        }
    }

    public ImageLoader(FileCache cache) {
        this(cache != null ? cache.context : null);
    }

    public ImageLoader(Context context) {
        this.context = context != null ? context : BaseApplication.getInstance();
    }

    static synchronized com.android.volley.toolbox.ImageLoader volley(Context context) {
        if (volleyLoader == null) {
            volleyLoader = new com.android.volley.toolbox.ImageLoader(
                    LibManager.getInstance().getRequestQueue(context), ImageCache.getInstance(null));
        }
        return volleyLoader;
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader url(String url) {
        return load(url);
    }

    public ImageLoader setUrl(String url) {
        return load(url);
    }

    public ImageLoader display(String url) {
        return load(url);
    }

    public ImageLoader placeholder(int resId) {
        this.placeholderRes = resId;
        this.placeholder = null;
        return this;
    }

    public ImageLoader placeholder(Drawable drawable) {
        this.placeholder = drawable;
        return this;
    }

    public ImageLoader placeholderRes(int resId) {
        return placeholder(resId);
    }

    public ImageLoader setPlaceholder(int resId) {
        return placeholder(resId);
    }

    public ImageLoader setPlaceholder(Drawable drawable) {
        return placeholder(drawable);
    }

    public ImageLoader defaultImage(int resId) {
        return placeholder(resId);
    }

    public ImageLoader defaultImage(Drawable drawable) {
        return placeholder(drawable);
    }

    public ImageLoader defaultImageRes(int resId) {
        return placeholder(resId);
    }

    public ImageLoader defaultResId(int resId) {
        return placeholder(resId);
    }

    public ImageLoader setDefaultRes(int resId) {
        return placeholder(resId);
    }

    public ImageLoader setDefaultResource(int resId) {
        return placeholder(resId);
    }

    public ImageLoader placeholderColor(int color) {
        return placeholder(new ColorDrawable(color));
    }

    /** Shown when loading fails; without it the placeholder stays. */
    public ImageLoader failResId(int resId) {
        this.failRes = resId;
        return this;
    }

    /** Decodes the image to at most width x height pixels (0 = no bound). */
    public ImageLoader resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageLoader resize(int size) {
        return resize(size, size);
    }

    public ImageLoader size(int width, int height) {
        return resize(width, height);
    }

    public ImageLoader size(int size) {
        return resize(size, size);
    }

    public ImageLoader setSize(int size) {
        return resize(size, size);
    }

    public ImageLoader maxSize(int size) {
        return resize(size, size);
    }

    public ImageLoader width(int width) {
        this.width = width;
        return this;
    }

    public ImageLoader setWidth(int width) {
        return width(width);
    }

    public ImageLoader maxWidth(int width) {
        return width(width);
    }

    public ImageLoader setMaxWidth(int width) {
        return width(width);
    }

    public ImageLoader height(int height) {
        this.height = height;
        return this;
    }

    public ImageLoader scaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public ImageLoader setScaleType(ScaleType scaleType) {
        return scaleType(scaleType);
    }

    public ImageLoader displayScaleType(ScaleType scaleType) {
        return scaleType(scaleType);
    }

    /** 3 ({@link #STYLE_CIRCLE}) crops to a circle; other values show the image as it is. */
    public ImageLoader style(int style) {
        this.style = style;
        return this;
    }

    public ImageLoader mode(int style) {
        return style(style);
    }

    public ImageLoader setMode(int style) {
        return style(style);
    }

    public ImageLoader cornerType(int style) {
        return style(style);
    }

    public ImageLoader effect(int style) {
        return style(style);
    }

    public ImageLoader flags(int style) {
        return style(style);
    }

    public ImageLoader setOption(int style) {
        return style(style);
    }

    /** Rounds the corners by this many pixels (0 = square corners). */
    public ImageLoader radius(int radius) {
        this.radius = radius;
        return this;
    }

    public ImageLoader cornerRadius(int radius) {
        return radius(radius);
    }

    public ImageLoader round(int radius) {
        return radius(radius);
    }

    public ImageLoader setRadius(int radius) {
        return radius(radius);
    }

    public ImageLoader roundCorner(int radius) {
        return radius(radius);
    }

    /** Fills the view behind the image with this colour. */
    public ImageLoader backgroundColor(int color) {
        this.backgroundColor = color;
        this.hasBackground = true;
        return this;
    }

    public ImageLoader color(int color) {
        return backgroundColor(color);
    }

    /** Images appear at once; kept for the callers that set a fade. */
    public ImageLoader fadeDuration(int millis) {
        return this;
    }

    /** Also told when the image arrives or fails. */
    public ImageLoader listener(com.android.volley.toolbox.ImageLoader.ImageListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the placeholder, then the image once loaded. A request still running for the same
     * view (a recycled list row) is cancelled first.
     */
    public void into(ImageView view) {
        if (view == null) {
            // no view: the caller's listener takes the loaded image
            if (listener != null && url != null && isLocal()) {
                notifyLocal(localBitmap());
            } else if (listener != null && url != null && url.startsWith("http")) {
                volley(context).get(url, new Listener(this, null), Math.max(width, 0), Math.max(height, 0),
                        scaleType != null ? scaleType : ScaleType.CENTER_INSIDE);
            }
            return;
        }
        Object old = view.getTag(R.id.lib_image_request);
        if (old instanceof com.android.volley.toolbox.ImageLoader.ImageContainer) {
            ((com.android.volley.toolbox.ImageLoader.ImageContainer) old).cancelRequest();
            view.setTag(R.id.lib_image_request, null);
        }
        if (scaleType != null) {
            view.setScaleType(scaleType);
        }
        if (hasBackground) {
            view.setBackgroundColor(backgroundColor);
        }
        showPlaceholder(view, placeholderRes);
        if (url == null || url.trim().length() == 0) {
            return;
        }
        // the app names a local file it has not uploaded yet "http://hdlocal" + its path
        if (isLocal()) {
            Bitmap bitmap = localBitmap();
            if (bitmap != null) {
                view.setImageBitmap(shape(bitmap));
            } else if (failRes != -1) {
                showPlaceholder(view, failRes);
            }
            notifyLocal(bitmap);
            return;
        }
        view.setTag(R.id.lib_image_request, volley(context).get(url, new Listener(this, view),
                Math.max(width, 0), Math.max(height, 0),
                scaleType != null ? scaleType : ScaleType.CENTER_INSIDE));
    }

    private boolean isLocal() {
        return url.startsWith("/") || url.startsWith("file://") || url.startsWith("http://hdlocal/");
    }

    private Bitmap localBitmap() {
        String path = url.startsWith("file://") ? url.substring(7)
                : url.startsWith("http://hdlocal") ? url.substring("http://hdlocal".length()) : url;
        String key = path + "#" + width + "x" + height;
        Bitmap bitmap = ImageCache.getInstance(null).getBitmap(key);
        if (bitmap == null) {
            bitmap = BitmapUtils.decodeFile(path, width, height);
            ImageCache.getInstance(null).putBitmap(key, bitmap);
        }
        return bitmap;
    }

    private void notifyLocal(Bitmap bitmap) {
        if (listener == null) {
            return;
        }
        if (bitmap != null) {
            listener.onResponse(volley(context).new ImageContainer(bitmap, url, null, null), true);
        } else {
            listener.onErrorResponse(new VolleyError("cannot decode " + url));
        }
    }

    void showPlaceholder(ImageView view, int resId) {
        if (placeholder != null && resId == placeholderRes) {
            view.setImageDrawable(placeholder);
        } else if (resId > 0) {
            view.setImageResource(resId);
        } else {
            view.setImageDrawable(null);
        }
    }

    Bitmap shape(Bitmap bitmap) {
        if (style == STYLE_CIRCLE) {
            return BitmapUtils.toHeadBitmap(bitmap);
        }
        if (radius > 0) {
            return BitmapUtils.toRoundCorner(bitmap, radius);
        }
        return bitmap;
    }

    /** Puts the loaded bitmap into the view, then tells the caller's listener. */
    static class Listener implements com.android.volley.toolbox.ImageLoader.ImageListener {
        final ImageLoader loader;
        final ImageView view;

        Listener(ImageLoader loader, ImageView view) {
            this.loader = loader;
            this.view = view;
        }

        @Override
        public void onResponse(com.android.volley.toolbox.ImageLoader.ImageContainer response, boolean isImmediate) {
            if (view != null && response.getBitmap() != null) {
                view.setImageBitmap(loader.shape(response.getBitmap()));
            }
            if (loader.listener != null && response.getBitmap() != null) {
                loader.listener.onResponse(response, isImmediate);
            }
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            if (view != null && loader.failRes != -1) {
                loader.showPlaceholder(view, loader.failRes);
            }
            if (loader.listener != null) {
                loader.listener.onErrorResponse(error);
            }
        }
    }
}
