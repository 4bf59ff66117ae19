package com.ixletia.zzzdzb.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ixletia.zzzdzb.R;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.ui.PermissionListener;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.functions.Consumer;

/**
 * Base of the screens: sets the content from getLayoutId() (or getLayoutResId()), binds the
 * ButterKnife views, then runs the init hook the screen overrides. The bindings are released in
 * onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;
    private TextView toolbarTitle;

    /**
     * The content layout; screens override this or getLayoutResId().
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        unbinder = ButterKnife.bind(this);
        // Each screen overrides one of these; they run in this order.
        initData(savedInstanceState);
        initViews(savedInstanceState);
        initView(savedInstanceState);
        initPage(savedInstanceState);
        init(savedInstanceState);
    }

    protected void initData(@Nullable Bundle savedInstanceState) {
    }

    protected void initViews(@Nullable Bundle savedInstanceState) {
    }

    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    protected void initPage(@Nullable Bundle savedInstanceState) {
    }

    protected void init(@Nullable Bundle savedInstanceState) {
    }

    /**
     * Makes the layout's Toolbar (id toolbar) the action bar with a back arrow. The title set
     * afterwards with setTitle shows in toolbar_title when the layout has one.
     */
    protected void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            throw new IllegalStateException("既然初始化toolbar，你总要在视图里包含一个id为toolbar的Toobar吧");
        }
        toolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) {
            // The toolbar's own title stays blank so only toolbar_title shows the text.
            toolbar.setTitle("");
            toolbarTitle.setText(getTitle());
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * Requests the permissions and reports each result to the listener: granted, refused with a
     * rationale to show, or refused for good.
     */
    protected void requirePermissions(final PermissionListener listener, String... permissions) {
        new RxPermissions(this).requestEach(permissions).subscribe(new Consumer<Permission>() {
            @Override
            public void accept(Permission permission) {
                if (permission.granted) {
                    listener.granted(permission);
                } else if (permission.shouldShowRequestPermissionRationale) {
                    listener.shouldShowRequestPermissionRationale(permission);
                } else {
                    listener.refused(permission);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * What back does; by default pops the fragment back stack or finishes.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
