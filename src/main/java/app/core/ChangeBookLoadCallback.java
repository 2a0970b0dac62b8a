package app.core;

import com.quavivik.box.bean.GradeParentItemBean;
import com.quavivik.box.ui.ChangeBookActivity;

import java.util.List;

/**
 * Caches the loaded list on the activity so later clicks skip loading, then shows it.
 */
class ChangeBookLoadCallback implements ChangeBookActivity.GradeLoadCallback {
    final ChangeBookClickListener owner;

    ChangeBookLoadCallback(ChangeBookClickListener clickListener) {
        this.owner = clickListener;
    }

    @Override
    public void onSuccess(List<GradeParentItemBean> gradeList) {
        ChangeBookActivity.setGradeList(this.owner.activity, gradeList);
        ChangeBookActivity.getGradeSelector(this.owner.activity).showGrades(ChangeBookActivity.getGradeList(this.owner.activity));
    }

    @Override
    public void onFailed() {
        // On failure the list stays null, so the next click tries the load again.
        ToastHelper.show(this.owner.activity.getApplicationContext(), 2131099815);
    }
}
