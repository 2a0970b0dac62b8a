// Stand-in for xUtils 2 (com.lidroid.xutils): BitmapUtils.display loads an image (http, file path, assets/ path)
// through universal-image-loader and shows it in an ImageView, or as the background of another view, or hands it
// to a BitmapLoadCallBack.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;

public class BitmapUtils {
    private final Context context;
    private BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();

    public BitmapUtils(Context context) {
        this(context, null);
    }

    public BitmapUtils(Context context, String diskCachePath) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) {
            ImageLoaderConfiguration.Builder b = new ImageLoaderConfiguration.Builder(this.context);
            if (diskCachePath != null) b.diskCache(new UnlimitedDiskCache(new File(diskCachePath)));
            loader.init(b.build());
        }
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        defaultConfig.setLoadingDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        defaultConfig.setLoadFailedDrawable(context.getResources().getDrawable(resId));
        return this;
    }

    public BitmapUtils configDefaultDisplayConfig(BitmapDisplayConfig config) {
        defaultConfig = config != null ? config : new BitmapDisplayConfig();
        return this;
    }

    /** Drops the image of this uri from the memory and disk caches, so the next display loads it again. */
    public void clearCache(String uri) {
        if (uri == null || uri.length() == 0) return;
        ImageLoader loader = ImageLoader.getInstance();
        MemoryCacheUtils.removeFromCache(toLoaderUri(uri), loader.getMemoryCache());
        DiskCacheUtils.removeFromCache(toLoaderUri(uri), loader.getDiskCache());
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        final BitmapDisplayConfig config = defaultConfig;
        if (uri == null || uri.length() == 0) {
            failed(container, uri, config, callBack);
            return;
        }
        final LoadedFrom[] from = {LoadedFrom.NETWORK};
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .displayer(new BitmapDisplayer() {
                    @Override
                    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
                        from[0] = loadedFrom;
                    }
                }).build();
        show(container, config.getLoadingDrawable());
        // The container's own aware: a later display into the same view cancels this one, as a reused list row wants.
        ViewAware target = new ViewAware(container) {
            @Override
            protected void setImageDrawableInto(Drawable drawable, View view) {
            }

            @Override
            protected void setImageBitmapInto(Bitmap bitmap, View view) {
            }
        };
        ImageLoader.getInstance().displayImage(toLoaderUri(uri), target, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (callBack != null) {
                    BitmapLoadFrom f = from[0] == LoadedFrom.MEMORY_CACHE ? BitmapLoadFrom.MEMORY_CACHE
                            : from[0] == LoadedFrom.DISC_CACHE ? BitmapLoadFrom.DISK_CACHE : BitmapLoadFrom.URI;
                    callBack.onLoadCompleted(container, uri, bitmap, config, f);
                } else {
                    show(container, new BitmapDrawable(context.getResources(), bitmap));
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                failed(container, uri, config, callBack);
            }
        });
    }

    private <T extends View> void failed(T container, String uri, BitmapDisplayConfig config, BitmapLoadCallBack<T> callBack) {
        if (callBack != null) callBack.onLoadFailed(container, uri, config.getLoadFailedDrawable());
        else show(container, config.getLoadFailedDrawable());
    }

    @SuppressWarnings("deprecation")
    private static void show(View container, Drawable drawable) {
        if (drawable == null) return;
        if (container instanceof ImageView) ((ImageView) container).setImageDrawable(drawable);
        else container.setBackgroundDrawable(drawable);
    }

    /** File paths and "assets/..." paths in the forms universal-image-loader reads. */
    private static String toLoaderUri(String uri) {
        if (uri.startsWith("/")) return "file://" + uri;
        if (uri.startsWith("assets/")) return "assets://" + uri.substring("assets/".length());
        return uri;
    }
}
