/*
 * Holds a context and bitmap decode settings: the options start null, alongside a lock object and
 * integer defaults of 2, 2 and 1.
 */
package app.core;

import android.content.Context;
import android.graphics.BitmapFactory;

public class BitmapOptionHolder {
    BitmapFactory.Options decodeOptions = null;
    private final Object lock = new Object();

    int sampleSize = 2;

    int scale = 2;
    int decodeMode = 1;

    final Context context;

    public BitmapOptionHolder(Context context) {
        this.context = context;
    }
}
