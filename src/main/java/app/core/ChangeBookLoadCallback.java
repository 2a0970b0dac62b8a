/*
 * Completes the grade load started by a click. On success it caches the list in the activity and
 * opens the selector. On failure it shows a toast.
 */
package app.core;

import com.quavivik.box.R;
import com.quavivik.box.bean.GradeParentItemBean;
import com.quavivik.box.ui.ChangeBookActivity;

import java.util.List;

class ChangeBookLoadCallback implements ChangeBookActivity.GradeLoadCallback {
    final ChangeBookClickListener owner;

    ChangeBookLoadCallback(ChangeBookClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onSuccess(List<GradeParentItemBean> gradeList) {
        this.owner.activity.setGradeList(gradeList);
        // Shows the list read back through the activity's getter, not the argument directly.
        this.owner.activity.getGradeSelector().showGrades(this.owner.activity.getGradeList());
    }

    @Override
    public void onFailed() {
        // The toast uses the application context of the activity.
        ToastHelper.show(this.owner.activity.getApplicationContext(), R.string.fail_grade_load);
    }
}
