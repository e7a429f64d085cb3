// Stand-in for AndroidUtilCode's LogUtils: logs the joined arguments under the calling class's name.
package com.blankj.utilcode.util;

import android.util.Log;

/**
 * Each call prints one plain line, without the library's bordered layout and its thread and
 * call-site header.
 */
public final class LogUtils {

    public static void d(Object... contents) {
        log(Log.DEBUG, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, contents);
    }

    private static void log(int priority, Object[] contents) {
        StackTraceElement caller = new Throwable().getStackTrace()[2];
        String cls = caller.getClassName();
        String tag = cls.substring(cls.lastIndexOf('.') + 1);
        StringBuilder msg = new StringBuilder();
        if (contents == null) {
            msg.append("null");
        } else {
            for (Object o : contents) {
                if (msg.length() > 0) msg.append(' ');
                msg.append(o);
            }
        }
        Log.println(priority, tag, msg.toString());
    }
}
