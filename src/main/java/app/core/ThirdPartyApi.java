package app.core;

import com.quavivik.account.api.model.CheckResult;
import com.quavivik.account.api.model.RefreshTokenResult;
import com.quavivik.account.api.model.ResetPasswordResult;
import com.quavivik.account.api.model.ThirdPartUserInfoListResult;
import com.quavivik.account.api.model.UpdateUserInfoResult;
import com.quavivik.account.api.model.UserInfoResult;
import com.quavivik.account.api.model.VisibleUserInfoResult;

/**
 * Client of the account service (passport.example in the release environment). Each call sends one
 * route of the service and hands the parsed answer to the given callback on the main thread.
 */
public class ThirdPartyApi {

    /** Raw answer of a plain HTTP call (the avatar upload). */
    public static class HttpResult {
        public final String content;
        public final int statusCode;

        public HttpResult(String content, int statusCode) {
            this.content = content;
            this.statusCode = statusCode;
        }
    }

    private static ApiPath path(String path) {
        return new ApiPath(WebResourceHelper.getBaseUrl(), path);
    }

    /** The current user's info, by the stored access token. */
    public static void request(BaseResponseHandler handler) {
        fetchUserInfo(UserManager.getInstance().getAccessToken(), UserInfoResult.class, handler);
    }

    public static void fetchUserInfo(String accessToken, BaseResponseHandler handler) {
        fetchUserInfo(accessToken, VisibleUserInfoResult.class, handler);
    }

    private static void fetchUserInfo(String accessToken, Class dataClass, BaseResponseHandler handler) {
        new ApiClient().request(path("/account/user/info").addParam("access_token", accessToken), dataClass, handler);
    }

    public static void getUserInfoByCookie(String cookie, BaseResponseHandler handler) {
        new ApiClient().request(path("/account/user/info_by_cookie").addParam("cookie", cookie),
                UserInfoResult.class, handler);
    }

    public static void refreshToken(String refreshToken, BaseResponseHandler handler) {
        new ApiClient().request(path("/account/token/refresh").addParam("refresh_token", refreshToken),
                RefreshTokenResult.class, handler);
    }

    public static void checkAccount(String accessToken, BaseResponseHandler handler) {
        new ApiClient().request(path("/account/user/check_account").addParam("access_token", accessToken),
                CheckResult.class, handler);
    }

    public static void checkUserName(String userName, BaseResponseHandler handler) {
        new ApiClient().request(path("/account/user/check_name").addParam("user_name", userName),
                CheckResult.class, handler);
    }

    public static void modifyUserName(String userName, String email, String accessToken, BaseResponseHandler handler) {
        new ApiClient().request(path("/account/user/modify_name").addParam("user_name", userName)
                .addParam("email", email).addParam("access_token", accessToken), UpdateUserInfoResult.class, handler);
    }

    public static void modifyPassword(String accessToken, String oldPassword, String newPassword,
                                      BaseResponseHandler handler) {
        new ApiClient().request(path("/account/user/modify_password").addParam("access_token", accessToken)
                .addParam("old_password", oldPassword).addParam("new_password", newPassword), AccountResult.class, handler);
    }

    public static void requestSmsCode(int type, String mobile, BaseResponseHandler handler) {
        new ApiClient().request(path("/account/sms/send").addParam("type", type).addParam("mobile", mobile),
                AccountResult.class, handler);
    }

    public static void bindPhone(String accessToken, String mobile, String code, BaseResponseHandler handler) {
        new ApiClient().request(path("/account/user/bind_phone").addParam("access_token", accessToken)
                .addParam("mobile", mobile).addParam("code", code), AccountResult.class, handler);
    }

    public static void getBindInfo(String accessToken, BaseResponseHandler handler) {
        new ApiClient().request(path("/account/bind/info").addParam("access_token", accessToken),
                ThirdPartUserInfoListResult.class, handler);
    }

    public static void bind(int platform, String openId, String thirdToken, String accessToken,
                            BaseResponseHandler handler) {
        new ApiClient().request(path("/account/bind/bind").addParam("third_party", platform).addParam("open_id", openId)
                .addParam("third_token", thirdToken).addParam("access_token", accessToken), AccountResult.class, handler);
    }

    public static void unbind(int platform, String accessToken, BaseResponseHandler handler) {
        new ApiClient().request(path("/account/bind/unbind").addParam("third_party", platform)
                .addParam("access_token", accessToken), AccountResult.class, handler);
    }

    public static void requestResetPassword(String account, String accessToken, BaseResponseHandler handler) {
        new ApiClient().request(path("/account/password/find").addParam("account", account)
                .addParam("access_token", accessToken), ResetPasswordResult.class, handler);
    }

    public static void sendSmsCode(String validToken, BaseResponseHandler handler) {
        new ApiClient().request(path("/account/password/send_sms").addParam("valid_token", validToken),
                AccountResult.class, handler);
    }

    public static void sendEmailCode(String validToken, String accessToken, BaseResponseHandler handler) {
        new ApiClient().request(path("/account/password/send_email").addParam("valid_token", validToken)
                .addParam("access_token", accessToken), AccountResult.class, handler);
    }

    public static void resetPassword(String validToken, String accessToken, String code, String password,
                                     BaseResponseHandler handler) {
        new ApiClient().request(path("/account/password/reset").addParam("valid_token", validToken)
                .addParam("access_token", accessToken).addParam("code", code).addParam("password", password),
                AccountResult.class, handler);
    }

    /** Uploads the avatar file as the multipart part "avatar" (AvatarUploadTask). */
    public static void upload(String userId, String filePath, AccountCallbackBase handler) {
        AsyncJob.execute(new AvatarUploadTask(null, userId, filePath, handler));
    }
}
