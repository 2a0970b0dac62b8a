package app.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * Temp files for the camera and crop results, and the system crop request.
 */
public class ImageUtils {

    /**
     * A new file URI in external storage, or null when that storage is not available.
     */
    public static Uri createTempUri() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return Uri.fromFile(new File(dir, "avatar_" + System.currentTimeMillis() + ".jpg"));
    }

    /**
     * Asks the system crop activity to crop source to a width x height JPEG written to output.
     */
    public static Intent cropImageIntent(Uri source, Uri output, int width, int height) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }
}
