/*
 * Links ConfigurationAllActivity to its layout by looking up recyclerView and routing taps on
 * tv_sure to btnSure. unbind later clears both.
 */
package com.ixletia.zzzdzb.ui.budget.configuration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class ConfigurationAllActivity_ViewBinding implements Unbinder {
    private ConfigurationAllActivity target;

    private View sureView;

    @UiThread
    public ConfigurationAllActivity_ViewBinding(ConfigurationAllActivity target) {
        // Binds against the window's decor view, so the ids are found anywhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfigurationAllActivity_ViewBinding(final ConfigurationAllActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'btnSure'");
        sureView = view;
        // The debouncing listener drops a second tap that arrives right after the first, so a
        // quick double tap does not call btnSure twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnSure();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfigurationAllActivity target = this.target;
        // Clearing target first means a second unbind call throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;

        sureView.setOnClickListener(null);
        sureView = null;
    }
}
