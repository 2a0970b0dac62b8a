package app.core;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * T is the concrete subclass, so chained calls return that type. The (T) casts are unchecked.
 */
public class ApiRequest<T extends ApiRequest> implements Serializable {

    public static final String URL_DELIMITER = "/";

    public static final String CONTENT_TYPE_JSON = "application/json";

    private static final String TAG = "APIRequest";

    /**
     * The full request url: the base url plus the optional path.
     */
    private String mUrl;

    /**
     * Mirrors mRequestParams as a plain map. addQueryParam writes both, so they stay in step.
     */
    private HashMap<String, Object> RequestParamsMap = new HashMap<String, Object>();
    private RequestParams mRequestParams = new RequestParams();

    private HashMap<String, String> mHeaders = new HashMap<String, String>();

    //access_token key
    private String mTokenKey;
    private String mAccessToken;

    /**
     * Taken from the SDK singleton when the request is constructed. setUserAgent overrides it for
     * this request only.
     */
    private String mUserAgent = HJSdk.getInstance().getUserAgent();

    /**
     * Creates an API Request with a url and an optional path.
     * 
     * @param url - the base url for the request, must not be null.
     * @param paths - extra path appended to the base url with "/" when not empty
     */
    public ApiRequest(String url, String paths) {
        // Only a null url is rejected. An empty url is accepted.
        if (null == url) {
            throw new IllegalArgumentException("url should not be null");
        }
        mUrl = url;
        // Null or empty paths leave the url unchanged. Otherwise they are joined to it with
        // URL_DELIMITER.
        if (!TextUtils.isEmpty(paths)) {
            mUrl = StringUtils.join(URL_DELIMITER, mUrl, paths);
        }
    }

    public String getUrl() {
        return mUrl;
    }

    public RequestParams getRequestParams() {
        return mRequestParams;
    }

    public HashMap<String, Object> getRequestParamsMap(){
        return RequestParamsMap;
    }

    /**
     * @param key - the key of query param
     * @param value - the value of query param
     * @return this request object
     */
    public T addQueryParam(String key, Object value) {
        // A repeated key overwrites the earlier value in the map.
        mRequestParams.put(key, value);
        RequestParamsMap.put(key, value);
        return (T) this;
    }

    /**
     * @param key - the key of header
     * @param value - the value of header
     * @return this request object
     */
    public T addHeader(String key, String value) {
        mHeaders.put(key, value);
        return (T) this;
    }

    public T addHeader(Map<String, String> headers) {
        // Headers passed in replace existing ones with the same key.
        mHeaders.putAll(headers);
        return (T) this;
    }

    /**
     * @return with a HashMap of Header
     */
    public HashMap<String, String> getHeaders() {
        return mHeaders;
    }

    public T setToken(String key, String token) {
        this.mTokenKey = key;
        this.mAccessToken = token;
        // The token is also sent as a query param under key. Calling again with a different key
        // leaves the old param in place.
        addQueryParam(mTokenKey, mAccessToken);
        return (T) this;
    }

    /**
     * Set the userAgent.
     * @param userAgent the userAgent to set
     */
    public void setUserAgent(String userAgent) {
        this.mUserAgent = userAgent;
    }

    /**
     * Get the userAgent
     * @return the userAgent
     */
    public String getUserAgent() {
        return mUserAgent;
    }

    public String getTokenKey() {
        return mTokenKey;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    @Override
    public int hashCode() {
        int result = (mUrl != null ? mUrl.hashCode() : 0);
        result = 31 * result + (RequestParamsMap != null ? RequestParamsMap.hashCode() : 0);
        result = 31 * result + (mHeaders != null ? mHeaders.hashCode() : 0);
        result = 31 * result + (mTokenKey != null ? mTokenKey.hashCode() : 0);
        result = 31 * result + (mAccessToken != null ? mAccessToken.hashCode() : 0);
        result = 31 * result + (mUserAgent != null ? mUserAgent.hashCode() : 0);
        // Params are hashed through toString(), so param sets with the same text hash alike.
        result = 31 * result + (mRequestParams != null ? mRequestParams.toString().hashCode() : 0);
        return result;
    }
}
