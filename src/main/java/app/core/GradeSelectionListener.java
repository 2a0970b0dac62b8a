package app.core;

import com.quavivik.box.bean.GradeChildItemBean;
import com.quavivik.box.ui.ChangeBookActivity;

/**
 * A grade picked in ChangeBookActivity's dialog: saves it as the chosen grade (type "1", a grade
 * tag), shows it in the title and reloads the footer's books for it.
 */
public class GradeSelectionListener implements GradeSelectDialog.OnGradeSelectListener {
    final ChangeBookActivity activity;

    public GradeSelectionListener(ChangeBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGradeSelected(String levelName, String gradeName, GradeChildItemBean child) {
        PrefsHelper.putString2(PlayerKeys.selectGradeKey(), child.getTagId());
        PrefsHelper.putString2(PlayerKeys.selectGradeTypeKey(), "1");
        activity.getTitleTxt().setText(levelName + "  " + gradeName + "  ");
        activity.getmBookFooterFragmentTag().refreshData();
    }
}
