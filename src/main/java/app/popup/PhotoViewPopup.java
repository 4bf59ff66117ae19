/*
 * Shows one image from a URL in a zoomable PhotoView that can span the whole screen, with a close
 * button that dismisses the popup.
 */
package app.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.ixletia.zzzdzb.R;

import uk.co.senab.photoview.PhotoView;

public class PhotoViewPopup extends com.lxj.xpopup.core.BasePopupView {
    private View.OnClickListener clickListener;
    private final String imageUrl;
    PhotoView photoView;

    public PhotoViewPopup(@NonNull Context context, String imageUrl, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
        this.imageUrl = imageUrl;
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.pop_photo_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        photoView = (PhotoView) findViewById(R.id.photo_view);
        // Glide loads imageUrl asynchronously into the view. If loading fails, the default list
        // image is shown instead.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.error(R.mipmap.img_default_list);
        Glide.with(getContext()).load(imageUrl).apply(options).into(photoView);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // The maximum width and height equal the screen size, so the popup is allowed to fill the
        // display.
        return ScreenUtils.getScreenHeight();
    }

    @Override
    protected int getMaxWidth() {
        return ScreenUtils.getScreenWidth();
    }
}
