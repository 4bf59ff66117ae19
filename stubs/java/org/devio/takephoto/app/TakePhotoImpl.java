// Stand-in for TakePhoto (org.devio.takephoto), the device camera and gallery: there is no camera or gallery here, so every capture or pick hands back copies of a small bundled picture (res/raw/takephoto_sample.png).
package org.devio.takephoto.app;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.devio.takephoto.R;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        deliver(outPutUri, 1);
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        deliver(outPutUri, 1);
    }

    /** The stand-in gallery holds one picture, so at most one is picked. */
    @Override
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        deliver(null, Math.min(limit, 1));
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    /** Answers later on the main thread, as a return from the camera or gallery screen would. */
    private void deliver(final Uri outPutUri, final int count) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (count <= 0) {
                    listener.takeCancel();
                    return;
                }
                ArrayList<TImage> images = new ArrayList<>();
                try {
                    for (int i = 0; i < count; i++) {
                        File file = outputFile(outPutUri, i);
                        copySample(file);
                        TImage image = new TImage(file.getPath());
                        // The bundled picture is already within any size limit, so compressing keeps it as it is.
                        if (compressConfig != null) image.setCompressPath(file.getPath());
                        images.add(image);
                    }
                    listener.takeSuccess(TResult.of(images));
                } catch (IOException e) {
                    listener.takeFail(TResult.of(images), e.getMessage());
                }
            }
        });
    }

    private File outputFile(Uri outPutUri, int index) {
        if (outPutUri != null && "file".equals(outPutUri.getScheme()) && outPutUri.getPath() != null) {
            return new File(outPutUri.getPath());
        }
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        return new File(dir, "takephoto_" + System.currentTimeMillis() + "_" + index + ".png");
    }

    private void copySample(File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (InputStream in = activity.getResources().openRawResource(R.raw.takephoto_sample);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        }
    }
}
