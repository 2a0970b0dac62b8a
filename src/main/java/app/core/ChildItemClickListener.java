/*
 * Handles a tap on a grade item in GradeSelectDialog. It records the grade name, rewrites the
 * title, marks the child by tag id, hides the dialog and notifies its listener.
 */
package app.core;

import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.quavivik.box.bean.GradeChildItemBean;

class ChildItemClickListener implements AdapterView.OnItemClickListener {
    final GradeSelectDialog slice;

    ChildItemClickListener(GradeSelectDialog slice) {
       this.slice = slice;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        GradeChildItemBean item = (GradeChildItemBean) adapter.getItem(position);
        slice.gradeName = item.getTagName();
        // levelName is set by ParentItemClickListener. The title joins level and grade with a
        // space and ends with two spaces, e.g. "Primary Grade 3  ".
        slice.titleView.setText(slice.levelName + " " + slice.gradeName + "  ");
        slice.selectChildByTagId(item.getTagId());
        slice.hide();
        if (slice.listener != null) {
            slice.listener.onGradeSelected(slice.levelName, slice.gradeName,item);
        }
    }
}
