/*
 * Callback receiving a child's insets object and whether they changed.
 */
package app.core;

public interface ChildInsetsListener {
    void setChildInsets(Object obj, boolean changed);
}
