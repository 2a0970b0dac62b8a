/*
 * Handles a tap on a level item. It stores the level name, marks the level through selectParent
 * and loads that level's favorite tag list into the grade adapter.
 */
package app.core;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.quavivik.box.bean.GradeParentItemBean;

class ParentItemClickListener implements AdapterView.OnItemClickListener {
    final GradeSelectDialog slice;

    ParentItemClickListener(GradeSelectDialog slice) {
       this.slice = slice;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        GradeParentItemBean item = (GradeParentItemBean) adapter.getItem(position);
        slice.levelName = item.getName();
        GradeSelectDialog.selectParent(slice, item.getId());
        // The dialog stays open here, so the user can pick a grade. ChildItemClickListener then
        // reads the levelName set above.
        slice.gradeAdapter.setGrades(item.getFavoriteTagList());
    }
}
