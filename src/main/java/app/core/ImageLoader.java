package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's shared xUtils BitmapUtils (set up in AppContext.onCreate) and small bitmap helpers:
 * the default player background is saved once at start as player_bg.jpg in the cache folder.
 */
public class ImageLoader {

    private static final String DEFAULT_BACKGROUND = "player_bg.jpg";
    private static BitmapUtils bitmapUtils;

    public static void init(Context context) {
        bitmapUtils = createBitmapUtils(context.getApplicationContext());
    }

    public static BitmapUtils getInstance() {
        return bitmapUtils;
    }

    public static BitmapUtils getInstance(Context context) {
        if (bitmapUtils == null) {
            init(context);
        }
        return bitmapUtils;
    }

    public static BitmapUtils with(Context context) {
        return getInstance(context);
    }

    public static BitmapUtils getBitmapUtils() {
        return bitmapUtils;
    }

    public static BitmapUtils getBitmapUtils(Context context) {
        return getInstance(context);
    }

    public static BitmapUtils createBitmapUtils(Context context) {
        return new BitmapUtils(context);
    }

    public static BitmapDisplayConfig getDisplayConfig(Context context) {
        return new BitmapDisplayConfig();
    }

    public static Bitmap load(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    public static void save(Context context, Bitmap bitmap, String fileName) {
        File file = new File(StorageUtils.getDiskCacheDir(context), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Puts the bitmap into the device's picture gallery.
     */
    public static void saveImage(Context context, Bitmap bitmap) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "qrcode_" + System.currentTimeMillis(), null);
    }

    public static String defaultBackgroundUri(Context context) {
        return StorageUtils.getDiskCacheDir(context) + File.separator + DEFAULT_BACKGROUND;
    }

    /**
     * Decodes a drawable scaled down (by powers of two) to about reqWidth x reqHeight.
     */
    public static Bitmap decodeBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }
}
