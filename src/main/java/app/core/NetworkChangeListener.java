/*
 * Callback receiving network information when the network state changes.
 */
package app.core;

import android.net.NetworkInfo;

/**
 * 网络状态监听, 返回网络状态信息
 *
 */
public interface NetworkChangeListener {
    void onNetworkChanged(NetworkInfo info);
}
