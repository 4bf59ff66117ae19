package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.entity.BuildTypeModel;
import com.lxj.xpopup.impl.PartShadowPopupView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.wrapper.TradingBuildTypeHolder;

/**
 * Category picker shown under the mall's category tab. Tapping a category checks it alone, closes
 * the popup and posts it as TradingBuildTypeHolder type 2 (the "全部" entry carries an empty code).
 * The list is the caller's, so the checked flag is kept between openings.
 */
public class CategoryPopup extends PartShadowPopupView {
    private List<BuildTypeModel> categories;

    /**
     * anchorId names the tab the popup hangs under; the posted type 2 already tells the category
     * tab apart, so it is not needed further.
     */
    public CategoryPopup(@NonNull Context context, List<BuildTypeModel> categories, int anchorId) {
        super(context);
        this.categories = categories;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_custom_part_shadow_dzb_category;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        BaseQuickAdapter<BuildTypeModel, BaseViewHolder> adapter = new BaseQuickAdapter<BuildTypeModel, BaseViewHolder>(R.layout.item_pop_dzb_goods_filter, categories) {
            @Override
            protected void convert(BaseViewHolder helper, BuildTypeModel item) {
                helper.setText(R.id.tv_name, item.getFValue());
                if (item.isChecked()) {
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_bg_dzb_ffede1_5);
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(CategoryPopup.this.getContext(), R.color.color_FF6600));
                } else {
                    helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_bg_dzb_f3f3f3_5);
                    helper.setTextColor(R.id.tv_name, ContextCompat.getColor(CategoryPopup.this.getContext(), R.color.gray_333));
                }
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BuildTypeModel item = (BuildTypeModel) adapter.getItem(position);
                if (item != null) {
                    for (BuildTypeModel model : categories) {
                        model.setChecked(false);
                    }
                    item.setChecked(true);
                    adapter.notifyDataSetChanged();
                    dismiss();
                    EventBus.getDefault().post(new TradingBuildTypeHolder(2, null, item));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }
}
