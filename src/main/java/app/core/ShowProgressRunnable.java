/*
 * Shows a ContentLoadingProgressBar when run. It passes false to one static helper, then checks
 * another, and only when that check is false records the current time through a third and makes
 * the bar visible.
 */
package app.core;

import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;

public class ShowProgressRunnable implements Runnable
{
    final ContentLoadingProgressBar progressBar;

    public ShowProgressRunnable(ContentLoadingProgressBar progressBar)
    {
        this.progressBar = progressBar;
    }

    @Override
    public void run()
    {
        ContentLoadingProgressBar.ˋ(progressBar, false);

        if (!ContentLoadingProgressBar.ˊ(progressBar)) {
            ContentLoadingProgressBar.ˊ(progressBar, System.currentTimeMillis());
            progressBar.setVisibility(View.VISIBLE);
        }
    }
}
