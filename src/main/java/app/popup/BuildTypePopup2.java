/*
 * Shows a centred popup with a three-column grid of build types. Tapping an item makes it the only
 * checked one and redraws the grid. The selection is stored in each model's checked flag, because
 * the confirm button only passes the caller's listener the clicked view. The other button just
 * closes the popup.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.CenterPopupView;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.ixletia.zzzdzb.utils.ColorUtils;

import java.util.List;

public class BuildTypePopup2 extends CenterPopupView {

    /**
     * Kept by reference, so the checked flags written here change the caller's own model objects.
     */
    private List<BuildTypeModel> buildTypes;

    private View.OnClickListener confirmListener;

    public BuildTypePopup2(@NonNull Context context, List<BuildTypeModel> buildTypes, View.OnClickListener confirmListener){
        super(context);
        this.buildTypes = buildTypes;
        this.confirmListener = confirmListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        BaseQuickAdapter<BuildTypeModel, BaseViewHolder> adapter =
                new BaseQuickAdapter<BuildTypeModel, BaseViewHolder>(R.layout.item_pop_tv_home_yslx,buildTypes) {
            @Override
            protected void convert(BaseViewHolder helper, BuildTypeModel item) {
                // A checked item gets the selected background with white text; every other item
                // gets the unselected background with dark gray text.
                if (item.isChecked()){
                    helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_yxz);
                    helper.setTextColor(R.id.tv_name, ColorUtils.getColor(BuildTypePopup2.this.getContext(),R.color.white));
                }else{
                    helper.setTextColor(R.id.tv_name,ColorUtils.getColor(BuildTypePopup2.this.getContext(),R.color.gray_333));
                    helper.setBackgroundRes(R.id.tv_name,R.mipmap.btn_xzcz_wxz);
                }
                helper.setText(R.id.tv_name, item.getFValue());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuildTypeModel item = (BuildTypeModel)adapter.getItem(position);
                if (item != null){
                    // Every flag is cleared before the tapped item is set, which keeps at most one
                    // item checked. The whole grid is refreshed because the item that was checked
                    // before could be in any cell.
                    for (BuildTypeModel buildTypeModel : buildTypes){
                        buildTypeModel.setChecked(false);
                    }
                    item.setChecked(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(adapter);

        ((TextView)findViewById(R.id.tv_btn2)).setOnClickListener(confirmListener);
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_center_configura_detail;
    }



}
