/*
 * Hides a ContentLoadingProgressBar when run, after passing false and then -1 to the bar's static
 * helpers; it pairs with ShowProgressRunnable.
 */
package app.core;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;

public class HideProgressRunnable implements Runnable
{
    final ContentLoadingProgressBar progressBar;

    public HideProgressRunnable(ContentLoadingProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }

    @Override
    public void run()
    {
        ContentLoadingProgressBar.ˊ(progressBar, false);
        ContentLoadingProgressBar.ˊ(progressBar, -1L);
        progressBar.setVisibility(View.GONE);
    }
}
