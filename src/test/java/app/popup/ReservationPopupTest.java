/*
 * Opens the supervision screen from a bare activity, taps its call button to raise the booking
 * popup, and submits the form. fill sets all three fields of the topmost popup and then taps
 * submit, so successive calls in one test reuse the same open popup after a rejected submit.
 */
package app.popup;

import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.topPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.decorate.service.supervision.SeparateSupervisionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Booking a service, from 找监理's call button (shown to guests). */
public class ReservationPopupTest extends AppTestCase {

    private static SeparateSupervisionActivity openBooking() {
        // A plain activity serves only as the context that start needs.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SeparateSupervisionActivity.start(caller);
        SeparateSupervisionActivity supervision = started(SeparateSupervisionActivity.class);
        tap(supervision.findViewById(R.id.iv_call_phone));
        waitForText(supervision, "预约服务");
        return supervision;
    }

    private static void fill(SeparateSupervisionActivity screen, String name, String phone, String address) {
        ((EditText) topPopup(screen).findViewById(R.id.et_name)).setText(name);
        ((EditText) topPopup(screen).findViewById(R.id.et_mobile)).setText(phone);
        ((EditText) topPopup(screen).findViewById(R.id.et_address)).setText(address);
        tap(topPopup(screen).findViewById(R.id.reservation_now));
    }

    @Test
    public void aGuestBooksAndIsThanked() {
        SeparateSupervisionActivity screen = openBooking();
        // Each submit breaks one rule in turn, an empty name, then a non-Chinese name, then a
        // seven-digit phone, then an empty address, and the latest toast names the rule that
        // rejected the form.
        fill(screen, "", "", "");
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        fill(screen, "Tom", "13800001234", "翠湖花园");
        assertEquals("姓名只支持中文", ShadowToast.getTextOfLatestToast());
        fill(screen, "张三", "1380000", "翠湖花园");
        assertEquals("请填写正确的电话号码", ShadowToast.getTextOfLatestToast());
        fill(screen, "张三", "13800001234", "");
        assertEquals("请填写小区地址", ShadowToast.getTextOfLatestToast());
        // With every field valid, the thank-you text must appear and the popup titled 预约服务 must be
        // gone.
        fill(screen, "张三", "13800001234", "翠湖花园3栋");
        waitForText(screen, "恭喜您报名成功，我们将尽快与您联系，敬请留意！");
        assertNull(findText(screen.getWindow().getDecorView(), "预约服务"));
    }

    @Test
    public void showsTheServersMessageWhenBookingFails() {
        // The stub server answers the booking request with success false, so the screen must show
        // the server's msg as a toast instead of the thank-you text.
        StubServer.override("/APPDWERP/wx/zzz/first/addBespeak.do", "{\"success\": false, \"code\": 0, \"msg\": \"预约已满\"}");
        SeparateSupervisionActivity screen = openBooking();
        fill(screen, "张三", "13800001234", "翠湖花园3栋");
        // The reply arrives asynchronously, so the test waits for the toast instead of reading it
        // right away.
        waitUntil("the toast", () -> "预约已满".equals(ShadowToast.getTextOfLatestToast()));
    }
}
