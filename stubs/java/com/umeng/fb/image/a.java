// Stand-in for the Umeng feedback SDK (com.umeng.fb): a.a() is the image loader of the feedback screen;
// a(path, imageView, maxSide) shows the image file, decoded no larger than maxSide pixels on its longer side.
package com.umeng.fb.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public void a(String path, ImageView imageView, int maxSide) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        int sample = 1;
        int longer = Math.max(o.outWidth, o.outHeight);
        while (maxSide > 0 && longer / sample > maxSide) sample *= 2;
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        if (bitmap != null) imageView.setImageBitmap(bitmap);
    }
}
