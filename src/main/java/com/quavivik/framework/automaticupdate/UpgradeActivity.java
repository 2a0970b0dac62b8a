package com.quavivik.framework.automaticupdate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quavivik.framework.automaticupdate.model.VersionInfo;
import com.quavivik.framework.automaticupdate.service.VersionService;
import com.quavivik.framework.automaticupdate.utils.CheckVersionPreference;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.core.AppResourceIds;
import app.core.AppUtils;
import app.core.UpgradeConfirmListener;
import app.core.UpgradeServiceDialogListener;

/**
 * Offers the version in the extra EXTRA_VERSION_INFO. By default confirming hands the download to
 * VersionService and "later" remembers the version as ignored; with EXTRA_AUTO_DOWNLOAD the update
 * must be taken and is downloaded here (DownloadTask) with its progress shown, then installed.
 */
public class UpgradeActivity extends Activity {

    public static final String EXTRA_VERSION_INFO = "versionInfo";
    public static final String EXTRA_AUTO_DOWNLOAD = "autoDownload";

    private HJDialog upgradeDialog;
    private HJDialog confirmDialog;
    private String downloadUrl;
    private int progress;
    private TextView progressText;
    private ProgressBar progressBar;

    public static void start(Context context, VersionInfo versionInfo, boolean autoDownload) {
        Intent intent = new Intent(context, UpgradeActivity.class);
        intent.putExtra(EXTRA_VERSION_INFO, versionInfo);
        intent.putExtra(EXTRA_AUTO_DOWNLOAD, autoDownload);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResourceIds.LayoutIds.upgrade_activity);
        progressText = (TextView) findViewById(AppResourceIds.ViewIds.progress);
        progressBar = (ProgressBar) findViewById(AppResourceIds.ViewIds.pro_bar);
        VersionInfo versionInfo = (VersionInfo) getIntent().getSerializableExtra(EXTRA_VERSION_INFO);
        if (versionInfo == null || versionInfo.getData() == null) {
            finish();
            return;
        }
        boolean autoDownload = getIntent().getBooleanExtra(EXTRA_AUTO_DOWNLOAD, false);
        downloadUrl = versionInfo.data.url;
        upgradeDialog = new HJDialog(this);
        upgradeDialog.setMessage(getString(AppResourceIds.StringIds.update_content_tip)
                + (TextUtils.isEmpty(versionInfo.data.content) ? "" : "\n" + versionInfo.data.content));
        if (autoDownload) {
            upgradeDialog.setTitle(getString(AppResourceIds.StringIds.update_must_title));
            upgradeDialog.setButtons(getString(AppResourceIds.StringIds.update_must_button_ok), null);
            upgradeDialog.setOnButtonClickListener(new UpgradeConfirmListener(this, true, versionInfo));
        } else {
            upgradeDialog.setTitle(getString(AppResourceIds.StringIds.update_dialog_title));
            upgradeDialog.setButtons(getString(AppResourceIds.StringIds.update_button_ok),
                    getString(AppResourceIds.StringIds.update_button_cancel));
            upgradeDialog.setOnButtonClickListener(new UpgradeServiceDialogListener(this, versionInfo));
        }
        upgradeDialog.show();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static Context getContext(UpgradeActivity activity) {
        return activity;
    }

    public static HJDialog getUpgradeDialog(UpgradeActivity activity) {
        return activity.upgradeDialog;
    }

    public static HJDialog getConfirmDialog(UpgradeActivity activity) {
        return activity.confirmDialog;
    }

    public static void setProgress(UpgradeActivity activity, int progress) {
        activity.progress = progress;
        activity.progressBar.setProgress(progress);
        activity.progressText.setText(progress + "%");
    }

    public static String getDownloadUrl(UpgradeActivity activity) {
        return activity.downloadUrl;
    }

    /**
     * Hands the download to VersionService and closes.
     */
    public static void startDownload(UpgradeActivity activity, String url) {
        Intent intent = new Intent(activity, VersionService.class);
        intent.putExtra(VersionService.downloadUrlExtra, url);
        activity.startService(intent);
        activity.finish();
    }

    public static void onCancelUpgrade(UpgradeActivity activity) {
        activity.finish();
    }

    public static CheckVersionPreference getVersionStore(UpgradeActivity activity) {
        return new CheckVersionPreference(activity);
    }

    /**
     * Downloads the APK to external storage, showing the progress, then opens the installer.
     */
    public class DownloadTask extends AsyncTask<String, Integer, File> {

        @Override
        protected File doInBackground(String... urls) {
            File file = new File(Environment.getExternalStorageDirectory(), AppUtils.getApkFileName(UpgradeActivity.this));
            HttpURLConnection connection = null;
            InputStream in = null;
            FileOutputStream out = null;
            try {
                connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                int length = connection.getContentLength();
                in = connection.getInputStream();
                out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (length > 0) {
                        publishProgress((int) (done * 100 / length));
                    }
                }
                out.close();
                in.close();
                connection.disconnect();
                return file;
            } catch (Exception e) {
                closeQuietly(out);
                out = null;
                file.delete();
                return null;
            } finally {
                closeQuietly(out);
                closeQuietly(in);
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        private void closeQuietly(Closeable closeable) {
            if (closeable == null) {
                return;
            }
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            setProgress(UpgradeActivity.this, values[0]);
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                Toast.makeText(UpgradeActivity.this, AppResourceIds.StringIds.update_download_failed, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            setProgress(UpgradeActivity.this, 100);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(install);
            finish();
        }
    }
}
