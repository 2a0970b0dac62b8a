/*
 * Marker interface that extends BaseCallback and adds no methods.
 */
package app.core;

public interface ExtraCallback extends BaseCallback {
}
