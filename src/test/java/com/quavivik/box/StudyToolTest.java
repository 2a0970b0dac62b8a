package com.quavivik.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.quavivik.framework.studytool.download.DownloadManagerBroadcastReceiver;
import com.quavivik.framework.studytool.widget.HJToolDownloadView;
import com.quavivik.framework.studytool.widget.HJToolsEntryItemView;
import com.quavivik.box.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.core.ApkFileUtils;
import stubserver.StubServer;

/**
 * A study tool of the drawer that is not installed downloads its APK through the
 * system DownloadManager (the test plays the system's part against the server stand-in), the
 * receiver starts the installer, PACKAGE_ADDED marks it installed, and a tap opens it by its scheme.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyToolTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void downloadInstallAndOpenTool() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        PlayerUi.host(60000);
        MainActivity main = PlayerUi.openFromCatalog("1001", "Part A Let's talk", R.id.playerBtn);
        HJToolDownloadView tools = (HJToolDownloadView) main.findViewById(R.id.studyview); // in the drawer
        HJToolsEntryItemView reading = (HJToolsEntryItemView) tools.getChildAt(0);
        assertEquals("阅读", reading.getToolNameView().getText().toString());

        reading.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.right_button).performClick(); // not on Wi-Fi: download anyway
        assertEquals(app.getString(R.string.downloading), reading.getToolNameView().getText().toString());

        // The system's part (its broadcasts name the app's package): fetch the queued URL into the
        // destination, then report.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        long id = downloads.getRequestCount() - 1;
        DownloadManager.Request request = downloads.getRequest(id);
        Uri url = shadowOf(request).getUri();
        assertEquals("/tools/com.quavivik.normandy.apk", url.getPath());
        try (InputStream in = new URL(url.toString()).openStream()) {
            Files.copy(in, new File(shadowOf(request).getDestination().getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName())
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();

        File apk = ApkFileUtils.getApkFile("com.quavivik.normandy");
        assertTrue(apk.length() > 0);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(Uri.fromFile(apk).getPath(), installer.getData().getPath());
        assertEquals(app.getString(R.string.click_install), reading.getToolNameView().getText().toString());

        // Robolectric's manifest receivers match actions only, not the package: scheme; name the receiver
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.quavivik.normandy"))
                .setComponent(new ComponentName(app, DownloadManagerBroadcastReceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("阅读", reading.getToolNameView().getText().toString());
        reading.performClick();
        assertEquals("quavivikread://", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
