package app.core;

import com.quavivik.account.api.model.CheckResult;
import com.quavivik.account.app.MyAccountActivity;

import java.io.Serializable;

public class AccountCheckCallback extends SerializableResponseHandler {

    final MyAccountActivity activity;

    /**
     * Instantiates a new account check callback.
     *
     * @param activity the activity
     */
    public AccountCheckCallback(MyAccountActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccessNoHeaders(Serializable data, int statusCode) {
        handleCheckResult((CheckResult) data, statusCode);
    }

    @Override
    public void onFailureNoHeaders(Serializable data, int statusCode) {
        onCheckIgnored((CheckResult) data, statusCode);
    }

    /**
     * Handle check result.
     *
     * @param data the data
     * @param statusCode the status code
     */
    public void handleCheckResult(CheckResult data, int statusCode) {
        // Only the item of type 2 changes, becoming clickable when the result is valid; the list
        // is refreshed even when no such item exists.
        MyAccountActivity.AccountItem item = MyAccountActivity.findItem(activity, 2);
        if (item != null) {
            item.setClickable(data.isValid());
        }
        MyAccountActivity.refreshAccounts(activity);
    }

    /**
     * On check ignored.
     *
     * @param checkResult the check result
     * @param statusCode the status code
     */
    public void onCheckIgnored(CheckResult checkResult, int statusCode) {

    }
}
