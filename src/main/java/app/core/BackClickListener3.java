/*
 * Forwards each click on the attached view to the held activity's onBackPressed, so that view acts
 * like the back key.
 */
package app.core;

import android.view.View;

import com.quavivik.acionbar.AbsActionBarActivity;

public class BackClickListener3
        implements android.view.View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }

    final AbsActionBarActivity activity;

    public BackClickListener3(AbsActionBarActivity absactionbaractivity)
    {
        activity = absactionbaractivity;
    }
}
