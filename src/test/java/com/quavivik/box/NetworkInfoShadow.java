package com.quavivik.box;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Host setup (robolectric.properties): Robolectric's network infos have no type name, which a
 * device always gives ("WIFI", "MOBILE"); the app's analytics reads it on every screen.
 */
@Implements(NetworkInfo.class)
public class NetworkInfoShadow extends ShadowNetworkInfo {

    @RealObject
    private NetworkInfo realNetworkInfo;

    @Implementation
    protected String getTypeName() {
        return ConnectivityManager.getNetworkTypeName(realNetworkInfo.getType());
    }
}
