/*
 * Declares one method, stopNestedScroll, which implementers use to end a nested scroll.
 */
package app.core;

public interface NestedScrollChild {

    
    public void stopNestedScroll();
}
