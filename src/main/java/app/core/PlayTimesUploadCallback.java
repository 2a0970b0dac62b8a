/*
 * Completion handler for one play-count upload. On success it deletes the uploaded row from the
 * manager's database so the count is not sent again. On failure it only logs the message, which
 * leaves the row in place for the next upload pass.
 */
package app.core;

import android.util.Log;

import com.quavivik.box.bean.PlayeTimesBean;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class PlayTimesUploadCallback extends RequestCallBack {

    final PlayTimesManager manager;
    final PlayeTimesBean bean;

    /**
     * Instantiates a new play times upload callback.
     *
     * @param manager the manager
     * @param bean the bean
     */
    PlayTimesUploadCallback(PlayTimesManager manager, PlayeTimesBean bean) {
        this.manager = manager;
        this.bean = bean;
    }

    @Override
    public void onSuccess(ResponseInfo data) {
        try {
            // If the delete fails, the row stays in the database and the same count can be
            // uploaded again on the next pass.
            manager.dbUtils.delete(bean);
            Log.i("playtime", "上传播放次数成功");
        } catch (DbException e) {
            Log.e("playtime", "delete error");
        }
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        Log.e("playtime", msg);
    }

}
