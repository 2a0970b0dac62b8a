/*
 * Handles a deep-link URI whose "module" query parameter picks a destination, either a book's
 * lesson catalog ("unitlist") or the player ("player"). The activity has no screen of its own and
 * finishes after each dispatch. When AppContext is not yet initialized, the query values are
 * handed to the startup screen as extras instead of opening the destination.
 */
package com.quavivik.box.scheme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavivik.box.AppContext;

import app.core.Navigator;

public class SchemeActivity extends Activity
{

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Replacing the stored intent matters because onResume runs after onNewIntent and reads
        // getIntent(); without this the URI that first launched the activity would be handled
        // again.
        setIntent(intent);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        handleSchemeIntent();
    }

    private void handleSchemeIntent()
    {
        Intent intent = getIntent();

        Uri uri = intent.getData();

        if (uri != null)
        {
            try
            {
                // A missing "module" parameter gives null, which matches neither branch, so the
                // activity simply finishes.
                String module = uri.getQueryParameter("module");
                // 跳转到课文目录
                if (TextUtils.equals(module, "unitlist"))
                {
                    String bookId = uri.getQueryParameter("bookid");

                    if (AppContext.isInitialized())
                    {
                        Navigator.openClassCatalog(this, bookId);
                    }
                    else
                    {
                        // The bundle reuses the URI parameter names as keys, e.g.
                        // ?module=unitlist&bookid=12 gives extras module="unitlist" and
                        // bookid="12".
                        Bundle extras = new Bundle();
                        extras.putString("module", module);
                        extras.putString("bookid", bookId);
                        Navigator.openStartUpWithExtras(this, extras);
                    }
                }
                // 跳转到播放器
                else if (TextUtils.equals(module, "player"))
                {
                    String bookId = uri.getQueryParameter("bookid");
                    String unitId = uri.getQueryParameter("unitid");

                    if (AppContext.isInitialized())
                    {
                        Navigator.fetchBookAndOpen(this, bookId, unitId);
                    }
                    else
                    {
                        Bundle extras = new Bundle();
                        extras.putString("module", module);
                        extras.putString("bookid", bookId);
                        extras.putString("unitid", unitId);
                        Navigator.openStartUpWithExtras(this, extras);
                    }
                }
            }
            catch (Exception e)
            {
                // Failures, such as getQueryParameter on an opaque URI, are only printed; finish
                // below still runs.
                e.printStackTrace();
            }
        }

        finish();
    }

}
