/*
 * Callback returning a View built from a view, a string, a context and an attribute set.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface LayoutInflaterFactory {
    View onCreateView(View view, String str, Context context, AttributeSet attributeSet);
}
