// Stand-in for the device camera (there is none here): each frame is the picture in front of its lens, by default a product's QR code label that ships as res/raw/scan_sample.png.
package standin.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class Camera {
    private static Bitmap scene;

    private Camera() {
    }

    /** Puts another picture in front of the lens; null puts the shipped label back. */
    public static void pointAt(Bitmap picture) {
        scene = picture;
    }

    /** One frame of what the lens sees. */
    public static Bitmap frame(Context context) {
        return scene != null ? scene : BitmapFactory.decodeResource(context.getResources(), R.raw.scan_sample);
    }
}
