/*
 * Opens the configuration from the home tab, taps the plan image and checks that a photo view with
 * a 关闭 text appears, then taps 关闭 and checks that both are gone.
 */
package app.popup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.budget.configuration.ConfigurationDetailActivity;

import org.junit.Test;

/** The plan drawing of the design configuration (home tab, bottom button), shown zoomable. */
public class PhotoViewPopupTest extends AppTestCase {

    @Test
    public void showsThePlanAndCloses() {
        MainActivity home = launch().get();
        // The home tab has to show its data before the bottom button is tapped.
        waitForText(home, "01/水电工程");
        home.findViewById(R.id.tv_bottom_btn).performClick();
        // started returns the configuration activity that the click launched.
        ConfigurationDetailActivity design = started(ConfigurationDetailActivity.class);
        waitForText(design, "阳光花园 3-1-502");
        design.findViewById(R.id.show_img).performClick();
        waitForText(design, "关闭");
        assertNotNull(design.getWindow().getDecorView().findViewById(R.id.photo_view));

        findText(design.getWindow().getDecorView(), "关闭").performClick();
        // The popup closes after the click returns, so the test polls for the photo view to leave
        // the window instead of asserting at once.
        waitUntil("the plan to close", () -> design.getWindow().getDecorView().findViewById(R.id.photo_view) == null);
        assertNull(findText(design.getWindow().getDecorView(), "关闭"));
    }
}
