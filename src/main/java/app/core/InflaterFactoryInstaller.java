/*
 * Installs the factory on a LayoutInflater as its Factory2 through an adapter, passing null when
 * the factory is null.
 */
package app.core;

import android.view.LayoutInflater;

class InflaterFactoryInstaller {
    static void install(LayoutInflater layoutInflater, LayoutInflaterFactory layoutInflaterFactory) {
        layoutInflater.setFactory2(layoutInflaterFactory != null ? new ApiV11Factory.LayoutFactoryAdapter(layoutInflaterFactory) : null);
    }
}
