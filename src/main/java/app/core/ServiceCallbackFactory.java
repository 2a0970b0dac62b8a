/*
 * Wraps a ServiceCallback implementation in a ServiceCallbackWrapper and hands it back typed only
 * as Object.
 */
package app.core;

import android.os.Bundle;

import java.util.List;

class ServiceCallbackFactory {

    public static Object wrap(ServiceCallback callback) {
        return new ServiceCallbackWrapper(callback);
    }

    interface ServiceCallback {
        Object getValue(int type);

        List<Object> getObjects(String keyword, int id);

        Object getObject(int type);

        boolean handleEvent(int event, int errorCode, Bundle result);

    }
}
