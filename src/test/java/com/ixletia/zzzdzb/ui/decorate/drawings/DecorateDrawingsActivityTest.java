/*
 * Opens the drawings screen from the 我的 tab's row and waits until the project's community name and
 * its estimated cost appear, which shows that the tourist's scheme has loaded.
 */
package com.ixletia.zzzdzb.ui.decorate.drawings;

import static com.ixletia.zzzdzb.NonDzbTabs.tapRow;

import android.app.Activity;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.NonDzbTabs;
import com.ixletia.zzzdzb.ui.mine.MineFragment;

import org.junit.Test;

/** 装修图纸 from 我的: the scheme of the tourist's project. */
public class DecorateDrawingsActivityTest extends AppTestCase {

    @Test
    public void showsTheProjectsScheme() {
        Activity mine = NonDzbTabs.show(MineFragment.newInstance(3, "我的")).getActivity();
        tapRow(waitForText(mine, "装修图纸"));
        DecorateDrawingsActivity drawings = started(DecorateDrawingsActivity.class);
        waitForText(drawings, "翠湖花园");
        waitForText(drawings, "约12.5万");
    }
}
