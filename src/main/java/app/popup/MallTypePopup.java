/*
 * Shows a drop-down panel with a five-column grid of OrderTypeModel entries, each drawn from
 * item_pop_mall_type. The caller supplies the list and an ItemClickListener. onCreate finds the
 * RecyclerView, then setupList binds the adapter to that list. Each cell reads isChecked for its
 * underline and text color, but the popup never changes those flags itself. A tap only forwards
 * the item and the adapter, so the listener owns selection and refresh.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.entity.OrderTypeModel;
import com.ixletia.zzzdzb.utils.ColorUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class MallTypePopup extends PartShadowPopupView {
    private RecyclerView recyclerView;
    private BaseQuickAdapter<OrderTypeModel, BaseViewHolder> adapter;
    private List<OrderTypeModel> items;
    /**
     * Receives each tap on a non-null item together with the adapter, so the handler can call
     * notifyDataSetChanged after changing checked flags.
     */
    private ItemClickListener listener;

    public MallTypePopup(@NonNull Context context, List<OrderTypeModel> items, ItemClickListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    private void setupList() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new BaseQuickAdapter<OrderTypeModel, BaseViewHolder>(R.layout.item_pop_mall_type, items) {
            @Override
            protected void convert(BaseViewHolder helper, OrderTypeModel item) {
                // A non-empty FType both labels the cell and turns on the image loaded from FUrl,
                // with img_default_list shown while loading or on error; otherwise the cell shows
                // only fValue as text.
                if (!TextUtils.isEmpty(item.getFType())) {
                    helper.setText(R.id.tv_name, item.getFType());
                    Glide.with(MallTypePopup.this.getContext())
                            .load(item.getFUrl())
                            .apply(new RequestOptions().error(R.mipmap.img_default_list).placeholder(R.mipmap.img_default_list))
                            .into((ImageView) helper.getView(R.id.iv_img));
                } else {
                    helper.setText(R.id.tv_name, item.getfValue());
                }
                // setGone removes the image with GONE rather than INVISIBLE when FType is empty,
                // so text-only cells reserve no image space.
                helper.setGone(R.id.iv_img, !TextUtils.isEmpty(item.getFType()));

                helper.setVisible(R.id.view_di, item.isChecked());
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(MallTypePopup.this.getContext(), item.isChecked() ? R.color.color_FF6600 : R.color.gray_666));
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrderTypeModel model = (OrderTypeModel) adapter.getItem(position);
                if (model != null) {
                    listener.itemClick(model,adapter);
                }
            }
        });

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // recyclerView must be looked up before setupList runs, because setupList dereferences it
        // straight away.
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        setupList();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_part_order;
    }

    public interface ItemClickListener {
        void itemClick(OrderTypeModel model, BaseQuickAdapter adapter);
    }

}
