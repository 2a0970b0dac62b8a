/*
 * Chooses, once and at class load, how to install a LayoutInflaterFactory based on the SDK level.
 * API 21 and up use InflaterFactoryInstaller, API 11 to 20 use ApiV11Factory, and lower levels use
 * the LayoutFactoryInstaller wrapper. setFactory forwards to the chosen implementation.
 */
package app.core;

import android.os.Build;
import android.view.LayoutInflater;

public class LayoutInflaterCompat {

    interface Impl {
        void setFactory(LayoutInflater inflater, LayoutInflaterFactory factory);
    }
    /**
     * Set by the static initializer before any setFactory call can run.
     */
    static Impl impl;

    static {
        int version = Build.VERSION.SDK_INT;
        // Checked from newest to oldest; API 19, for example, gets ApiV11Impl.
        if (version >= 21) {

            impl = new ApiV21Impl();

        } else if (version >= 11) {
            impl = new ApiV11Impl();

        } else {
            impl = new BaseImpl();

        }
    }


    public static void setFactory(LayoutInflater inflater, LayoutInflaterFactory factory) {
        impl.setFactory(inflater, factory);
    }

    static class BaseImpl implements Impl {
        @Override
        public void setFactory(LayoutInflater inflater, LayoutInflaterFactory factory) {
            LayoutFactoryInstaller.setFactory(inflater, factory);
        }
    }

    static class ApiV11Impl extends BaseImpl {
        @Override
        public void setFactory(LayoutInflater inflater, LayoutInflaterFactory factory) {
            ApiV11Factory.setFactory(inflater, factory);
        }
    }

    static class ApiV21Impl extends ApiV11Impl {
        @Override
        public void setFactory(LayoutInflater inflater, LayoutInflaterFactory factory) {
            InflaterFactoryInstaller.install(inflater, factory);
        }
    }
}
