// Stand-in for TakePhoto's CompressConfig: the largest file size a picked image may keep.
package org.devio.takephoto.compress;

public class CompressConfig {
    private int maxSize = 100 * 1024;

    public static CompressConfig ofDefaultConfig() {
        return new CompressConfig();
    }

    public int getMaxSize() {
        return maxSize;
    }
}
