/*
 * Extends the AppCompat delegate so view inflation gets a second chance: a tag the superclass
 * cannot turn into a view goes to the field ˎ when that field is a LayoutInflater.Factory2.
 */
package app.core;

import android.content.Context;
import android.support.v7.app.AppCompatDelegateImplV7;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

class CompatDelegate extends AppCompatDelegateImplV7 {
    CompatDelegate(Context context, Window window, TaskCallback taskCallback) {
        super(context, window, taskCallback);
    }

    // falls back to the window callback's factory when no view was created
    @Override
    View ˋ(View parent, String name, Context context, AttributeSet attributeSet) {
        View createdView = super.ˋ(parent, name, context, attributeSet);
        if (createdView != null) {
            return createdView;
        }
        // A null ˎ fails the instanceof check, so the method returns null rather than throwing.
        if (this.ˎ instanceof LayoutInflater.Factory2) {
            return ((LayoutInflater.Factory2) this.ˎ).onCreateView(parent, name, context, attributeSet);
        }
        return null;
    }
}
