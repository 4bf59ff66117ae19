/*
 * Shows the choices of one filter as a drop-down under its anchor and reports the pick on the
 * EventBus rather than through a callback. The caller's list is changed in place: a tap clears
 * every model's checked flag, sets the tapped one, redraws, posts and then dismisses. Because the
 * list is shared, the checked choice is highlighted again the next time a popup is built from the
 * same list. The anchor id travels in the event so one subscriber can tell which filter changed.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.lxj.xpopup.impl.PartShadowPopupView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.wrapper.IdModelHolder;

/**
 * Drop-down list of one filter's choices, shown under the filter button. Picking a choice checks
 * it alone, posts IdModelHolder(anchorId, choice) for the screen's onFilterEvent, and closes.
 */
public class FilterPopup extends PartShadowPopupView {
    private List<BuildTypeModel> items;
    /**
     * The view id of the filter button; it is only echoed back in the posted IdModelHolder.
     */
    private int anchorId;

    public FilterPopup(@NonNull Context context, List<BuildTypeModel> items, @IdRes int anchorId) {
        super(context);
        this.items = items;
        this.anchorId = anchorId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_part_filter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<BuildTypeModel, BaseViewHolder> adapter = new BaseQuickAdapter<BuildTypeModel, BaseViewHolder>(R.layout.item_pop_filter, items) {
            @Override
            protected void convert(BaseViewHolder helper, BuildTypeModel item) {
                helper.setText(R.id.tv_name, item.getFValue());
                // The colour is set on every bind, checked or not, so a recycled row never keeps
                // the highlight of the row it showed before.
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(getContext(), item.isChecked() ? R.color.color_FF6600 : R.color.gray_333));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuildTypeModel model = (BuildTypeModel) adapter.getItem(position);
                // A null item (a position outside the data) ends the tap with no change and no
                // event.
                if (model == null) return;
                for (BuildTypeModel item : items) {
                    item.setChecked(false);
                }
                model.setChecked(true);
                adapter.notifyDataSetChanged();
                // Posted before dismiss and after the flags are updated, so a subscriber reading
                // the list sees the new pick.
                EventBus.getDefault().post(new IdModelHolder(anchorId, model));
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
