package com.ixletia.zzzdzb.ui.budget;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;

import org.junit.Test;

/** The "热装风格" list; nothing in the app starts it, so the test uses its start(...). */
public class HotDecorateActivityTest extends AppTestCase {

    @Test
    public void showsTheStyleRows() {
        HotDecorateActivity.start(launch().get());
        HotDecorateActivity styles = started(HotDecorateActivity.class);
        waitForText(styles, "热装风格");
        assertEquals(3, ((RecyclerView) styles.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
