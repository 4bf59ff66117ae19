/*
 * Shows a centred XPopup dialog that lists building types as one row of single-choice buttons. The
 * popup keeps the caller's list of BuildTypeModel by reference. A click rewrites the isChecked
 * flags on those same objects, so the caller's listener on the confirm button can read the choice
 * from its own list. The close icon only dismisses the popup.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.utils.ColorUtils;

import java.util.List;

/**
 * 建筑类型
 */
public class BuildTypePopup extends CenterPopupView {
    private View.OnClickListener clickListener;
    private List<BuildTypeModel> types;

    public BuildTypePopup(@NonNull Context context, List<BuildTypeModel> types, View.OnClickListener clickListener) {
        super(context);
        this.types = types;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // The span count equals the number of types, so every type fits in one row; for example, 4
        // types give 4 columns. An empty list falls back to 3 because GridLayoutManager rejects a
        // span count below 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), types.size() > 0 ? types.size() : 3));
        BaseQuickAdapter<BuildTypeModel, BaseViewHolder> typeAdapter = new BaseQuickAdapter<BuildTypeModel, BaseViewHolder>(R.layout.item_pop_tv_home_yslx, types) {
            @Override
            protected void convert(BaseViewHolder helper, BuildTypeModel item) {
                // The checked and unchecked states swap both the background and the text colour,
                // so the chosen type stands out.
                if (item.isChecked()) {
                    helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_yxz);
                    helper.setTextColor(R.id.tv_name, ColorUtils.getColor(BuildTypePopup.this.getContext(), R.color.white));
                } else {
                    helper.setTextColor(R.id.tv_name, ColorUtils.getColor(BuildTypePopup.this.getContext(), R.color.gray_333));
                    helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_wxz);
                }
                helper.setText(R.id.tv_name, item.getFValue());
            }
        };
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuildTypeModel item = (BuildTypeModel) adapter.getItem(position);
                if (item == null) return;
                // Clearing every flag before setting the clicked one leaves at most one type
                // chosen. notifyDataSetChanged rebinds all rows, so the previous choice also loses
                // its highlight.
                for (BuildTypeModel model : types) {
                    model.setChecked(false);
                }
                item.setChecked(true);
                adapter.notifyDataSetChanged();
            }
        });
        recyclerView.setAdapter(typeAdapter);
        ((TextView) findViewById(R.id.tv_btn2)).setOnClickListener(clickListener);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_center_home_yslx;
    }
}
