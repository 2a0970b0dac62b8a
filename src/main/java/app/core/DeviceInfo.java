/*
 * Static lookups of app, device, network, telephony and location facts through PackageManager,
 * system services, Build and reflection. Methods that take a Context mostly return an empty
 * string, false or null when the context is null. Permission-gated lookups call hasPermission
 * first and return the same defaults when the permission is not granted. None of them cache
 * results, so every call queries the platform again.
 */
package app.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DeviceInfo {

    /**
     * 获取当前版本号.
     */
    public static String getAppVersion(Context paramContext) {
        String version = "";
        if (paramContext != null) {
            PackageManager packageManager = paramContext.getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(
                        paramContext.getPackageName(), 0);
                if (packageInfo != null)
                    version = packageInfo.versionName + "." + packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                localNameNotFoundException.printStackTrace();
            }
        }
        return version;
    }

    /**
     * @return 返回分辨率
     */
    public static String getScreenResolution(Context paramContext) {
        // Unlike most helpers here, there is no null check, so a null context throws a
        // NullPointerException when the resources are read.
        new DisplayMetrics();
        DisplayMetrics metrics = paramContext.getResources()
                .getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /**
     * @return network Name
     */
    @SuppressLint("DefaultLocale")
    public static String getNetworkName(Context paramContext) {
        // The result is "" when the context is null, the permission is not granted, or there is no
        // ConnectivityManager. Only an existing manager can lead to "offline".
        String name = "";
        if (paramContext != null) {
            if (hasPermission(paramContext, Manifest.permission.ACCESS_NETWORK_STATE)) {
                ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (null != localConnectivityManager) {
                    NetworkInfo localNetworkInfo = localConnectivityManager
                            .getActiveNetworkInfo();
                    if (localNetworkInfo != null) {
                        name = localNetworkInfo.getTypeName().toLowerCase();
                        // The type name is lowercased first, so a type name of WIFI ends up as
                        // "wifi". Any other active type is replaced by the mobile network's extra
                        // info.
                        if ((!TextUtils.isEmpty(name)) && (name.equals("wifi")))
                            name = "wifi";
                        else {
                            try {
                                NetworkInfo networkInfo = localConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                                // If there is no mobile NetworkInfo, the call throws, and the
                                // catch turns that into "unknown". A null extra info instead falls
                                // through to "offline" below.
                                name = networkInfo.getExtraInfo();
                            } catch (Exception e) {
                                e.printStackTrace();
                                name = "unknown";
                            }
                        }
                    }
                    // This also covers the case of no active network, where name is still "".
                    if (TextUtils.isEmpty(name))
                        name = "offline";
                }
            }

        }
        return name;
    }

    /**
     * 获取User ID
     *
     * @return User ID
     */
    public static String getUserIdPref() {
        // This reads the "user_id" entry from the shared counter store and falls back to "" when
        // it is absent.
        return AnalyticsCounter.getInstance().getString("user_id", "");
    }

    /**
     * @return 获取当前时间。
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentTime() {
        Date now = new Date();
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads. Times use the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(now);
    }

    /**
     * 格式化时间 yyyy-MM-dd HH:mm:ss
     *
     * @param paramLong 时间
     * @return 格式化好的时间
     */
    public static String formatTime(long paramLong) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The long is treated as epoch milliseconds and formatted in the default zone. For
        // example, 0 gives "1970-01-01 00:00:00" when the zone is UTC.
        return formatter.format(paramLong);
    }

    /**
     * 获取网络运营商代码
     *
     * @return 网络运营商代码
     */
    public static String getOperatorCode(Context paramContext) {
        String operator = "";
        if (paramContext != null) {
            TelephonyManager paramTelephonyManager = (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (paramTelephonyManager != null) {
                String operaterCode = paramTelephonyManager.getNetworkOperator();
                // The operator code is MCC followed by MNC. A value shorter than four characters
                // is discarded and the method returns "".
                if ((!TextUtils.isEmpty(operaterCode)) && (operaterCode.length() >= 4))
                    operator = operaterCode;
            }
        }
        return operator;
    }

    /**
     * 获得MetaData中的ANS_CHANNEL
     *
     * @return 返回渠道名称
     */
    public static String getMetaChannelAlt(Context paramContext) {
        return getMetaData(paramContext, "ANS_CHANNEL");
    }


    public static String getMetaAppKey(Context paramContext) {
        return getMetaData(paramContext, "ANS_APPKEY");
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return Serial Number.
     */
    public static String getSerialNumber() {
        return Build.SERIAL;
    }

    /**
     * @return 系统的衣序列号.
     */
    public static String getSystemSerial() {
        String serialNo = null;
        try {
            Class<?> serialClass = Class.forName("android.os.SystemProperties");
            Method serialMethod = serialClass.getMethod("get", String.class, String.class);
            // SystemProperties.get is static, so the receiver passed to invoke is ignored. The
            // second argument is the default value returned for an unset property. Any reflection
            // failure leaves the result as null.
            serialNo = (String) serialMethod.invoke(serialClass, "ro.serialno", "");
        } catch (Exception ignoring) {
        }
        return serialNo;
    }

    /**
     * @return Android ID
     */
    public static String getAndroidId(Context paramContext) {
        // The setting may itself be null; the "" result only covers a null context.
        return paramContext != null ? Settings.Secure.getString(paramContext.getContentResolver(), "android_id") : "";
    }

    /**
     * @return 手机的名称
     */
    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (manufacturer != null && model != null) {
            // The comparison is case-sensitive. With manufacturer ABC, model "ABC X1" is returned
            // unchanged and model "X1" becomes "ABC X1". If either value is null, the method
            // returns the fixed text "unknow".
            return model.startsWith(manufacturer) ? model : manufacturer + " " + model;
        } else {
            return "unknow";
        }
    }

    /**
     * @return 获取Wifi Mac Address
     */
    public static String getWifiMacAddress(Context paramContext) {
        String wifiMacAddress = "";
        if (paramContext != null) {
            if (hasPermission(paramContext, Manifest.permission.ACCESS_WIFI_STATE)) {
                WifiManager wifiManager = (WifiManager) paramContext.getSystemService(Context.WIFI_SERVICE);
                if (wifiManager != null) {
                    try {
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        if (wifiInfo != null) {
                            // The platform may return null here, so callers can get null as well
                            // as "".
                            wifiMacAddress = wifiInfo.getMacAddress();
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return wifiMacAddress;
    }

    /**
     * The context must be non-null. The check is made against this app's own package.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * @return 获取设备信息
     */
    public static String getDeviceId(Context paramContext) {
        String deviceId = "";
        if (paramContext != null) {
            if (hasPermission(paramContext, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager telephonyManager = (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    // A null ID from the platform becomes "notsupport", which tells callers apart
                    // from "" (no context, permission or manager).
                    deviceId = telephonyManager.getDeviceId();
                    if (deviceId == null) {
                        deviceId = "notsupport";
                    }
                }
            }
        }
        return deviceId;
    }

    /**
     * @return 获取当前手机的IMSI 号码
     */
    public static String getSubscriberId(Context paramContext) {
        String subscirberId = "";
        if (paramContext != null) {
            if (hasPermission(paramContext, Manifest.permission.READ_PHONE_STATE)) {
                TelephonyManager localTelephonyManager = (TelephonyManager) paramContext
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (localTelephonyManager != null) {
                    // The subscriber ID is read twice, and a null becomes "".
                    subscirberId = localTelephonyManager.getSubscriberId() == null ? ""
                            : localTelephonyManager.getSubscriberId();

                }
            }
        }
        return subscirberId;
    }

    /**
     * @return 当前设备是否有位置服务.
     */
    public static boolean hasLocationService(Context paramContext) {
        // This only checks that the system service object exists; it does not check that any
        // provider is enabled. The same holds for hasSensor and hasWifi.
        boolean hasLocation = paramContext != null ? ((LocationManager) paramContext.getSystemService(Context.LOCATION_SERVICE)) != null : false;
        return hasLocation;
    }

    /**
     * @return 当前设备是否支持蓝牙连接.
     */
    public static boolean hasBluetooth(Context paramContext) {
        // The context is not used; the result depends only on whether a default adapter can be
        // obtained without an exception.
        BluetoothAdapter bluetoothAdapter = null;
        try {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }

        return (bluetoothAdapter != null);
    }

    /**
     * @return 是否支持重力感应.
     */
    public static boolean hasSensor(Context paramContext) {
        boolean hasSensor = false;
        if (paramContext != null)
            hasSensor = ((SensorManager) paramContext.getSystemService(Context.SENSOR_SERVICE)) != null;

        return hasSensor;
    }

    /**
     * @return 查看设备是否支持Wifi.
     */
    public static boolean hasWifi(Context paramContext) {
        boolean hasWifi = false;
        if (paramContext != null)
            hasWifi = ((WifiManager) paramContext.getSystemService(Context.WIFI_SERVICE)) != null;

        return hasWifi;
    }

    /**
     * @return PATH 中是否有可执行的 su.
     */
    public static boolean isRooted() {
        // If PATH is unset, getenv returns null and this line throws a NullPointerException.
        String[] str = System.getenv("PATH").split(":");
        boolean canExecute = false;
        // The method returns true as soon as any PATH directory holds an executable su. A
        // non-executable su in one directory does not stop the search through later directories.
        for (int i = 0; i < str.length; i++) {
            String result = str[i] + File.separator + "su";
            File localFile = new File(result);
            if ((localFile != null) && (localFile.exists())) {
                canExecute = localFile.canExecute();
                if (canExecute) {
                    break;
                }
            }
        }
        return canExecute;
    }

    /**
     * @return 获取最后的定位位置.
     */
    public static Location getLastLocation(Context paramContext) {
        Location localLocation = null;
        if (paramContext != null)
            if ((hasPermission(paramContext, Manifest.permission.ACCESS_FINE_LOCATION))
                    && (hasPermission(paramContext, Manifest.permission.INTERNET))
                    && (hasPermission(paramContext, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                LocationManager localLocationManager = (LocationManager) paramContext
                        .getSystemService(Context.LOCATION_SERVICE);
                if (null != localLocationManager) {
                    Criteria localCriteria = new Criteria();
                    localCriteria.setAccuracy(Criteria.ACCURACY_COARSE);
                    localCriteria.setPowerRequirement(Criteria.POWER_LOW);
                    localCriteria.setAltitudeRequired(false);
                    localCriteria.setBearingRequired(false);
                    localCriteria.setSpeedRequired(false);
                    localCriteria.setCostAllowed(false);
                    // Passing false lets the best provider be one that is currently disabled. The
                    // last known fix from it can still be null.
                    String s = localLocationManager.getBestProvider(
                            localCriteria, false);

                    if (null != s)
                        localLocation = localLocationManager.getLastKnownLocation(s);
                }
            }
        return localLocation;
    }

    private static String getMetaData(Context paramContext, String paramString) {
        String metaData = "";
        if (paramContext != null) {
            PackageManager localPackageManager = paramContext.getPackageManager();
            ApplicationInfo localApplicationInfo;
            try {
                localApplicationInfo = localPackageManager
                        .getApplicationInfo(paramContext.getPackageName(),
                                PackageManager.GET_META_DATA);
                if ((localApplicationInfo != null)
                        && (localApplicationInfo.metaData != null))
                    metaData = localApplicationInfo.metaData.getString(paramString);
            } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
                localNameNotFoundException.printStackTrace();
            }
        }
        return metaData;
    }
}
