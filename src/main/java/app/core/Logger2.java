/*
 * Offers static level-gated wrappers over android.util.Log, plus instances that append an entry's
 * timestamp and name to a per-package file under StorageUtil.logDir. write returns false without
 * writing unless the permission flag is set, storage is mounted and there is free space. It
 * returns true only after every line has been written and the stream closed.
 */
package app.core;

import android.Manifest;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Logger2 {
    public static int level = 1;

    public static void info(String tag, String msg) {
        // level is compared with Log constants: with the default of 1 both info and error log,
        // info stops once level goes past Log.DEBUG (3), and error stops once it goes past
        // Log.WARN (5).
        if (level <= Log.DEBUG) {
            Log.i(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (level <= Log.WARN) {
            Log.e(tag, msg);
        }
    }

    private final int flag;
    private FileOutputStream output;

    public Logger2(final int flag) {
        this.flag = flag;
    }

    public boolean write(final LogData log) {
        Log.d("LogWriter", "write info:" + log.getName());

        boolean prepared = DeviceInfo2.getInstance().readBoolean(Manifest.permission.WRITE_EXTERNAL_STORAGE) && StorageUtil.isStorageMounted() && StorageUtil.hasFreeSpace();
        if (!prepared) {
            return false;
        }

        // Dots in the package name become underscores, so a.b.c gives BISDK_a_b_c.log.
        String fileName = StorageUtil.logDir+"BISDK_" + DeviceInfo2.getInstance().getPackageName().replace(".", "_") + ".log" ;
        File file = new File(fileName);

        try {
            output = new FileOutputStream(file, true);

            String timestamp = DeviceInfo.formatTime(log.getTimestamp()) + ":";
            writeLine(output, timestamp);

            writeLine(output, log.getName());

            // A flag of -1 adds a separator line after the entry.
            if (flag == -1) {
                writeLine(output, "---   ---   ---   ---   ---   ---   ---");
            }

            output.close();
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private void writeLine(FileOutputStream output, String text) throws IOException {
        output.write((text + "\n").getBytes());
    }
}
