// Stand-in for LitePal's LogUtil (LitePal unserved): debug logging.
package org.litepal.util;

import android.util.Log;

public final class LogUtil {

    public static void d(String tagName, String message) {
        Log.d(tagName, message);
    }
}
