package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request of an account API: the environment's base URL, the path and the form parameters
 * (sent as a POST form; a request without parameters is a GET).
 */
public class ApiPath {
    final String url;
    final Map<String, String> params = new LinkedHashMap<String, String>();

    public ApiPath(String baseUrl, String path) {
        this.url = baseUrl + path;
    }

    public ApiPath addParam(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return this;
    }
}
