/*
 * Process-wide singleton that gathers device, app and carrier identifiers in init and then serves
 * them through plain getters, which return null until init has run. The common device id is kept
 * in step across two stores, the analytics key-value store and the ids file read through
 * StorageUtil, and the file's non-empty value wins when the two differ. init also records whether
 * the app holds the external storage write permission, which readBoolean can report later.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceInfo2 {
  private String channel;
  private String osVersion;
  private String channelId;
  private String appVersion;
  private String commonDeviceId;
  private String screenResolution;
  private String deviceModel;
  private String operatorCode;
  private String subscriberId;
  private String deviceId;
  private String packageName;
  private String installId;



  /**
   * Created eagerly at class load, so getInstance never returns null; init has no guard, and
   * calling it again recomputes every field.
   */
  private static  DeviceInfo2 instance = new DeviceInfo2();

  private DeviceInfo2() {
  }

  public static DeviceInfo2 getInstance() {
    return  instance;
  }

  public void init(Context context) {
    // Every lookup below uses the application context rather than the one passed in.
    context = context.getApplicationContext();

    // initialize fields
    channelId = DeviceInfo.getMetaChannelAlt(context);
    // channel and channelId come from the same call, so they hold the same value after init.
    channel = DeviceInfo.getMetaChannelAlt(context);
    osVersion = DeviceInfo.getOsRelease();
    appVersion = DeviceInfo.getAppVersion(context);
    commonDeviceId = AnalyticsCounter.getInstance().getString("common_device_id", "");
    // A stored empty string counts as missing, so a new hashed id is computed and cached.
    if (TextUtils.isEmpty(commonDeviceId)) {
      commonDeviceId = DeviceIdHasher.getHashedDeviceId(context);
      AnalyticsCounter.getInstance().putString("common_device_id", commonDeviceId);
    }
    // stored ids: [0] install id, [1] device id
    String[] info = StorageUtil.readDeviceIds();
    // With no stored ids, a random UUID becomes the install id and is saved together with the
    // current common device id.
    if (info == null) {
      installId = UUID.randomUUID().toString();
      StorageUtil.saveDeviceIds(installId, commonDeviceId);
    } else {
      installId = info[0];
      // A non-empty file id that differs replaces the cached one and is written back: cache "a"
      // and file "b" end with "b" in both stores.
      if (!TextUtils.isEmpty(info[1]) && !commonDeviceId.equals(info[1])) {
        commonDeviceId = info[1];
        AnalyticsCounter.getInstance().putString("common_device_id", commonDeviceId);
      }
    }
    screenResolution = DeviceInfo.getScreenResolution(context);
    deviceModel = DeviceInfo.getDeviceModel();
    operatorCode = DeviceInfo.getOperatorCode(context);
    subscriberId = DeviceInfo.getSubscriberId(context);
    deviceId = DeviceInfo.getDeviceId(context);
    packageName = context.getPackageName();
    initStoragePermission(context);
  }

  protected void initStoragePermission(Context context) {
    String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
    PackageManager pm = context.getPackageManager();
    boolean granted = pm.checkPermission(permission, context.getPackageName())
        == PackageManager.PERMISSION_GRANTED;
    // The result is stored under the permission string itself as the key, so readBoolean with that
    // string reads it back; keys never stored read as false.
    AnalyticsCounter.getInstance().putBoolean(permission, granted);
  }

  public boolean readBoolean(String key) {
    return AnalyticsCounter.getInstance().getBoolean(key, false);
  }

  public String getChannelId() {
    return channelId;
  }

  public String getChannel() {
    return channel;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public String getAppVersion() {
    return appVersion;
  }

  public String getCommonDeviceId() {
    return commonDeviceId;
  }

  public String getScreenResolution() {
    return screenResolution;
  }

  public String getDeviceModel() {
    return deviceModel;
  }

  public String getOperatorCode() {
    return operatorCode;
  }

  public String getSubscriberId() {
    return subscriberId;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getInstallId() {
    return installId;
  }
}
