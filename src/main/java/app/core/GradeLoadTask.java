package app.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.quavivik.box.bean.GradeFromHttpBean;
import com.quavivik.box.ui.ChangeBookActivity;

/**
 * Loads the grade tree for ChangeBookActivity: the levels with their grades go to onSuccess when
 * the server answers "100" with a list; anything else goes to onFailed.
 */
public class GradeLoadTask extends RequestCallBack<String> {
    final ChangeBookActivity activity;
    final ChangeBookActivity.GradeLoadCallback callback;

    public GradeLoadTask(ChangeBookActivity activity, ChangeBookActivity.GradeLoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        GradeFromHttpBean bean = null;
        try {
            bean = new Gson().fromJson(responseInfo.result, GradeFromHttpBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bean != null && TextUtils.equals("100", bean.getResult()) && bean.getList() != null) {
            callback.onSuccess(bean.getList());
        } else {
            callback.onFailed();
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        callback.onFailed();
    }
}
