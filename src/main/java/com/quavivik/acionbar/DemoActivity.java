/*
 * Sample subclass that sets a 56 dp bar, adds a content layout and colours the bar.
 */
package com.quavivik.acionbar;

import android.os.Bundle;

import app.core.ResourceIds2;

public class DemoActivity extends ActionBarActivity {
@Override
protected void onCreate(Bundle savedInstanceState) {
        //actionbar height
        setActionBarHeight(56);
        // The height must be set before this call, because the bar is sized inside super.onCreate.
        super.onCreate(savedInstanceState);
        //contentview
        setContentView(ResourceIds2.LayoutIds.activity_main);

        //actionbar color
        setActionBarColor(getResources().getColor(ResourceIds2.ColorIds.action_bar_test_color));
        }
        }
