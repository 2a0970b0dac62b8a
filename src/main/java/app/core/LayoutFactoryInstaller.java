/*
 * Installs a LayoutInflaterFactory through the plain LayoutInflater.Factory API by wrapping it. A
 * null factory is passed to the inflater as null.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

class LayoutFactoryInstaller {

    static void setFactory(LayoutInflater inflater, LayoutInflaterFactory factory) {
        inflater.setFactory(factory != null ? new FactoryWrapper(factory) : null);
    }

    static class FactoryWrapper implements LayoutInflater.Factory {

        final LayoutInflaterFactory delegateFactory;

        FactoryWrapper(LayoutInflaterFactory delegateFactory) {
            this.delegateFactory = delegateFactory;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // The Factory API supplies no parent view, so null is passed as the parent.
            return delegateFactory.onCreateView(null, name, context, attrs);
        }

        @Override
        public String toString() {
            // The result names the wrapper class and then the wrapped factory in braces.
            return getClass().getName() + "{" + delegateFactory + "}";
        }
    }

}
