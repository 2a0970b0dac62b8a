package app.core;

import android.view.animation.Interpolator;

public final class DecelerateQuintInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        // Computes 1 + (t - 1)^5. Input 0 gives 0, 1 gives 1, and 0.5 gives 0.96875.
        float result = input - 1;
        return result * result * result * result * result + 1;
    }

}
