/*
 * Describes one kind of list row: subclasses supply its view type, layout resource and binding in
 * convert, while click does nothing and long click returns false unless overridden.
 */
package app.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class ItemDelegate<T, V extends BaseViewHolder> {
    public List<T> items;
    public Context context;

    public abstract void convert(V holder, T item, int position);

    public abstract int viewType();

    public abstract int layout();

    public void onClick(V holder, T item, int position) {
    }

    public boolean onLongClick(V holder, T item, int position) {
        return false;
    }
}
