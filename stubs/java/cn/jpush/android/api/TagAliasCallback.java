// Stand-in for the JPush SDK (cn.jpush.android.api), which is not served: only the members this
// project calls. There is no push server: a run delivers a push by sending the SDK's broadcast
// (the ACTION_* and EXTRA_* below) to the app's receiver; aliases and tags are kept on the device.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
