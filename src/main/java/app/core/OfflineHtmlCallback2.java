/*
 * Handles the reply to an offline HTML version check and decides whether AuthManager should
 * download a new HTML bundle. It compares the locally recorded version with the server's minimum
 * and current versions and stores the results in the owner's fields. It then calls requestAsync
 * with a zip path and a target directory, both named after the server version. Replies arrive as
 * Serializable and are cast to VersionInfo2.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.io.Serializable;

class OfflineHtmlCallback2 extends AccountCallbackBase {
    /**
     * Results are written into this owner's fields refreshToken, accessToken, userName, userId and
     * loggedIn, which other code reads.
     */
    final AuthManager owner;

    final Context context;

    final String zipDir;

    final String htmlDir;

    OfflineHtmlCallback2(AuthManager owner, Context context, String zipDir, String htmlDir) {
        this.owner = owner;
        this.context = context;
        this.zipDir = zipDir;
        this.htmlDir = htmlDir;
    }

    @Override
    public void onSuccessNoHeaders(Serializable response, int code) {
        // The cast throws ClassCastException if the response is any other type.
        handleResponse((VersionInfo2) response, code);
    }

    @Override
    public void onFailureNoHeaders(Serializable response, int code) {
        handleError((VersionInfo2) response, code);
    }

    public void handleResponse(VersionInfo2 respose, int code) {
        LogUtils.infoCaller("request offline html success");
        if (respose != null) {
            try {
                if (respose.getData() != null) {
                    // The local version is the stored preference, with the version read by
                    // OfflineLoginVersions as its default.
                    owner.refreshToken = PrefsHelper.getString2("login_html_version", OfflineLoginVersions.readOfflineLoginVersion(owner.context));
                    owner.accessToken = respose.getData().getVersion();
                    final String minVersion = respose.getData().getMinVersion();
                    owner.userName = respose.getData().getOnLineUrl();
                    // The server version becomes a file and directory name below, so it must be a
                    // single plain name.
                    if (!isPlainName(owner.accessToken)) {
                        LogUtils.infoCaller("offline html version is not a valid name");
                    } else if (owner.refreshToken.compareTo(minVersion) < 0) {
                        owner.loggedIn = true;
                        LoadingDialogManager.getInstance().showCancelable(context, false);
                        owner.userId = respose.getData().getDownloadUrl();
                        owner.requestAsync(owner.userId, zipDir + "/" + owner.accessToken + ".zip", htmlDir + "/" + owner.accessToken);
                    } else if (owner.refreshToken.compareTo(owner.accessToken) < 0) {
                        final String downloadUrl = respose.getData().getDownloadUrl();
                        owner.requestAsync(downloadUrl, zipDir + "/" + owner.accessToken + ".zip", htmlDir + "/" + owner.accessToken);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private static boolean isPlainName(String name) {
        // "v2" passes, while "a/v2" fails because getName returns "v2"; "." and ".." are rejected
        // separately since getName keeps them unchanged.
        return name != null && !name.isEmpty() && !name.equals(".") && !name.equals("..")
                && new File(name).getName().equals(name);
    }

    public void handleError(VersionInfo2 data, int code) {
        LogUtils.infoCaller("request offline html fail ,code:" + data.getCode() + ",message:" + data.getMessage());
    }
}
