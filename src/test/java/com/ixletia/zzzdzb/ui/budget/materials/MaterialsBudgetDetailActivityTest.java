/*
 * Tests the line detail for one material type, started with 0, 5, 地面砖 and DM as the 选材 tab starts
 * a type-5 row. Depending on the row, it opens GoodsDetailActivity or ZZZCollectActivity. Scanning
 * needs camera permission through Steps.allowCamera and a login. Steps.scan returns the decoded
 * code, or an empty string when the frame holds none. Camera.pointAt sets the picture that is
 * scanned, and the @After method clears it so that one test's frame cannot reach the next.
 */
package com.ixletia.zzzdzb.ui.budget.materials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.budget.configuration.GoodsDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.camera.Camera;
import stubserver.StubServer;

public class MaterialsBudgetDetailActivityTest extends AppTestCase {
    private static final String DETAIL = "/APPDWERP/wx/zzz/budget/queryBuildingDetail.do";

    @After
    public void labelBackInFrontOfTheCamera() {
        // Passing null removes the picture a test set, so Camera goes back to what it shows by
        // default.
        Camera.pointAt(null);
    }

    /** Opened as the 选材 tab opens a type-5 row: the spaces with their lines, each line to its detail. */
    private MaterialsBudgetDetailActivity open() {
        MaterialsBudgetDetailActivity.start(launch().get(), "0", "5", "地面砖", "DM");
        return started(MaterialsBudgetDetailActivity.class);
    }

    @Test
    public void showsTheLinesOfEachSpaceAndOpensTheirDetails() {
        MaterialsBudgetDetailActivity detail = open();
        waitForText(detail, "客厅地面");
        waitForText(detail, "地面砖预算");
        waitForText(detail, "12600");
        waitForText(detail, "已支付");
        Steps.row(detail, "客厅踢脚线").performClick();
        started(GoodsDetailActivity.class);
        Steps.row(detail, "厨房墙面").performClick();
        started(ZZZCollectActivity.class);
    }

    @Test
    public void aScannedProductReplacesTheLineOnceLoggedIn() throws Exception {
        MaterialsBudgetDetailActivity detail = open();
        Steps.allowCamera();
        Steps.row(detail, "客厅地面").findViewById(R.id.btn_scan).performClick();
        // As a guest, the scan button starts no activity and shows the booking prompt instead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        waitForText(detail, "预约量房");

        login("13800000001");
        Steps.row(detail, "客厅地面").findViewById(R.id.btn_scan).performClick();
        // The stored reply is edited so the line's amount reads 12900 instead of 12600, which
        // makes the reload after the replace visible. Only the exact quoted "12600" is matched.
        String reloaded = new String(Files.readAllBytes(Paths.get("stubs/server/data" + DETAIL + ".json")), StandardCharsets.UTF_8);
        StubServer.override(DETAIL, reloaded.replace("\"12600\"", "\"12900\""));
        // The default frame decodes to MAT-002, which then replaces the line's product.
        assertEquals("MAT-002", Steps.scan(detail));
        waitForText(detail, "12900");

        // The line update is refused with code 0, and the next scan ends in a toast with the
        // server's msg.
        StubServer.override("/APPDWERP/wx/zzz/budget/updateSMSelectMat.do", "{\"success\":false,\"code\":0,\"msg\":\"该材料已下单\"}");
        Steps.row(detail, "客厅地面").findViewById(R.id.btn_scan).performClick();
        Steps.scan(detail);
        waitUntil("the refusal", () -> "该材料已下单".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFrameWithoutACodeOpensScanFailWhoseRescanScansAgain() {
        MaterialsBudgetDetailActivity detail = open();
        login("13800000001");
        Steps.allowCamera();
        // A blank 120 by 120 bitmap holds no code, so the scan returns an empty string and
        // ScanFailActivity starts. Its rescan scans the same blank frame again and gets an empty
        // string once more.
        Camera.pointAt(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888));
        Steps.row(detail, "客厅地面").findViewById(R.id.btn_scan).performClick();
        assertEquals("", Steps.scan(detail));
        ScanFailActivity fail = started(ScanFailActivity.class);
        fail.findViewById(R.id.tv_rescan).performClick();
        assertEquals("", Steps.scan(detail));
    }
}
