/*
 * On click, sets the current item of the strip's ˊ field to one past its current item.
 */
package app.core;

import android.support.v4.view.PagerTabStrip;
import android.view.View;

public class NextPageClickListener implements View.OnClickListener {
    final PagerTabStrip strip;

    public NextPageClickListener(PagerTabStrip strip) {
        this.strip = strip;
    }

    @Override
    public void onClick(View v) {
        strip.ˊ.setCurrentItem(strip.ˊ.getCurrentItem() + 1);
    }
}
