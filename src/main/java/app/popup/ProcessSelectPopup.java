/*
 * Shows a bottom sheet listing the processes of the caller's list, each with a check icon from its
 * checked flag. A tap rewrites the flags of the whole list by index so only the tapped position is
 * checked, then posts RefreshSelectLogTypeEvent, runs the optional listener with the tapped row
 * view, and dismisses. The list is shared with the caller, which is how the pick reaches it; the
 * event itself carries nothing.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.entity.ConductProjectModel;
import com.lxj.xpopup.core.BottomPopupView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.wrapper.RefreshSelectLogTypeEvent;

/**
 * Lists the processes a site log can be written for. Tapping one marks it as the only checked
 * entry of the given list, posts RefreshSelectLogTypeEvent, calls the listener and closes.
 */
public class ProcessSelectPopup extends BottomPopupView {
    private List<ConductProjectModel> processList;
    private View.OnClickListener clickListener;

    public ProcessSelectPopup(@NonNull Context context, List<ConductProjectModel> processList, View.OnClickListener clickListener) {
        super(context);
        this.processList = processList;
        this.clickListener = clickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_process_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<ConductProjectModel, BaseViewHolder> adapter = new BaseQuickAdapter<ConductProjectModel, BaseViewHolder>(R.layout.item_process_select, processList) {
            @Override
            protected void convert(BaseViewHolder helper, ConductProjectModel item) {
                helper.setText(R.id.tv_name, item.getFProjectProcessName());
                // The icon is set in both cases on every bind, so a recycled row never keeps the
                // previous row's mark.
                helper.setImageResource(R.id.iv_check, item.isChecked() ? R.mipmap.btn_xzcz_yxz : R.mipmap.btn_xzcz_wxz);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Goes by position, not by item: with three entries and a tap on index 1 the flags
                // become false, true, false. The popup closes right after, so the adapter is not
                // redrawn.
                for (int i = 0; i < processList.size(); i++) {
                    processList.get(i).setChecked(i == position);
                }
                EventBus.getDefault().post(new RefreshSelectLogTypeEvent());
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
