// Stand-in for AndroidUtilCode's CacheDiskUtils: string values kept as files in the app's cache directory.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Unlike the library, this stub keeps no in-memory cache and enforces no size or count limit or
 * expiry time, and getInstance builds a new object on each call.
 */
public final class CacheDiskUtils {
    private final File dir;

    private CacheDiskUtils() {
        dir = new File(Utils.getApp().getCacheDir(), "cacheUtils");
    }

    /** Bound to the running Application's storage. */
    public static CacheDiskUtils getInstance() {
        return new CacheDiskUtils();
    }

    public void put(String key, String value) {
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "s_" + key.hashCode()))) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ignored) {
        }
    }

    public String getString(String key) {
        File f = new File(dir, "s_" + key.hashCode());
        if (!f.exists()) return null;
        try (FileInputStream in = new FileInputStream(f)) {
            byte[] b = new byte[(int) f.length()];
            int n = 0;
            while (n < b.length) n += in.read(b, n, b.length - n);
            return new String(b, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
