/*
 * Tests the per-space craft screen that the overview's change link opens. openLivingRoom reaches
 * it through the card holding 复合地板 and waits for its rows to load. chooseQuality picks a grade in
 * its popup, inPopup finds a view inside a popup (ConfigurationAllActivityTest also uses it), and
 * next builds a follow-up screen from its parceled intent. The tests cover choosing a quality,
 * technologies and photos and saving back to the overview, the reset button, a guest's booking
 * prompt, the gallery's selection limit, and a refused save.
 */
package com.ixletia.zzzdzb.ui.budget.configuration;

import static com.ixletia.zzzdzb.NonDzbTabs.tap;
import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

public class ConfigurationSelectActivityTest extends AppTestCase {

    /** The living room's craft screen, as the overview's 更改 opens it. */
    private static ConfigurationSelectActivity openLivingRoom(ConfigurationDetailActivity detail) {
        tap(detail.findViewById(R.id.expand_space));
        View space = waitForText(detail, "复合地板");
        while (space.findViewById(R.id.tv_change) == null) space = (View) space.getParent();
        space.findViewById(R.id.tv_change).performClick();
        ConfigurationSelectActivity select = started(ConfigurationSelectActivity.class);
        waitForText(select, "防潮垫");
        return select;
    }

    /** The view with this id in the popup that holds the given view. */
    static View inPopup(View inside, int id) {
        while (inside.findViewById(id) == null) inside = (View) inside.getParent();
        return inside.findViewById(id);
    }

    /** The screen this one started, given its intent parceled, as the system hands it over. */
    private static <T extends Activity> T next(Class<T> type) {
        // The intent is written to a Parcel and read back, as it would be between real screens, so
        // its extras must survive parceling.
        Parcel parcel = Parcel.obtain();
        startedIntent(type).writeToParcel(parcel, 0);
        // Rewinds the parcel, because reading starts where writing stopped.
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Unparceled extras are looked up with this class loader, which lets the app's own
        // Parcelable classes be found.
        intent.setExtrasClassLoader(type.getClassLoader());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void toast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void chooseQuality(ConfigurationSelectActivity select, String quality) {
        // The grade picker opens from the field showing the current grade, 经济型; the chosen grade
        // is ticked in its row and then confirmed in the same popup.
        findText(select.getWindow().getDecorView(), "经济型").performClick();
        View choice = waitForText(select, quality);
        row(choice).performClick();
        inPopup(choice, R.id.tv_sure).performClick();
    }

    @Test
    public void picksQualityTechnologiesAndPhotosThenSavesToTheOverview() {
        login("13900000011");
        ConfigurationDetailActivity detail = ConfigurationDetailActivityTest.open();
        ConfigurationSelectActivity select = openLivingRoom(detail);
        assertEquals("客厅工艺配置", ((TextView) select.findViewById(R.id.toolbar_title)).getText().toString());

        // Choosing 品质型 switches the space's material to 实木地板, which the next wait checks.
        chooseQuality(select, "品质型");
        waitForText(select, "实木地板");
        waitForText(select, "地暖专用").performClick();
        // Ticking 龙骨铺装 on the technologies screen and confirming adds it to the row, and the row
        // then shows both technologies joined by 、.
        TechnologySelectActivity technologies = next(TechnologySelectActivity.class);
        row(waitForText(technologies, "龙骨铺装")).performClick();
        technologies.findViewById(R.id.tv_btn).performClick();
        waitForText(select, "地暖专用、龙骨铺装");

        tap(select.findViewById(R.id.tv_style_gallery));
        PhotoSelectActivity photos = next(PhotoSelectActivity.class);
        row(waitForText(photos, "现代简约客厅")).performClick();
        photos.findViewById(R.id.tv_btn).performClick();
        RecyclerView pictures = select.findViewById(R.id.recycler_view_img);
        // After one gallery picture is picked, the adapter reports 2 items; tapping its first cell
        // and then 拍照 adds a photo, bringing the count to 3.
        waitUntil("the gallery picture", () -> pictures.getAdapter().getItemCount() == 2);
        pictures.getChildAt(0).performClick();
        waitForText(select, "拍照").performClick();
        waitUntil("the uploaded photo", () -> pictures.getAdapter().getItemCount() == 3);

        // The overview reloads its sections once the selection is saved.
        StubServer.override("/APPDWERP/wx/zzz/budget/queryByDesign1SpaceDetail.do",
                "{\"success\":true,\"msg\":\"成功\",\"data\":[{\"fDesign1SpaceID\":\"DSP-01\",\"fDesign1SpaceName\":\"客厅\",\"list\":[{\"fMatType\":\"地面\",\"list\":[{\"fMatOldCode\":\"实木地板\"}]}]}]}");
        tap(select.findViewById(R.id.tv_btn2));
        toast("工艺配置保存成功");
        // A successful save shows its toast and then finishes the screen.
        assertTrue(select.isFinishing());
        waitUntil("the refreshed overview", () -> findText(detail.getWindow().getDecorView(), "复合地板") == null);
    }

    @Test
    public void resetRestoresTheLoadedChoiceAGuestIsOfferedABookingAndTheGalleryHasALimit() {
        ConfigurationDetailActivity detail = ConfigurationDetailActivityTest.open();
        ConfigurationSelectActivity select = openLivingRoom(detail);
        chooseQuality(select, "品质型");
        waitForText(select, "实木地板");
        // tv_btn1 resets the screen to the choice loaded at start, so 实木地板 goes back to 复合地板.
        tap(select.findViewById(R.id.tv_btn1));
        waitForText(select, "复合地板");

        // For a guest, saving offers a measurement booking instead, and choosing it shows the
        // booking form.
        tap(select.findViewById(R.id.tv_btn2));
        waitForText(select, "预约量房").performClick();
        assertTrue(select.findViewById(R.id.et_name).isShown());

        tap(select.findViewById(R.id.tv_style_gallery));
        PhotoSelectActivity photos = next(PhotoSelectActivity.class);
        // Ticking four styles in turn ends with the limit toast.
        for (String style : new String[]{"现代简约客厅", "北欧风卧室", "新中式书房", "轻奢餐厅"}) {
            row(waitForText(photos, style)).performClick();
        }
        toast("选择已经上限");
    }

    @Test
    public void aRefusedSaveKeepsTheScreen() {
        login("13900000012");
        // The save is refused with the msg 保存出错, but the screen shows its own toast 保存失败 and stays
        // open.
        StubServer.override("/APPDWERP/wx/zzz/budget/updateDesign1SpaceDetailList.do", "{\"success\":false,\"msg\":\"保存出错\"}");
        ConfigurationSelectActivity select = openLivingRoom(ConfigurationDetailActivityTest.open());
        tap(select.findViewById(R.id.tv_btn2));
        toast("保存失败");
        assertEquals(false, select.isFinishing());
    }
}
