package app.core;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The analytics SDK's folder on external storage: its log files and the saved install and device
 * ids, which outlive a reinstall of the app.
 */
public class StorageUtil {

    public static final String logDir = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "BISDK" + File.separator;

    private static final File idsFile = new File(logDir, "ids");

    public static boolean isStorageMounted() {
        return StorageUtils2.isExternalStorageMounted();
    }

    public static boolean hasFreeSpace() {
        return StorageUtils2.getAvailableBytes(logDir) > 0;
    }

    /**
     * The saved ids, [0] install id and [1] device id; null when none are saved.
     */
    public static String[] readDeviceIds() {
        if (!idsFile.exists()) {
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(idsFile))) {
            String installId = reader.readLine();
            String deviceId = reader.readLine();
            return installId == null ? null : new String[]{installId, deviceId};
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void saveDeviceIds(String installId, String deviceId) {
        idsFile.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(idsFile)) {
            writer.write(installId + "\n" + deviceId + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
