// Stand-in for TakePhoto's TakePhotoImpl: no camera or gallery here; the user's pick is the file the setting ldt.photo names, else a placeholder PNG.
package org.devio.takephoto.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Unlike the library, which starts the camera or gallery and reports from onActivityResult, each
 * pick here completes at once on the calling thread. The answer is posted to the main looper:
 * takeFail when copying or compressing fails, otherwise takeSuccess. takeCancel is never called.
 */
public class TakePhotoImpl implements TakePhoto {
    /** 16x16 grey PNG. */
    private static final String PLACEHOLDER =
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAYAAAAf8/9hAAAAGklEQVR42mM4c+bMf0oww6gBowaMGjBcDAAANr9jLvpJLWcAAAAASUVORK5CYII=";
    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        deliver(new File(outPutUri.getPath()));
    }

    @Override
    public void onPickFromGallery() {
        deliver(new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".png"));
    }

    /** The user picks one image, within any limit. */
    @Override
    public void onPickMultiple(int limit) {
        onPickFromGallery();
    }

    private void deliver(File target) {
        ArrayList<TImage> images = new ArrayList<>();
        try {
            copyPick(target);
            TImage image = TImage.of(target.getPath());
            if (compressConfig != null) image.setCompressPath(compress(target).getPath());
            images.add(image);
        } catch (IOException e) {
            new Handler(Looper.getMainLooper()).post(() -> listener.takeFail(TResult.of(images), e.getMessage()));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.takeSuccess(TResult.of(images)));
    }

    private void copyPick(File target) throws IOException {
        target.getParentFile().mkdirs();
        String chosen = System.getProperty("ldt.photo");
        try (OutputStream out = new FileOutputStream(target)) {
            if (chosen == null) {
                out.write(Base64.decode(PLACEHOLDER, Base64.DEFAULT));
                return;
            }
            try (InputStream in = new FileInputStream(chosen)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
        }
    }

    /** A file within the size limit stays as it is; a larger one is re-encoded as JPEG. */
    private File compress(File file) throws IOException {
        if (file.length() <= compressConfig.getMaxSize()) return file;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
        if (bitmap == null) throw new IOException("不是图片: " + file);
        File out = new File(activity.getCacheDir(), "compress_" + file.getName() + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        return out;
    }
}
