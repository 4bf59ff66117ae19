/*
 * Walks from the home tab's first budget line to its breakdown and then to the material's detail
 * screen. It taps the first banner picture and checks that the picture screen shows a zoomable
 * image.
 */
package com.ixletia.zzzdzb.common;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.MainActivity;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.dwjz.halfPack.ProjectBudgetActivity;
import com.ixletia.zzzdzb.ui.budget.configuration.GoodsDetailActivity;

import org.junit.Test;

import uk.co.senab.photoview.PhotoView;

import static com.ixletia.zzzdzb.dwjz.halfPack.ProjectBudgetActivityTest.tapRow;

/** A goods picture enlarged: home budget line, its material, the material's picture. */
public class PhotoDetailActivityTest extends AppTestCase {

    @Test
    public void aGoodsPictureOpensZoomable() {
        MainActivity home = launch().get();
        tapRow(home, "01/水电工程");
        tapRow(started(ProjectBudgetActivity.class), "给水管铺设");
        GoodsDetailActivity goods = started(GoodsDetailActivity.class);
        // The banner's first child holds its pictures and fills only once the goods reply arrives,
        // hence the wait before page 0 is tapped.
        ViewGroup pages = (ViewGroup) ((ViewGroup) goods.findViewById(R.id.id_banner)).getChildAt(0);
        waitUntil("the goods picture", () -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();

        PhotoView photo = started(PhotoDetailActivity.class).findViewById(R.id.photo_view);
        assertTrue(photo.canZoom());
        assertNotNull(photo.getDrawable());
    }
}
