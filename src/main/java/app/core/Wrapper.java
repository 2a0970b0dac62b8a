/*
 * Holds one non-null object for a subclass to wrap.
 */
package app.core;

class Wrapper<T> {
    final T wrapped;

    Wrapper(T menu) {
        // The check at construction lets subclasses use wrapped without their own null checks.
        if (null == menu) {
            throw new IllegalArgumentException("Wrapped Object can not be null.");
        }
        this.wrapped = menu;
    }
}
