/*
 * Counts plays per catalog unit in a local database table and later uploads the stored counts.
 * getInstance lazily creates one shared instance, and init must run before recordPlay or
 * uploadPlayTimes, which throw while dbUtils is null. recordPlay creates a row with count 1 or
 * increments the existing row. uploadPlayTimes sends every stored row, and PlayTimesUploadCallback
 * deletes a row once its upload succeeds, so rows that fail to upload remain for the next pass.
 */
package app.core;

import android.util.Log;

import com.quavivik.box.bean.ClassCatalogItemBean2;
import com.quavivik.box.bean.PlayeTimesBean;
import com.lidroid.xutils.DbUtils;

import java.util.List;

public class PlayTimesManager {
    private static PlayTimesManager instance;
    /**
     * Package-visible so that PlayTimesUploadCallback can delete uploaded rows through it.
     */
    DbUtils dbUtils;

    public void init() {
        this.dbUtils = ComponentInitializer.getDbUtils();

    }

    public static PlayTimesManager getInstance() {

        if (instance == null) {
            instance = new PlayTimesManager();
        }
        return instance;
    }


    public void recordPlay(ClassCatalogItemBean2 unitBean) throws Exception {
        if (dbUtils == null) {
            throw new Exception("please call init before this function");
        }

        if (unitBean != null) {
            // Rows are looked up by unit id. For example, a second play of a unit finds its row
            // with times 1 and saves it with times 2.
            PlayeTimesBean queryBean = dbUtils.findById(PlayeTimesBean.class, (unitBean.getId()));
            if (queryBean == null) {
                queryBean = new PlayeTimesBean();
                queryBean.setUnitId(unitBean.getId());
                queryBean.setTimes(1);
                dbUtils.save(queryBean);
            } else {
                int playeTimes = queryBean.getTimes();
                queryBean.setTimes(playeTimes + 1);
                dbUtils.saveOrUpdate(queryBean);
            }

        }

        Log.i("playtime", "存储播放次数成功");
    }

    public void uploadPlayTimes() throws Exception {
        if (dbUtils == null) {
            throw new Exception("please call init before this function");
        }

        List<PlayeTimesBean> beans = dbUtils.findAll(PlayeTimesBean.class);
        // An empty table sends nothing; otherwise one request is issued per row, each with its own
        // callback bound to that row.
        if (!CollectionUtils.isEmpty(beans)) {

            for (PlayeTimesBean bean : beans) {
                HttpUploader.uploadPlayTimes(bean, new PlayTimesUploadCallback(this, bean));
            }
        }
    }

}
