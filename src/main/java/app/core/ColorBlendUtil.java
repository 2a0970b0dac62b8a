package app.core;

import android.graphics.Color;

/**
 * Utilities for handling colors
 */
public class ColorBlendUtil {

    /**
     * Composites the foreground color over the background color.
     */
    public static int blendColors(int foreground, int background) {
        final int Db = Color.alpha(background);
        final int Sa = Color.alpha(foreground);
        // Output alpha; for example, foreground and background alpha of 128 each give 255 -
        // 127*127/255 = 192.
        final int Da = computeOverlayAlpha(Sa, Db);
        final int r = blendChannel(Color.red(foreground),
                Sa, Color.red(background),
                Db, Da);
        final int g = blendChannel(Color.green(foreground),
                Sa, Color.green(background),
                Db, Da);
        final int b = blendChannel(Color.blue(foreground),
                Sa, Color.blue(background),
                Db, Da);

        return Color.argb(Da, r, g, b);
    }

    private static int computeOverlayAlpha(int Sa, int Da) {
        // Alpha of the source composited over the destination.
        return 255 - (255 - Da) * (255 - Sa) / 255;
    }

    private static int blendChannel(int Sc, int Sa, int Dc, int Da, int outA) {
        if (outA == 0) return 0; // in case of both sources are transparent.

        // The foreground is weighted by its alpha and the background by its alpha times what the
        // foreground leaves uncovered; an opaque foreground returns its own channel.
        return (Sc * 255 * Sa + Dc * Da * (255 - Sa)) / (outA * 255);
    }


    /**
     * Replaces the alpha channel of a color.
     *
     * @return the color <code>a</code> with its alpha set to <code>b</code>.
     *
     * @param a is a color value of RGB
     * @param b is a value of alpha channel ranged in between [0, 255]
     */
    public static int withAlpha(int a, int b) {
        if ((b < 0) || (b > 255)) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // b << 24 replaces the top byte; for example, a = 0xFF112233 with b = 0x80 gives
        // 0x80112233.
        return (a & 0x00FFFFFF) | (b << 24);
    }

}
