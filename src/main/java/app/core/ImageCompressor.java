/*
 * Compresses an image from a content Uri and writes it as JPEG at quality 80 to a path derived
 * from finalPath. The image is first decoded at a size sampled down toward the screen's longer
 * side, which keeps memory use low. compressAsync runs the same work through CompressTask, which
 * reports finalPath to a Handler on success. The bitmap is recycled after each use.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageCompressor extends com.umeng.fb.image.b {
    /**
     * Skips null or already-recycled bitmaps, so the finally block can call it unconditionally.
     */
    private static void recycleBitmap(Bitmap bitmap) {
        if ((bitmap != null) && (!bitmap.isRecycled()))
            bitmap.recycle();
    }

    public static void compressAsync(Context context, Uri imageUrl,
                                     String finalPath, Handler handler) {
        new CompressTask(context, imageUrl, finalPath, handler).execute(new Void[0]);
    }

    /**
     * 压缩图片
     *
     * @param context   上下文
     * @param imageUrl  原图url
     * @param finalPath 保存图片路径
     */
    static boolean compressImage(Context context, Uri imageUrl, String finalPath) {

        String compressPath = com.umeng.fb.util.c.b(context, finalPath);
        File compress = new File(compressPath);

        FileOutputStream fos = null;
        Bitmap bitma = null;
        // Stays true unless an exception is thrown. If decoding returns null, nothing is
        // compressed but the empty output file that FileOutputStream created remains, and true is
        // returned.
        boolean s = true;

        try {
            bitma = decodeSampled(context, imageUrl);
            bitma = a(bitma);

            // 压缩率为80的质量
            fos = new FileOutputStream(compress);
            if (bitma != null)
                bitma.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (Exception e) {
            // Any exception deletes the partial output file and makes the method return false.
            compress.delete();
            s = false;
            e.printStackTrace();
        } finally {
            // Runs on both the success and failure paths, releasing the bitmap and closing the
            // output stream.
            recycleBitmap(bitma);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return s;
    }

    /**
     * 生成适当尺寸的图像，防止OOM
     */
    private synchronized static Bitmap decodeSampled(Context context, Uri imageURI) throws IOException {

        // Decodes in two passes: the first reads only the dimensions, the second decodes pixels
        // with a sample size. Being synchronized, concurrent calls decode one at a time.
        ContentResolver cr = context.getContentResolver();
        InputStream in = cr.openInputStream(imageURI);

        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this returns no bitmap but fills outWidth and outHeight.
        BitmapFactory.decodeStream(in, null, o);
        if (in != null)
            in.close();


        // Dimensions of -1 mean the bounds pass could not decode the stream, so null is returned.
        if (o.outWidth != -1 && o.outHeight != -1) {

            int maxSide = o.outHeight > o.outWidth ? o.outHeight : o.outWidth;

            int screenMax = screenMaxSide(context);

            int ss = 1;

            if (maxSide > screenMax) {
                // Uses integer division. A 4000px longer side on a 1920px screen gives 2, halving
                // both dimensions; a 3000px side gives 1, so no downsampling. BitmapFactory may
                // round a sample size down to a power of two.
                ss = maxSide / screenMax;
            }

            o.inJustDecodeBounds = false;
            o.inSampleSize = ss;

            in = cr.openInputStream(imageURI);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, o);
            if (in != null) {
                in.close();
            }

            return bitmap;
        }
        return null;
    }

    /**
     * 屏幕最大边
     */
    private static int screenMaxSide(Context context) {
        DisplayMetrics dm = new DisplayMetrics();

        WindowManager windowManage = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManage.getDefaultDisplay().getMetrics(dm);

        // Takes the larger display dimension in pixels, so the result is the same in either
        // orientation.
        return dm.heightPixels > dm.widthPixels ? dm.heightPixels
                : dm.widthPixels;
    }
}
