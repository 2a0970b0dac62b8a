/*
 * Uploads a local image file as a user's avatar in a background job and reports the outcome to an
 * account callback. doInBackground posts the file as a multipart part with the user id in the
 * query string, and wraps the response body and status code in an HttpResult. onPostExecute then
 * hands that result to deliverResult, which chooses between the callback's success and failure
 * methods.
 */
package app.core;

import android.text.TextUtils;

import java.io.File;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

final class AvatarUploadTask extends AsyncJob.Task
{
    final String filePath;
    final String userId;
    final AccountCallbackBase callback;

    AvatarUploadTask(Object tag, String userId, String filePath, AccountCallbackBase callback)
    {
        super(tag);
        this.userId = userId;
        this.filePath = filePath;
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Object o)
    {
        deliverResult((ThirdPartyApi.HttpResult) o);
    }

    @Override
    protected Object doInBackground(Object o)
    {
        return uploadAvatar(o);
    }

    @SuppressWarnings("deprecation")
    protected ThirdPartyApi.HttpResult uploadAvatar(Object tag)
    {
        try
        {
            final BasicHttpParams httpParameters = new BasicHttpParams();
            // Both the connect and the read timeout are 10 seconds (10 * 1000 ms).
            HttpConnectionParams.setConnectionTimeout(httpParameters, 10 * 1000);
            HttpConnectionParams.setSoTimeout(httpParameters, 10 * 1000);

            String url = String.format("http://i2.avatar-cdn.example/api/upload_avatar_for_api.aspx?userid=%s", userId);
            HttpClient httpClient = new DefaultHttpClient(httpParameters);
            HttpPost httpPost = new HttpPost(url);
            MultipartBuilder multipartBuilder = new MultipartBuilder();

            // The file is always labelled image/jpeg under the part name "avatar", whatever its
            // real format.
            FileBody fileBody = new FileBody(new File(filePath), "image/jpeg");
            multipartBuilder.addPart("avatar", fileBody);

            httpPost.setEntity(multipartBuilder);

            HttpResponse response = httpClient.execute(httpPost);

            if(response == null)
            {
                return null;
            }

            return new ThirdPartyApi.HttpResult(EntityUtils.toString(response.getEntity()), response.getStatusLine().getStatusCode());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Any exception, such as a missing file or a timeout, is printed and becomes a null
        // result, which deliverResult reports as a failure with empty content and status 0.
        return null;
    }

    /**
     * Success only when the body equals "ok" ignoring case, so "OK" passes but " ok" or "ok\n"
     * does not. An empty body or other text, e.g. "error" with status 200, goes to
     * onFailureNoHeaders with that content and status.
     */
    protected void deliverResult(ThirdPartyApi.HttpResult result)
    {
        if(result == null)
        {
            callback.onFailureNoHeaders("", 0);
        }
        else if(TextUtils.isEmpty(result.content) || !result.content.toLowerCase().equals("ok"))
        {
            callback.onFailureNoHeaders(result.content, result.statusCode);
        }
        else
        {
            callback.onSuccessNoHeaders(result.content, result.statusCode);
        }
    }
}
