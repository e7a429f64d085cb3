/*
 * Reads a whole file into memory by copying it through a 2048-byte buffer into a
 * ByteArrayOutputStream. Any failure, including a missing file, is rethrown as a RuntimeException
 * that keeps the cause.
 */
package com.lanvibex.wanandroid.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileUtils {
    public static byte[] getFileToByte(File f) {
        byte[] by = new byte[(int) f.length()];
        try (InputStream is = new FileInputStream(f)) {
            ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
            byte[] bt = new byte[2048];
            int ch = is.read(bt);
            while (ch != -1) {
                bytestream.write(bt, 0, ch);
                ch = is.read(bt);
            }
            by = bytestream.toByteArray();
        } catch (Exception ex) {
            throw new RuntimeException("transform file into bin Array 出错", ex);
        }
        return by;
    }
}
