/*
 * Shows a drop-down panel with a five-column grid of OrderTypeModel entries drawn from
 * item_order_type, and reports taps to a caller-supplied ItemClickListener. onCreate finds the
 * RecyclerView inside pop_part_order before setupList binds the adapter to the list given to the
 * constructor, so the grid reflects that same list. The popup only reads each item's checked flag,
 * which drives the underline and text color. Updating the selection and refreshing the grid are
 * left to the listener, which receives the adapter.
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

public class OrderTypePopup extends PartShadowPopupView {
    private RecyclerView recyclerView;
    private BaseQuickAdapter<OrderTypeModel, BaseViewHolder> adapter;
    private List<OrderTypeModel> items;
    private ItemClickListener listener;

    public OrderTypePopup(@NonNull Context context, List<OrderTypeModel> items, ItemClickListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    private void setupList() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        adapter = new BaseQuickAdapter<OrderTypeModel, BaseViewHolder>(R.layout.item_order_type, items) {
            @Override
            protected void convert(BaseViewHolder helper, OrderTypeModel item) {
                // hasImage tracks whether FType is non-empty. For example, an empty FType makes
                // the label fall back to fValue, and the setGone call below then removes the image
                // view from the layout.
                boolean hasImage = false;
                if (!TextUtils.isEmpty(item.getFType())) {
                    hasImage = true;
                    helper.setText(R.id.tv_name, item.getFType());
                    // Placeholder and error both use img_default_zfx, so a missing or failed FUrl
                    // still shows an image.
                    Glide.with(OrderTypePopup.this.getContext())
                            .load(item.getFUrl())
                            .apply(new RequestOptions().error(R.mipmap.img_default_zfx).placeholder(R.mipmap.img_default_zfx))
                            .into((ImageView) helper.getView(R.id.iv_img));
                } else {
                    helper.setText(R.id.tv_name, item.getfValue());
                }
                helper.setGone(R.id.iv_img, hasImage);
                // setVisible uses INVISIBLE for unchecked cells, which keeps the underline's space
                // so checked and unchecked cells line up.
                helper.setVisible(R.id.view_di, item.isChecked());
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(OrderTypePopup.this.getContext(), item.isChecked() ? R.color.color_FF6600 : R.color.gray_666));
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
