/*
 * Web resource helpers: checkHtmlVersion builds the HTML version path on the environment's base
 * host and lets ApiClient deliver a VersionInfo2 to the handler, while unzip hands extraction to
 * AsyncJob as an UnzipTask that reports through the callback. getBaseUrl picks the host from the
 * configured environment.
 */
package app.core;

import java.io.File;

public class WebResourceHelper {

  public static void checkHtmlVersion(AccountCallbackBase<VersionInfo2> handler) {
    String apiUrl = getBaseUrl();
    String apiPath = "/v1.1/getHtmlVersion.json";
    ApiPath apiBuilder = new ApiPath(apiUrl, apiPath);
    ApiClient api = new ApiClient();
    api.request(apiBuilder, VersionInfo2.class, handler);
  }

  public static void unzip(File zipFile, String targetDir, ResultCallback callback) {
    LogUtils.infoCaller("unzip start");
    AsyncJob.execute(new UnzipTask(zipFile, targetDir, callback));
  }

  static String getBaseUrl() {
    Environment2 env = LoginConfig.getInstance().getEnvironment();
    // Switching on the enum throws NullPointerException for a null environment; any value other
    // than alpha or beta gets the default host.
    switch (env) {
      case ENV_ALPHA:
        return "http://alpha.passport.example";
      case ENV_BETA:
        return "http://beta.passport.example";
      default:
        return "http://passport.example";
    }
  }

  public interface ResultCallback {
    void onResult(boolean result);
  }
}
