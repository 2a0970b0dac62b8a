/*
 * Static holder for one shared HttpUtils. configure must run before post, which sends a POST whose
 * result goes to the given callback.
 */
package app.core;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class HttpHelper {
    private static HttpUtils httpUtils;

    public static void configure(HttpUtils util) {
        httpUtils = util;
        httpUtils.configSoTimeout(5000);// 设置socket超时时间5000毫秒
        // The connection timeout is set to the same 5000 ms.
        httpUtils.configTimeout(5000);
    }

    public static void post(String uri, RequestParams params, RequestCallBack<?> callback) {
        httpUtils.send(HttpRequest.HttpMethod.POST, uri, params, callback);
    }
}
