package com.ixletia.zzzdzb.utils;

import android.content.Context;
import android.net.Uri;

import com.ixletia.zzzdzb.MyApplication;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;

import java.io.File;

/**
 * Shared TakePhoto settings for the screens that upload pictures.
 */
public class TakePhotoUtils {

    /**
     * Compressed pictures stay under 100 KB and 800 px on the long side.
     */
    private static final int MAX_SIZE = 100 * 1024;
    private static final int MAX_PIXEL = 800;

    /**
     * Turns on compression for takePhoto and returns a new file Uri in the app's cache for the
     * camera to write to.
     */
    public static Uri showTakePhotoConfig(TakePhoto takePhoto) {
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(MAX_SIZE)
                .setMaxPixel(MAX_PIXEL)
                .create();
        takePhoto.onEnableCompress(config, true);

        Context context = MyApplication.getApplication();
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File file = new File(dir, "temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    /**
     * Square crop.
     */
    public static CropOptions getCropOptions() {
        return new CropOptions.Builder().setAspectX(1).setAspectY(1).create();
    }

    /**
     * 4:3 crop, for acceptance photos.
     */
    public static CropOptions getCropOptions43() {
        return new CropOptions.Builder().setAspectX(4).setAspectY(3).create();
    }
}
