package app.core;

import android.content.Context;

/**
 * The server environment the app talks to. The manifest's meta-data HJ_ENV ("alpha" or "beta")
 * selects a test environment; without it the release one is used.
 */
public enum Environment2 {
    ENV_ALPHA, ENV_BETA, ENV_RELEASE;

    public static Environment2 getEnvCode(Context context) {
        String env = ConfigReader.getValue(context, "HJ_ENV");
        if ("alpha".equals(env)) {
            return ENV_ALPHA;
        }
        if ("beta".equals(env)) {
            return ENV_BETA;
        }
        return ENV_RELEASE;
    }
}
