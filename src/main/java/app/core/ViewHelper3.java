/*
 * Static helpers that forward to View methods for setting the layer paint, reading the layout
 * direction and reading window system UI visibility flags.
 */
package app.core;

import android.graphics.Paint;
import android.view.View;

class ViewHelper3 {

    public static void applyLayerPaint(View view, Paint paint) {
        view.setLayerPaint(paint);
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }

    public static int getWindowSystemUiVisibility(View view) {
        return view.getWindowSystemUiVisibility();
    }
}
