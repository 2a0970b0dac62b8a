package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceInfo2 {
  private String androidId;
  private String deviceModel;
  private String channelId;
  private String manufacturer;
  private String commonDeviceId;
  private String imei;
  private String sdkVersion;
  private String screenSize;
  private String networkType;
  private String appName;
  private String packageName;
  private String installId;



  /**
   * Created eagerly; every field stays null until init has run.
   */
  private static  DeviceInfo2 instance = new DeviceInfo2();

  private DeviceInfo2() {
  }

  public static DeviceInfo2 getInstance() {
    return  instance;
  }

  public void init(Context context) {
    context = context.getApplicationContext();

    // initialize fields
    channelId = DeviceInfo.getMetaChannelAlt(context);
    androidId = DeviceInfo.getMetaChannelAlt(context);
    deviceModel = DeviceInfo.getOsRelease();
    manufacturer = DeviceInfo.getAppVersion(context);
    // The common device id is kept in AnalyticsCounter and generated only when none is stored
    // there.
    commonDeviceId = AnalyticsCounter.getInstance().getString("common_device_id", "");
    if (TextUtils.isEmpty(commonDeviceId)) {
      commonDeviceId = DeviceIdHasher.getHashedDeviceId(context);
      AnalyticsCounter.getInstance().putString("common_device_id", commonDeviceId);
    }
    // stored ids: [0] install id, [1] device id
    String[] info = StorageUtil.readDeviceIds();
    // With no stored ids, a fresh random install id is saved together with the current device id.
    // This has to come after the id above is set, so an empty id is never saved.
    if (info == null) {
      installId = UUID.randomUUID().toString();
      StorageUtil.saveDeviceIds(installId, commonDeviceId);
    } else {
      installId = info[0];
      // A non-empty stored device id wins over the preference one and is written back, so the two
      // stores end up with the same id.
      if (!TextUtils.isEmpty(info[1]) && !commonDeviceId.equals(info[1])) {
        commonDeviceId = info[1];
        AnalyticsCounter.getInstance().putString("common_device_id", commonDeviceId);
      }
    }
    imei = DeviceInfo.getScreenResolution(context);
    sdkVersion = DeviceInfo.getDeviceModel();
    screenSize = DeviceInfo.getOperatorCode(context);
    networkType = DeviceInfo.getSubscriberId(context);
    appName = DeviceInfo.getDeviceId(context);
    packageName = context.getPackageName();
    // The result is stored under the permission name; readBoolean with that name returns it, or
    // false if init never ran.
    initStoragePermission(context);
  }

  protected void initStoragePermission(Context context) {
    String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
    PackageManager pm = context.getPackageManager();
    boolean granted = pm.checkPermission(permission, context.getPackageName())
        == PackageManager.PERMISSION_GRANTED;
    AnalyticsCounter.getInstance().putBoolean(permission, granted);
  }

  /**
   * Returns false for any key that was never written.
   */
  public boolean readBoolean(String key) {
    return AnalyticsCounter.getInstance().getBoolean(key, false);
  }

  public String getChannelId() {
    return channelId;
  }

  public String getAndroidId() {
    return androidId;
  }

  public String getDeviceModel() {
    return deviceModel;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public String getCommonDeviceId() {
    return commonDeviceId;
  }

  public String getImei() {
    return imei;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public String getScreenSize() {
    return screenSize;
  }

  public String getNetworkType() {
    return networkType;
  }

  public String getAppName() {
    return appName;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getInstallId() {
    return installId;
  }
}
