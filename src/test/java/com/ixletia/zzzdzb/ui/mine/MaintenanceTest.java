/*
 * Robolectric test for the after-sales warranty screen. After login it opens 售后维保 from the Mine
 * tab and waits for the project's warranty entries with their term and length. It then taps the
 * expand icon and checks that both the warranty length and the store name are gone.
 */
package com.ixletia.zzzdzb.ui.mine;

import static com.ixletia.zzzdzb.ui.dzb.MineTab.next;
import static com.ixletia.zzzdzb.ui.dzb.MineTab.tap;
import static org.junit.Assert.assertNull;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.dzb.MineTab;

import org.junit.Test;

public class MaintenanceTest extends AppTestCase {

    @Test
    public void listsTheWarrantiesOfTheProjectAndFoldsThem() {
        login("13800138000");
        tap(MineTab.open(), "售后维保");
        MaintenanceActivity screen = next(MaintenanceActivity.class);
        waitForText(screen, "建材维保");
        waitForText(screen, "东方瓷砖（城东门店）");
        waitForText(screen, "有效期：2024-05-01 至 2027-05-01");
        waitForText(screen, "质保2年");
        // A single tap on iv_expend folds the list. The wait watches the warranty text, and the
        // store name is checked once that text is gone.
        tap(screen.findViewById(R.id.iv_expend));
        waitUntil("folded", () -> findText(screen.getWindow().getDecorView(), "质保2年") == null);
        assertNull(findText(screen.getWindow().getDecorView(), "东方瓷砖（城东门店）"));
    }
}
