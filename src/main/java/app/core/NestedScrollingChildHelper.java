package app.core;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewParentCompat;
import android.view.View;
import android.view.ViewParent;

/**
 * Holds the nested scroll state of one view. At most one parent takes part in a nested scroll at
 * any time.
 */
public class NestedScrollingChildHelper {

    /**
     * Set only while a nested scroll accepted by an ancestor is running. Otherwise it is null.
     */
    private ViewParent nestedScrollingParent;
    private boolean nestedScrollingEnabled;
    private final View view;
    /**
     * Scratch array that is created once and reused when a caller passes no consumed array, so a
     * scroll step does not allocate.
     */
    private int[] tempNestedScrollConsumed;

    /**
     * Construct a {@link NestedScrollingChildHelper} for the given {@link View}.
     *
     * @param view the View to manage nested scrolling for
     */
    public NestedScrollingChildHelper(View view) {
        this.view = view;
    }

    /**
     * Enable or disable nested scrolling for this view.
     *
     * If this property is set to true the view will be permitted to initiate nested
     * scrolling operations with a compatible parent view in the current hierarchy.
     * If nested scrolling was enabled before this call, the nested scroll of the view
     * is stopped.
     *
     * @param enabled true to enable nested scrolling, false to disable
     */
    public void setNestedScrollingEnabled(boolean enabled) {
        // Checks the old value: the stop is sent whenever nesting was enabled before, even if
        // enabled is true again.
        if (nestedScrollingEnabled) {
            ViewCompat.stopNestedScroll(view);
        }
        nestedScrollingEnabled = enabled;
    }

