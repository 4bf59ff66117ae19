package com.ixletia.zzzdzb.ui.budget.materials;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.base.BaseActivity;

import standin.camera.Camera;

/**
 * 扫一扫: reads the QR code in a camera frame with zxing and hands its text back to the caller
 * under EXTRA_ARG1 for request 256. A frame with no readable code goes back as an empty code, and
 * the caller then opens ScanFailActivity.
 */
public class ScanActivity extends BaseActivity {

    /**
     * @param isResult true to hand the code back to the caller (every caller passes true)
     */
    public static void startResult(Activity activity, boolean isResult) {
        Intent starter = new Intent(activity, ScanActivity.class);
        starter.putExtra("EXTRA_FLAG", isResult);
        activity.startActivityForResult(starter, 256);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initToolbar();
        setTitle("扫一扫");
        String code = decode(Camera.frame(this));
        if (getIntent().getBooleanExtra("EXTRA_FLAG", false)) {
            Intent data = new Intent();
            data.putExtra("EXTRA_ARG1", code);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    /** The text of the QR code in the frame, or "" when it holds none. */
    private static String decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return "";
        }
    }
}
