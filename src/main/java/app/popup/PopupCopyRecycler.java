/*
 * Shows one material record in a centred popup: a space icon, a product image, a title, name, spec
 * and unit price, and a three-column grid of CopyModel toggles. Toggling changes the caller's own
 * CopyModel objects, so their checked flags are the result the caller reads when its confirm
 * listener runs. The grid never lets the last checked toggle be cleared. Cancel only dismisses the
 * popup.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;
import com.ixletia.zzzdzb.entity.CopyModel;
import com.ixletia.zzzdzb.entity.MatCollModel;
import com.ixletia.zzzdzb.utils.ColorUtils;
import com.ixletia.zzzdzb.utils.NumberUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class PopupCopyRecycler extends com.lxj.xpopup.core.CenterPopupView {
    ImageView iconImage;
    RoundedImageView image;
    TextView name;
    TextView detail;
    TextView price;
    RecyclerView recyclerView;
    TextView originalPrice;
    TextView title;

    private final MatCollModel model;

    /**
     * This is the same list object the caller passed in, and it is also handed to the adapter; the
     * tap handler scans it to find checked items.
     */
    private final List<CopyModel> copyModels;
    private View.OnClickListener clickListener;
    /**
     * A value of 2 makes the title use the series name; any other value uses the position.
     */
    private final int type;

    public PopupCopyRecycler(@NonNull Context context, int type,
            MatCollModel model, List<CopyModel> copyModels, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        this.model = model;
        this.copyModels = copyModels;
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        title = findViewById(R.id.tv_title);
        iconImage = findViewById(R.id.iv_img_icon);
        image = findViewById(R.id.iv_img);
        name = findViewById(R.id.tv_name);
        detail = findViewById(R.id.tv_detail);
        price = findViewById(R.id.tv_price);
        recyclerView = findViewById(R.id.recycler_view);
        originalPrice = findViewById(R.id.tv_original_price);

        // Both images show the same default picture while loading and if loading fails.
        Glide.with(getContext())
                .load(model.getfSpaceUrl())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.img_default_zfx)
                        .error(R.mipmap.img_default_zfx))
                .into(iconImage);
        Glide.with(getContext())
                .load(model.getFUrl())
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .placeholder(R.mipmap.img_default_zfx)
                        .error(R.mipmap.img_default_zfx))
                .into(image);

        // With type 2, space Kitchen and series S, the title reads Kitchen-S; with any other type
        // it reads Kitchen- followed by the position.
        title.setText(type == 2 ?
                model.getfSpace() + "-" + model.getfSeriesName() : model.getfSpace() + "-" + model.getfPosition());
        name.setText(model.getFMatName());
        detail.setText(model.getFNorms());
        // Built from the money mark, the price as formatted by NumberUtils, then 元/ and the unit
        // name.
        price.setText(getContext().getString(R.string.app_money_mark) + NumberUtils.doubleProcessStrInt(model.getFPrice()) + "元/" + model.getFUnitName());
        // This popup never shows an original price.
        originalPrice.setVisibility(View.GONE);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        // Three toggles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        com.chad.library.adapter.base.BaseQuickAdapter<CopyModel, com.chad.library.adapter.base.BaseViewHolder> copyAdapter = new com.chad.library.adapter.base.BaseQuickAdapter<CopyModel, com.chad.library.adapter.base.BaseViewHolder>(R.layout.item_pop_tv_center, copyModels) {
            @Override
            protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, CopyModel item) {
                // Only the checked flag decides the look. Both branches set both background and
                // text colour, so a recycled cell never keeps a stale style.
                if (item.isChecked()) {
                    helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_yxz);
                    helper.setTextColor(R.id.tv_name, ColorUtils.getColor(PopupCopyRecycler.this.getContext(), R.color.white));
                } else {
                    helper.setTextColor(R.id.tv_name, ColorUtils.getColor(PopupCopyRecycler.this.getContext(), R.color.gray_333));
                    helper.setBackgroundRes(R.id.tv_name, R.mipmap.btn_xzcz_wxz);
                }
                helper.setText(R.id.tv_name, item.getFSpace());
            }
        };
        copyAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                CopyModel item = (CopyModel) adapter.getItem(position);
                if (item != null) {
                    // The flag is flipped first and then the whole list is rescanned; if nothing
                    // is left checked, the tapped item is checked again. Example: only A is
                    // checked and A is tapped, so A becomes unchecked, the scan finds none, and A
                    // is re-checked, so the tap has no effect.
                    item.setChecked(!item.isChecked());
                    // 里面最少勾选一个
                    boolean anyChecked = false;
                    for (CopyModel copyModel : copyModels) {
                        if (copyModel.isChecked()) {
                            anyChecked = true;
                        }
                    }
                    if (!anyChecked) {
                        item.setChecked(true);
                    }
                    // Rebinds every cell so the new flags show.
                    adapter.notifyDataSetChanged();
                }
            }
        });
        recyclerView.setAdapter(copyAdapter);

        // Confirm only calls the given listener; this class does not dismiss the popup on that
        // click.
        findViewById(R.id.tv_sure).setOnClickListener(clickListener);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_copy_recycler;
    }
}
