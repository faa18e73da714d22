/*
 * Writes Android log lines tagged with a fixed prefix plus an optional tag. Each line is prefixed
 * with the simple class name, method, file and line of a stack frame from the current thread.
 * Logging is off until init(true) is called, but forceInfoWithTag bypasses that switch. Each
 * public method passes a level number to buildLog, which chooses the matching Log call.
 */
package com.tellalix.opensdk.util;

import android.util.Log;

import com.tellalix.opensdk.SDKEngine;

public class Logger {

    private static String tagPrefix = "hf_sdk_";
    /**
     * Read only in verbose mode, where it selects which deeper stack frames are appended.
     */
    private static String stackFilter;
    private static boolean enabled;
    private static boolean verbose;

    public static void init(boolean needLog) {
        enabled = needLog;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void info(String log) {
        buildLog(enabled, verbose, "", log, 3);
    }

    public static void infoWithTag(String tag, String log) {
        buildLog(enabled, verbose, tag, log, 3);
    }

    public static void warn(String log) {
        buildLog(enabled, verbose, "", log, 4);
    }

    public static void warnWithTag(String tag, String log) {
        buildLog(enabled, verbose, tag, log, 4);
    }

    public static void error(String log) {
        buildLog(enabled, verbose, "", log, 5);
    }

    public static void errorWithTag(String tag, String log) {
        buildLog(enabled, verbose, tag, log, 5);
    }

    public static void forceInfoWithTag(String tag, String log) {
        buildLog(true, verbose, tag, log, 3);
    }

    /**
     * Level: 1 verbose, 2 debug, 3 info, 4 warn, 5 error.
     */
    private static String buildLog(boolean enable, boolean isVerbose, String tag, String log, int level) {
        if (!enable) {
            return null;
        }

        StringBuilder sb = new StringBuilder();

        // The element at index 4 of the current thread's trace is taken as the logging call site.
        // With four or fewer frames, the message text itself is left out.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace.length > 4) {
            sb.append(formatElement(trace[4])).append(": ").append(log);
        }

        if (isVerbose) {
            for (int i = 5; i < trace.length; i++) {
                // Verbose mode keeps only frames from index 5 onward whose text contains
                // stackFilter, each numbered with its stack index.
                if (!trace[i].toString().contains(stackFilter))  continue;
                sb.append("\n").append(i).append("\t").append(formatElement(trace[i]));
            }
        }

        // Levels outside 1 to 5 write nothing, but the built string is still returned.
        switch (level) {
            case 3:
                Log.i(tagPrefix + tag, sb.toString());
                break;
            case 4:
                Log.w(tagPrefix + tag, sb.toString());
                break;
            case 5:
                Log.e(tagPrefix + tag, sb.toString());
                break;
            case 2:
                Log.d(tagPrefix + tag, sb.toString());
                break;
            case 1:
                Log.v(tagPrefix + tag, sb.toString());
                break;
            default:
                break;
        }

        // Returns the full tag and the message joined by "##", or null when logging is disabled.
        return tagPrefix + tag + "##" + sb.toString();
    }

    public static Object hideIfImportant(Object value) {
        // Returns "" in place of the value whenever SDKEngine.important is set, matching the
        // logging guards elsewhere in the SDK.
        return SDKEngine.important == null ? value : "";
    }

    private static String simpleName(String name) {
        // When the name has no dot, lastIndexOf gives -1 and the whole name is kept.
        return name.substring(name.lastIndexOf(".") + 1);
    }

    private static String formatElement(StackTraceElement stackTraceElement) {
        StringBuilder sb = new StringBuilder();
        sb.append(simpleName(stackTraceElement.getClassName())).append(".").append(stackTraceElement.getMethodName()).append("(").append(stackTraceElement.getFileName()).append(":").append(stackTraceElement.getLineNumber()).append(")");
        return sb.toString();
    }
}
