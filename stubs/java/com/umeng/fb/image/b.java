// Stand-in for the Umeng feedback SDK (com.umeng.fb): b holds the image helpers of feedback image replies, which
// app.core.ImageCompressor extends: whether a picked Uri is an image, and scaling a bitmap down for sending.
package com.umeng.fb.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class b {
    private static final int MAX_SIDE = 1280;

    public static boolean isImageUri(Context context, Uri uri) {
        if (uri == null) return false;
        String type = context.getContentResolver().getType(uri);
        if (type != null) return type.startsWith("image/");
        String path = String.valueOf(uri.getPath()).toLowerCase();
        return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png") || path.endsWith(".gif")
                || path.endsWith(".bmp") || path.endsWith(".webp");
    }

    /** The bitmap with its longer side at most 1280 pixels (the original is recycled when scaled). */
    protected static Bitmap a(Bitmap bitmap) {
        if (bitmap == null) return null;
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= MAX_SIDE) return bitmap;
        float scale = (float) MAX_SIDE / longer;
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        if (scaled != bitmap) bitmap.recycle();
        return scaled;
    }
}
