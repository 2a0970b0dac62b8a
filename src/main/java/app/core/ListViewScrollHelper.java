/*
 * Lets AutoScrollHelper drive a ListView. canTargetScrollVertically reports whether the list can
 * still move in a direction, and scrollTargetBy applies a pixel delta by re-selecting the first
 * visible row at a shifted offset. Horizontal scrolling is always refused.
 */
package app.core;

import android.support.v4.widget.AutoScrollHelper;
import android.view.View;
import android.widget.ListView;

public class ListViewScrollHelper extends AutoScrollHelper
{

    public ListViewScrollHelper(ListView listview)
    {
        super(listview);
        listView = listview;
    }

    @Override
    public void scrollTargetBy(int deltaX, int deltaY)
    {
        ListView listview = listView;
        int firstPosition = listview.getFirstVisiblePosition();
        // A value of -1 means there is no visible row to anchor on, so the call does nothing.
        if(firstPosition == -1)
            return;
        View view = listview.getChildAt(0);
        if(view == null)
        {
            return;
        } else
        {
            int top = view.getTop();
            // Subtracting deltaY moves the content up; e.g. a first-row top of -10 with deltaY 30
            // reselects that row at -40.
            listview.setSelectionFromTop(firstPosition, top - deltaY);
            return;
        }
    }

    @Override
    public boolean canTargetScrollHorizontally(int direction)
    {
        return false;
    }

    @Override
    public boolean canTargetScrollVertically(int direction)
    {
        ListView listview = listView;
        int count = listview.getCount();
        if(count != 0)
        {
            int childCount = listview.getChildCount();
            int firstPosition = listview.getFirstVisiblePosition();
            int lastPosition = firstPosition + childCount;
            if(direction > 0)
            {
                // Scrolling down is possible while rows lie past the last visible one or the last
                // child extends below the list. Scrolling up is possible while rows come before
                // the first visible one or the first child is clipped above.
                if(lastPosition < count || listview.getChildAt(childCount - 1).getBottom() > listview.getHeight())
                    return true;
            } else
            if(direction < 0 && (firstPosition > 0 || listview.getChildAt(0).getTop() < 0))
                return true;
        }
        return false;
    }

    private final ListView listView;
}
