/*
 * Per-frame animation for a MaterialProgressDrawable and its ring state. When the drawable's ˊ
 * field is true, the whole frame is delegated to MaterialProgressDrawable.ˊ. Otherwise the frame
 * computes values from interpolatedTime and writes them back to the ring state and the drawable.
 */
package app.core;

import android.support.v4.widget.MaterialProgressDrawable;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class SpinnerAnimation extends Animation
{

    public SpinnerAnimation(MaterialProgressDrawable materialprogressdrawable, MaterialProgressDrawable.if_ ring)
    {
        super();
        drawable = materialprogressdrawable;
        ringState = ring;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation transformation)
    {
        if(drawable.ˊ)
        {
            MaterialProgressDrawable.ˊ(drawable, interpolatedTime, ringState);
        } else
        {
            // These values are read before MaterialProgressDrawable.ˋ runs, so the arithmetic
            // below starts from the values as they were before that call.
            float minArc = MaterialProgressDrawable.ˊ(drawable, ringState);
            float initialEnd = ringState.ʼ();
            float initialStart = ringState.ʻ();
            float initialRotation = ringState.ʾ();
            MaterialProgressDrawable.ˋ(drawable, interpolatedTime, ringState);
            // The first half maps interpolatedTime 0 to 0.5 onto 0 to 1 for the interpolator. At
            // exactly 0.5 this branch runs with input 1 and the next branch does not.
            if(interpolatedTime <= 0.5F)
            {
                float startTrim = initialStart + (0.8F - minArc) * MaterialProgressDrawable.ˊ().getInterpolation(interpolatedTime / 0.5F);
                ringState.ˋ(startTrim);
            }
            if(interpolatedTime > 0.5F)
            {
                float endTrim = initialEnd + (0.8F - minArc) * MaterialProgressDrawable.ˊ().getInterpolation((interpolatedTime - 0.5F) / 0.5F);
                ringState.ˎ(endTrim);
            }
            // For example, initialRotation 0.1 at interpolatedTime 1 gives 0.35.
            float rotation = initialRotation + 0.25F * interpolatedTime;
            ringState.ˏ(rotation);
            // For example, interpolatedTime 0.5 with MaterialProgressDrawable.ˊ(drawable)
            // returning 2 gives 108 + 2/5*1080 = 540.
            float groupRotation = interpolatedTime * 216F + MaterialProgressDrawable.ˊ(drawable) / 5F * 1080F;
            drawable.ˎ(groupRotation);
        }
    }

    final MaterialProgressDrawable drawable;
    final MaterialProgressDrawable.if_ ringState;
}
