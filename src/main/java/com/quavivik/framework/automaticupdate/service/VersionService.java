/*
 * Downloads an update APK to the external storage root from a started service and reports progress
 * in a notification. onStartCommand reads the URL from the extra named by downloadUrlExtra, and
 * startDownload checks storage before handing the URL to a VersionCheckThread. downloadFile
 * streams the file and sends each state through sendStateMessage to the UpdateHandler made in the
 * constructor. showNotification redraws the notification and, at 100 percent, makes a tap open the
 * saved APK; it needs the manager that onCreate sets.
 */
package com.quavivik.framework.automaticupdate.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.core.AppResourceIds;
import app.core.AppUtils;
import app.core.DownloadErrorToast;
import app.core.NotificationResources;
import app.core.SdcardErrorToast;
import app.core.UpdateHandler;
import app.core.UpgradeAddressErrorTask;
import app.core.VersionCheckThread;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class VersionService extends Service
{

    public static boolean running = false;
    /**
     * Returned by getNotifyId; showNotification posts under id 0 instead.
     */
    private static int notifyId = 152;
    public static String downloadUrlExtra = "downLoadUrl";
    private Handler handler;
    private NotificationCompat.Builder notificationBuilder;
    private NotificationManager notificationManager;
    private String downloadUrl = null;
    /**
     * Last percentage sent; it starts at 0, so 0 percent is never sent as progress.
     */
    private int progress;

    /**
     * The handler must exist before onCreate, which calls it directly.
     */
    public VersionService()
    {
        handler = new UpdateHandler(this);
    }

    public static int getNotifyId()
    {
        return notifyId;
    }

    /**
     * 获取通知管理器
     */
    public static NotificationManager getNotificationManager(VersionService service)
    {
        return service.notificationManager;
    }

    /**
     * 通知刷新进度条。
     * 
     * @param progress 进度条数字。
     */
    public static void notifyProgress(VersionService service, int progress)
    {
        service.showNotification(progress);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Runs the handler synchronously with an empty message whose what is 0.
        handler.handleMessage(new Message());
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        try
        {
            // A restart can deliver a null intent; with no URL to read, the service stops itself.
            if (intent == null)
            {
                stopSelf();
                return 0;
            }
            downloadUrl = intent.getStringExtra(downloadUrlExtra);
            // A missing or empty URL posts an address error to the main thread instead of
            // downloading.
            if (downloadUrl != null && downloadUrl.length() > 0)
            {
                startDownload(downloadUrl);
            }
            else
            {
                new Handler(Looper.getMainLooper()).post(new UpgradeAddressErrorTask(this));
            }
        }
        catch (Exception e)
        {

        }
        // Exceptions above are dropped so the default start result is still returned.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    private void showNotification(int progress)
    {
        try
        {
            // A fresh builder on each call rebuilds the whole notification, for example the
            // progress string followed by 42%.
            notificationBuilder = new NotificationCompat.Builder(this).setSmallIcon(NotificationResources.smallIcon)
                    .setContentTitle(NotificationResources.appName)
                    .setContentText(getString(AppResourceIds.StringIds.download_progress) + progress + "%");
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setProgress(100, progress, false);
            // click event
            if (progress == 100)
            {
                Intent installApkIntent = new Intent("android.intent.action.VIEW");
                installApkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Same file name and folder that downloadFile writes, so the tap opens the
                // installer on the finished APK.
                installApkIntent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                        AppUtils.getApkFileName(getApplicationContext()))), "application/vnd.android.package-archive");
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, installApkIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT);
                notificationBuilder.setContentIntent(pendingIntent);
            }
            else
            {
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(),
                        PendingIntent.FLAG_CANCEL_CURRENT);
                notificationBuilder.setContentIntent(pendingIntent);
            }

            // Id 0 is reused, so each call replaces the previous notification.
            notificationManager.notify(0, notificationBuilder.build());
        }
        catch (Exception ex)
        {
            // A failure here, including a call before onCreate sets the manager, shows a download
            // error toast.
            new Handler(Looper.getMainLooper()).post(new DownloadErrorToast((UpdateHandler) handler));
        }
    }

    private void startDownload(String downloadUrl)
    {
        // Without usable external storage there is nowhere to write the APK, so the service
        // reports it and stops.
        if (AppUtils.isSdcardAvailable() == false)
        {
            new Handler(Looper.getMainLooper()).post(new SdcardErrorToast(this));
            stopSelf();
            return;
        }
        new VersionCheckThread(this, downloadUrl).start();
    }

    /**
     * 下载更新
     * <p/>
     * action：1 进度更新，2 下载完成，-1 下载失败
     */
    private void sendStateMessage(int action, int progress)
    {
        // Progress is sent only when the percent changes: with 2,048,000 bytes read 1024 at a
        // time, a percent passes every 20 reads but goes out once. Actions 2 and -1 always go out.
        if (action == 1)
        {
            if (this.progress == progress)
                return;
            this.progress = progress;
        }
        Message message = handler.obtainMessage();
        message.what = action;
        message.arg1 = progress;
        handler.sendMessage(message);
    }

    /**
     * Blocks for the whole HTTP transfer and file write, so it must run off the main thread.
     */
    public void downloadFile(String url)
    {
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(url);
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try
        {
            HttpEntity entity = client.execute(get).getEntity();
            // Content length is -1 when unknown; then no progress is sent, only the final
            // completion or failure.
            float length = entity.getContentLength();
            is = entity.getContent();
            if (is != null)
            {
                File file = new File(Environment.getExternalStorageDirectory(),
                        AppUtils.getApkFileName(getApplicationContext()));
                fileOutputStream = new FileOutputStream(file);

                byte[] buf = new byte[1024];
                int ch = -1;
                float fileLength = 0;
                while ((ch = is.read(buf)) != -1)
                {
                    fileOutputStream.write(buf, 0, ch);
                    // Float math avoids the int overflow that fileLength * 100 would hit past
                    // about 21 million bytes; 512,000 of 1,024,000 bytes gives 50.
                    fileLength += ch;
                    if (length > 0)
                    {
                        sendStateMessage(1, (int) (fileLength * 100 / length));
                    }
                }
            }
            sendStateMessage(2, 0);
            fileOutputStream.flush();
            if (fileOutputStream != null)
            {
                fileOutputStream.close();
            }
        }
        catch (Exception e)
        {
            // Any network or file error is reported as action -1.
            sendStateMessage(-1, 0);
        }
        finally
        {
            // Each close is guarded separately so a failing close cannot skip the others or the
            // connection shutdown.
            try
            {
                if (fileOutputStream != null)
                {
                    fileOutputStream.close();
                }
            }
            catch (IOException ignored)
            {
            }
            try
            {
                if (is != null)
                {
                    is.close();
                }
            }
            catch (IOException ignored)
            {
            }
            client.getConnectionManager().shutdown();
        }
    }
}
