// Stand-in for the Umeng feedback SDK (com.umeng.fb): c.b gives the file path an image reply is stored under.
package com.umeng.fb.util;

import android.content.Context;

import java.io.File;

public class c {
    /** The path of the image file with this reply id, in the app's files folder (created if missing). */
    public static String b(Context context, String replyId) {
        File dir = new File(context.getFilesDir(), "umeng_fb_images");
        dir.mkdirs();
        return new File(dir, replyId).getAbsolutePath();
    }
}
