/*
 * Wraps a Host, which serves objects, query lists and dispatched messages, in a BinderStub.
 */
package app.core;

import android.os.Bundle;

import java.util.List;

class ProxyFactory {
    public static Object wrap(Host host) {
        return new BinderStub(host);
    }

    interface Host {
        Object getObject(int index);

        List<Object> queryList(String query, int index);

        boolean dispatch(int what, int arg1, Bundle payload);
    }
}
