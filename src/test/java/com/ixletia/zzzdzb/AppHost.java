package com.ixletia.zzzdzb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part for start.sh (not a test: surefire doesn't pick it up): launches the launcher
 * activity against the running stand-in server, lets the main looper run until the first tab has
 * its data, prints the texts on screen and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        View root = activity.getWindow().getDecorView();
        AppTestCase.waitUntil("the home tab's budget", () -> {
            TextView price = root.findViewById(R.id.tv_price);
            return price != null && price.getText().length() > 0;
        });
        for (TextView view : AppTestCase.texts(root)) {
            if (view.getGlobalVisibleRect(new android.graphics.Rect()) && view.getText().length() > 0) System.out.println("screen: " + view.getText());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }
}
