/*
 * Gathers device and app facts from Android system services, package data and build constants.
 * Many readers fall back to an empty string, null, 0 or "0.0.0" when the data is unavailable. The
 * identifier readers that need a runtime permission check it first through hasPermission.
 * getHashedId asks DeviceIdHasher for a hash of length 23, and DeviceIdHasher reads its
 * identifiers back from getAndroidId, getDeviceId, getMacAddress2 and getSerialNumber here.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

public class DeviceInfoUtils {
    private static int hashLength = 23;
    
    public static String getHashedId(Context context) {
        return DeviceIdHasher.getHashedDeviceId(context, hashLength);
    }

    public static String getAppVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        // Any failure, such as the package not being found, leaves the fallback "0.0.0".
        String name = "0.0.0";
        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            name = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            name = "0.0.0";
        }
        return name;
    }

    public static int getAppVersionCode(Context context) {
        // Falls back to 0 when the package info cannot be read.
        int versionCode = 0;
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = 0;
        }
        return versionCode;
    }

    @SuppressWarnings("rawtypes")
	public static String getSerialNumber() {
        String serial = null;
        try {
            // Reads the ro.serialno system property through reflection on the platform's
            // SystemProperties class, with an empty default; any exception is swallowed and null
            // is returned.
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            serial = (String) get.invoke(c, "ro.serialno", "");
        } catch (Exception ignored) {
        }
        return serial;
    }

    public static String getAndroidId(Context context) {
        // A null context gives an empty string; otherwise the value comes from the secure
        // settings.
        return context != null ? Settings.Secure.getString(
                context.getContentResolver(), Settings.Secure.ANDROID_ID) : "";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (manufacturer == null || model == null) {
            return "unknow";
        }
        // Avoids repeating the maker: manufacturer Maker with model Maker M1 returns Maker M1, and
        // model M1 also returns Maker M1, joined with a space.
        if (model.startsWith(manufacturer)) {
            return model;
        }
        StringBuilder buf = new StringBuilder();
        buf.append(manufacturer).append(" ").append(model);
        return buf.toString();
    }
    
    public static String getOperatorCode(Context context) {
        String operatorCode = "";
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                operatorCode = telephonyManager.getNetworkOperator();
                // Blank operator codes and codes shorter than four characters are reported as an
                // empty string.
                if (StringUtils.isBlank(operatorCode)
                        || operatorCode.length() < 4) {
                    operatorCode = "";
                }                    
            }
        }
        return operatorCode;
    }
    public static String getMacAddress2(Context context) {
        String wifiMac = "";
        // Without a context or the Wi-Fi state permission the result stays empty.
        if (context != null
                && hasPermission(context,
                        Manifest.permission.ACCESS_WIFI_STATE)) {
            WifiManager wm = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
				WifiInfo info = wm.getConnectionInfo();
				wifiMac = info.getMacAddress();
                
            }
        }
        return wifiMac;
    }
    
    public static String getDeviceId(Context context) {
        String deviceId = "";
        // Requires the phone state permission; otherwise an empty string is returned.
        if (context != null
                && hasPermission(context,
                        Manifest.permission.READ_PHONE_STATE)) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                deviceId = telephonyManager.getDeviceId();
            }
        }
        return deviceId;
    }
    
    /**
     * Compares the package manager's answer for this app's own package with PERMISSION_GRANTED;
     * the context must not be null.
     */
    public static boolean hasPermission(Context context, String permission) {
        return context.getPackageManager().checkPermission(
                permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
}
