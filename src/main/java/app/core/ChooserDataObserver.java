/*
 * Listens for data set changes and reacts to each change by calling ActivityChooserView.ˎ on the
 * chooser view it was built with, after the base observer's handling.
 */
package app.core;

import android.database.DataSetObserver;
import android.support.v7.internal.widget.ActivityChooserView;

public class ChooserDataObserver extends DataSetObserver{
    final ActivityChooserView chooserView;
    public ChooserDataObserver(ActivityChooserView chooserView){
        this.chooserView = chooserView;
    }
    @Override
    public void onChanged() {
        super.onChanged();
        ActivityChooserView.ˎ(chooserView);
    }
}
