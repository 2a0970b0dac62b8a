/*
 * Static pass-throughs from a View argument to View methods for animation-timed invalidation and
 * posting, accessibility importance and parent, minimum height and system-window fitting. Each
 * method makes exactly one call on the view and returns its result unchanged. All of them except
 * postInvalidate rely on View methods added in API level 16.
 */
package app.core;

import android.view.View;
import android.view.ViewParent;

class ViewHelper2 {
    /**
     * Schedules the redraw for the next animation frame instead of posting it at once.
     */
    public static void postInvalidateOnAnimation(View paramView)
    {
    	paramView.postInvalidateOnAnimation();
    }
    
    /**
     * The four ints are the left, top, right and bottom of the area to redraw, in the view's own
     * coordinates.
     */
    public static void postInvalidate(View paramView, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
    	paramView.postInvalidate(paramInt1, paramInt2, paramInt3, paramInt4);
    }
    
    public static void postOnAnimation(View paramView, Runnable paramRunnable)
    {
    	paramView.postOnAnimation(paramRunnable);
    }
    
    /**
     * The delay is in milliseconds; after it passes, the runnable runs on the next animation
     * frame.
     */
    public static void postOnAnimationDelayed(View paramView, Runnable paramRunnable, long paramLong)
    {
    	paramView.postOnAnimationDelayed(paramRunnable, paramLong);
    }
    
    public static int getImportantForAccessibility(View paramView)
    {
    	return paramView.getImportantForAccessibility();
    }
    
    public static void setImportantForAccessibility(View paramView, int paramInt)
    {
    	paramView.setImportantForAccessibility(paramInt);
    }
    
    public static ViewParent getParentForAccessibility(View paramView)
    {
    	return paramView.getParentForAccessibility();
    }
    
    /**
     * Returns the minimum set through setMinimumHeight or the layout attribute, not the measured
     * height.
     */
    public static int getMinimumHeightCompat(View paramView)
    {
    	return paramView.getMinimumHeight();
    }
    
    public static void requestFitSystemWindows(View paramView)
    {
    	paramView.requestFitSystemWindows();
    }
    
    public static boolean getFitsSystemWindows(View paramView)
    {
    	return paramView.getFitsSystemWindows();
    }
}
