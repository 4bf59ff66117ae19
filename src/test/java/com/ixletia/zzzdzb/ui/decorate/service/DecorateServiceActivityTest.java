/*
 * Starts the older service screen from a bare activity and taps its rows in turn. Two rows open
 * the accessory and design screens, and the bottom button shows a booking form that asks for a
 * type first.
 */
package com.ixletia.zzzdzb.ui.decorate.service;

import static com.ixletia.zzzdzb.NonDzbTabs.startedIntent;
import static com.ixletia.zzzdzb.NonDzbTabs.tap;

import android.support.v7.app.AppCompatActivity;

import com.ixletia.zzzdzb.AppTestCase;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.ui.decorate.service.buy.BuyAccessorieActivity;
import com.ixletia.zzzdzb.ui.decorate.service.design.SeparateDesignActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The older 装修服务 screen, started as its one caller (ProjectLuckActivity) does. */
public class DecorateServiceActivityTest extends AppTestCase {

    @Test
    public void opensTheServicesAndTheBookingForm() {
        // Only the intents of the accessory and design screens are checked, so every tap goes to
        // the services screen.
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DecorateServiceActivity.start(caller);
        DecorateServiceActivity services = started(DecorateServiceActivity.class);
        tap(services.findViewById(R.id.rl_buy_mfl));
        startedIntent(BuyAccessorieActivity.class);
        tap(services.findViewById(R.id.rl_ddsj));
        startedIntent(SeparateDesignActivity.class);
        tap(services.findViewById(R.id.btn));
        waitForText(services, "请选择预约类型");
    }
}
