package com.ixletia.zzzdzb.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import app.ui.PermissionListener;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.functions.Consumer;

/**
 * Base of the tab and page fragments: inflates getLayoutId(), binds the ButterKnife views, runs
 * the init hook the fragment overrides, and calls onLazyInitView once per created view, the
 * first time the fragment is shown to the user (resumed, not hidden, and the current page when
 * it sits in a ViewPager).
 */
public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;
    private Bundle savedState;
    private boolean resumed;
    private boolean lazyInitDone;

    protected int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        savedState = savedInstanceState;
        lazyInitDone = false;
        // Each fragment overrides one of these; they run in this order.
        initView(view, savedInstanceState);
        onInitView(view, savedInstanceState);
        initData(view, savedInstanceState);
        initViews(view, savedInstanceState);
    }

    protected void initView(View view, @Nullable Bundle savedInstanceState) {
    }

    protected void onInitView(View view, @Nullable Bundle savedInstanceState) {
    }

    protected void initData(View view, @Nullable Bundle savedInstanceState) {
    }

    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Called once per created view, when the fragment is first shown to the user.
     */
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        dispatchLazyInit();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchLazyInit();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchLazyInit();
        }
    }

    private boolean isShownToUser() {
        if (!resumed || getView() == null || isHidden() || !getUserVisibleHint()) {
            return false;
        }
        Fragment parent = getParentFragment();
        return !(parent instanceof BaseFragment) || ((BaseFragment) parent).isShownToUser();
    }

    /**
     * Runs onLazyInitView if this fragment is now shown, then lets nested fragments check too,
     * since they become visible with their parent.
     */
    private void dispatchLazyInit() {
        if (!isShownToUser()) {
            return;
        }
        if (!lazyInitDone) {
            lazyInitDone = true;
            onLazyInitView(savedState);
        }
        if (isAdded()) {
            for (Fragment child : getChildFragmentManager().getFragments()) {
                if (child instanceof BaseFragment) {
                    ((BaseFragment) child).dispatchLazyInit();
                }
            }
        }
    }

    protected void requirePermissions(final PermissionListener listener, String... permissions) {
        new RxPermissions(getActivity()).requestEach(permissions).subscribe(new Consumer<Permission>() {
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
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // A recreated view gets its own lazy init.
        lazyInitDone = false;
    }
}
