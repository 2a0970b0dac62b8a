package app.core;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Callbacks of one ImageLoaderHelper.displayImage call.
 */
public interface ImageLoadListener {
    void onLoadingStarted(String imageUri, View view);

    void onLoadingFailed(String imageUri, View view, LoadFailReason failReason);

    void onLoadingComplete(String imageUri, View view, Bitmap bitmap);

    void onLoadingCancelled(String imageUri, View view);
}
