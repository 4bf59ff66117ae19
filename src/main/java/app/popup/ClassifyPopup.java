/*
 * Builds a centred, one-column list of BuildTypeModel choices from the caller's list and reports a
 * pick through a callback rather than an event. Each row shows the model's FValue. A tap passes
 * FID and FValue to the TypeSelectListener and then dismisses, so the listener runs while the
 * popup is still shown. The cancel button dismisses first and then runs the optional cancel
 * listener. No checked state is kept, so nothing is marked when the popup opens.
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
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

/**
 * Centre list popup for picking a reservation type. Tapping a type hands its id and name to the
 * TypeSelectListener and closes the popup; cancel closes it and runs the caller's listener.
 */
public class ClassifyPopup extends CenterPopupView {

    /**
     * Receives the picked type: the first argument is the model's FID, the second the FValue shown
     * in the list.
     */
    public interface TypeSelectListener {
        void getCurrentType(String type, String value);
    }

    private List<BuildTypeModel> types;
    private TypeSelectListener typeSelectListener;
    private View.OnClickListener cancelListener;

    public ClassifyPopup(@NonNull Context context, List<BuildTypeModel> types, TypeSelectListener typeSelectListener,
                         View.OnClickListener cancelListener) {
        super(context);
        this.types = types;
        this.typeSelectListener = typeSelectListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_classify;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Views are looked up in the inflated implementation layout, which is only present after
        // super.onCreate.
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<BuildTypeModel, BaseViewHolder> adapter = new BaseQuickAdapter<BuildTypeModel, BaseViewHolder>(R.layout.item_pop_tv, types) {
            @Override
            protected void convert(BaseViewHolder helper, BuildTypeModel item) {
                helper.setText(R.id.tv_name, item.getFValue());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null for a position outside the data, so such a tap is ignored and
                // nothing is reported.
                BuildTypeModel item = (BuildTypeModel) adapter.getItem(position);
                if (item != null) {
                    typeSelectListener.getCurrentType(item.getFID(), item.getFValue());
                    dismiss();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The cancel listener is optional; a null one means cancel only closes the popup.
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
    }
}
