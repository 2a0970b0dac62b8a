package com.quavivik.box;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

/** Screen helpers of the settings, share and push tests. */
final class SocialUi {

    private SocialUi() {
    }

    /** A screen to start others from (the app's own screens start them from an activity). */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static TextView findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
