/*
 * Wraps android.util.Log so each message carries the class, method and line of the code that
 * called the logger, found by walking a fresh stack trace. The static enabled flag gates every
 * logging method. The *Caller methods and infoTrace use the caller's simple class name as the tag.
 * debug, error and info keep the given tag and put the class name into the message instead.
 */
package app.core;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * LogUtils is a own utility class for LOG
 */
///CHECKSTYLE OFF
public class LogUtils {

    private static String className = LogUtils.class.getName();

    public static boolean enabled = true;

    private static ArrayList<String> ignoredMethods = new ArrayList<String>();

    static {
        Method[] methods = LogUtils.class.getDeclaredMethods();
        for (Method m : methods) {
            ignoredMethods.add(m.getName());
        }
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            msg = formatMessage(msg);
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            msg = formatMessage(msg);
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            msg = formatMessage(msg);
            Log.i(tag, msg);
        }
    }

    public static void debugCaller(String msg) {
        if (enabled) {
            String[] ds = getCallerInfo(msg);
            Log.d(ds[0], ds[1]);
        }
    }

    public static void errorCaller(String msg) {
        if (enabled) {
            String[] ds = getCallerInfo(msg);
            Log.e(ds[0], ds[1]);
        }
    }

    public static void infoCaller(String msg) {
        if (enabled) {
            String[] ds = getCallerInfo(msg);
            Log.i(ds[0], ds[1]);
        }
    }

    /**
     * Logs only the caller's location, because the message is empty.
     */
    public static void infoTrace() {
        if (enabled) {
            String[] ds = getCallerInfo("");
            Log.i(ds[0], ds[1]);
        }
    }

    public static void warnCaller(String msg) {
        if (enabled) {
            String[] ds = getCallerInfo(msg);
            Log.w(ds[0], ds[1]);
        }
    }

    public static String formatMessage(String msg) {
        try {
            Throwable t = new Throwable();
            StackTraceElement[] elements = t.getStackTrace();
            String callerTag = null;

            for (StackTraceElement e : elements) {
                String thisClass = e.getClassName();
                String method = e.getMethodName();
                if (!className.equals(thisClass) && !ignoredMethods.contains(method)) {
                    // lastIndexOf returns -1 for a class without a package, so pos becomes 0 and
                    // the full name is kept.
                    int pos = e.getClassName().lastIndexOf(".") + 1;
                    callerTag = e.getClassName().substring(pos);
                    msg = callerTag + "->" + e.getMethodName() + "():" + e.getLineNumber() + "->" + msg;
                    break;
                }
            }
        } catch (Exception ignored) {// do nothing
        }
        return msg;
    }

    /**
     * Runs the same frame search as formatMessage but returns a two-element array of tag and
     * message. Example: {"Foo", "bar():42->hi"}; the class name goes to the tag instead of the
     * message.
     */
    public static String[] getCallerInfo(String msg) {
        try {
            Throwable t = new Throwable();
            StackTraceElement[] elements = t.getStackTrace();
            String callerTag;

            for (StackTraceElement e : elements) {
                String thisClass = e.getClassName();
                String method = e.getMethodName();
                if (!className.equals(thisClass) && !ignoredMethods.contains(method)) {
                    int pos = e.getClassName().lastIndexOf(".") + 1;
                    callerTag = e.getClassName().substring(pos);
                    msg = e.getMethodName() + "():" + e.getLineNumber() + "->" + msg;
                    return new String[]{callerTag, msg};
                }
            }
        } catch (Exception ignored) {// do nothing
        }

        // Fallback used when no caller frame is found or the walk throws; the message stays
        // unprefixed.
        return new String[]{"universal tag", msg};
    }
}
