package com.quavivik.box;

import android.app.Activity;

import org.robolectric.Robolectric;

/** Screen helpers of the settings, share and push tests. */
final class SocialUi {

    private SocialUi() {
    }

    /** A screen to start others from (the app's own screens start them from an activity). */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }
}
