/*
 * Receives the result of a grade request and stores the list in the activity without showing
 * anything.
 */
package app.core;

import com.quavivik.box.bean.GradeParentItemBean;
import com.quavivik.box.ui.ChangeBookActivity;

import java.util.List;

public class ChangeBookGradeCallback implements ChangeBookActivity.GradeLoadCallback {
    final ChangeBookActivity activity;

    public ChangeBookGradeCallback(ChangeBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<GradeParentItemBean> gradeList) {
        this.activity.setGradeList(gradeList);
    }

    /**
     * A failed load does nothing, so the activity's list is not changed here.
     */
    @Override
    public void onFailed() {
    }
}
