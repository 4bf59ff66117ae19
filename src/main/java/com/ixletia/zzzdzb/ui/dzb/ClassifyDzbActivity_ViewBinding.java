/*
 * Butter Knife binding for ClassifyDzbActivity: it finds the list and the bottom button under the
 * decor view, assigns the list field, and sends button clicks to btnClick; unbind clears the field
 * and removes the click listener.
 */
package com.ixletia.zzzdzb.ui.dzb;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixletia.zzzdzb.R;

public class ClassifyDzbActivity_ViewBinding implements Unbinder {
  private ClassifyDzbActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View bottomBtnView;

  @UiThread
  public ClassifyDzbActivity_ViewBinding(ClassifyDzbActivity target) {
    // Uses the activity's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyDzbActivity_ViewBinding(final ClassifyDzbActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The quoted text names the target method in the error raised when the button id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_bottom_btn, "method 'btnClick'");
    bottomBtnView = view;
    // Butter Knife's debouncing listener drops quick repeated taps, so a double tap does not post
    // the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyDzbActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the button's reference to the activity held through the
    // anonymous class.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