    /**
     * Returns true if nested scrolling is enabled for this view.
     *
     * See {@link #setNestedScrollingEnabled(boolean)}
     *
     * @return true if nested scrolling is enabled
     */
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingEnabled;
    }

    /**
     * Returns true if this view has a nested scrolling parent.
     *
     * <p>The presence of a nested scrolling parent indicates that this view has initiated
     * a nested scroll and it was accepted by an ancestor view further up the view hierarchy.
     * </p>
     *
     * @return whether this view has a nested scrolling parent
     */
    public boolean hasNestedScrollingParent() {
        return nestedScrollingParent != null;
    }

    /**
     * Begin a nestable scroll operation along the given axes.
     *
     * <p>Walks up the view hierarchy and offers the nested scroll to each ancestor;
     * the first one that accepts it becomes the nested scrolling parent.</p>
     *
     * <p>After a call to {@link #startNestedScroll(int)}
     * the child view will call {@link #dispatchNestedPreScroll(int, int, int[], int[])} to offer
     * a nested parent the opportunity to scroll first, then {@link #dispatchNestedScroll(int, int, int, int, int[])}
     * to dispatch the unused scroll component.</p>
     *
     * @param axes the nested scroll axes that this view is initiating a nested scroll along
     *
     * @return true if the view and an ancestor view will participate in this nested scroll
     */
    public boolean startNestedScroll(int axes) {
        // A second start during an active scroll returns true without asking the ancestors again,
        // even for different axes.
        if (hasNestedScrollingParent()) {
            // Already in progress
            return true;
        }
        if (isNestedScrollingEnabled()) {
            ViewParent p = view.getParent();
            // child is always the direct child of p on the path up, while the original view stays
            // the scroll target.
            View child = view;
            while (p != null) {
                if (ViewParentCompat.onStartNestedScroll(p, child, view, axes)) {
                    nestedScrollingParent = p;
                    ViewParentCompat.onNestedScrollAccepted(p, child, view, axes);
                    return true;
                }

                // A parent that is not a View never becomes child. The walk ends when getParent
                // returns null.
                if (p instanceof View) {
                    child = (View) p;
                }
                p = p.getParent();
            }
        }
        // Reached when nesting is disabled or no ancestor accepted.
        return false;
    }

    /**
     * Stop a nested scroll in progress.
     *
     * <p>Calling this method when a nested scroll is not currently in progress is harmless.</p>
     *
     * @see #startNestedScroll(int)
     */
    public void stopNestedScroll() {
        // The parent is told before the field is cleared. Repeated calls do nothing.
        if (nestedScrollingParent != null) {
            ViewParentCompat.onStopNestedScroll(nestedScrollingParent, view);
            nestedScrollingParent = null;
        }
    }
    
    /**
     * Dispatch one step of a nested scroll in progress.
     *
     * <p>Reports info about a scroll in progress to the current ancestor nested scrolling
     * parent view if it exists.</p>
     *
     * @param dxConsumed Horizontal distance in pixels consumed by this view during this scroll step
     * @param dyConsumed Vertical distance in pixels consumed by this view during this scroll step
     * @param dxUnconsumed Horizontal scroll distance in pixels not consumed by this view
     * @param dyUnconsumed Vertical scroll distance in pixels not consumed by this view
     * @param offsetInWindow Optional. If not null, on return this will contain the offset
     *                       in local view coordinates of this view from before this operation
     *                       to after it completes.
     * @return true if the event was dispatched, false if it could not be dispatched.
     * @see #dispatchNestedPreScroll(int, int, int[], int[])
     */
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
            int dyUnconsumed, int[] offsetInWindow) {
        if (isNestedScrollingEnabled() && nestedScrollingParent != null) {
            // If all four deltas are zero, nothing is sent and false is returned.
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    // The window position is read before and after the parent scrolls, so
                    // offsetInWindow holds how far this view moved. For example, y 100 before and
                    // 60 after gives offsetInWindow[1] = -40.
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                ViewParentCompat.onNestedScroll(nestedScrollingParent, view,
                        dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return true;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }
    
    /**
     * Dispatch one step of a nested scroll in progress before this view consumes any portion of it.
     *
     * <p>Offers the parent view in a nested scrolling operation the opportunity to consume
     * some or all of the scroll operation before the child view consumes it.</p>
     *
     * @param dx Horizontal scroll distance in pixels
     * @param dy Vertical scroll distance in pixels
     * @param consumed Output. If not null, consumed[0] will contain the consumed component of dx
     *                 and consumed[1] the consumed dy.
     * @param offsetInWindow Optional. If not null, on return this will contain the offset
     *                       in local view coordinates of this view from before this operation
     *                       to after it completes.
     * @return true if the parent consumed some or all of the scroll delta
     * @see #dispatchNestedScroll(int, int, int, int, int[])
     */
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        if (isNestedScrollingEnabled() && nestedScrollingParent != null) {
            if (dx != 0 || dy != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }

                if (consumed == null) {
                    if (tempNestedScrollConsumed == null) {
                        tempNestedScrollConsumed = new int[2];
                    }
                    consumed = tempNestedScrollConsumed;
                }
                // Cleared before the call so consumed holds only what the parent takes. Any
                // nonzero part makes the method return true.
                consumed[0] = 0;
                consumed[1] = 0;
                ViewParentCompat.onNestedPreScroll(nestedScrollingParent, view, dx, dy, consumed);

                if (offsetInWindow != null) {
                    view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] -= startX;
                    offsetInWindow[1] -= startY;
                }
                return consumed[0] != 0 || consumed[1] != 0;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }
    
    /**
     * Dispatch a fling to a nested scrolling parent.
     *
     * @param velocityX Horizontal fling velocity in pixels per second
     * @param velocityY Vertical fling velocity in pixels per second
     * @param consumed true if the child consumed the fling, false otherwise
     * @return true if the nested scrolling parent consumed or otherwise reacted to the fling
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        // Returns the parent's answer. It is false when nesting is disabled or no parent is set.
        if (isNestedScrollingEnabled() && nestedScrollingParent != null) {
            return ViewParentCompat.onNestedFling(nestedScrollingParent, view, velocityX, velocityY,
                    consumed);
        }
        return false;
    }
    
    /**
     * Dispatch a fling to a nested scrolling parent before it is processed by this view.
     *
     * @param velocityX Horizontal fling velocity in pixels per second
     * @param velocityY Vertical fling velocity in pixels per second
     * @return true if the parent consumed the fling
     * @see #dispatchNestedFling(float, float, boolean)
     */
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if (isNestedScrollingEnabled() && nestedScrollingParent != null) {
            return ViewParentCompat.onNestedPreFling(nestedScrollingParent, view,
                    velocityX, velocityY);
        }
        return false;
    }
}
