/*
 * Retrofit callback that shows a non-cancelable loading dialog as soon as it is constructed and
 * dismisses it when the call either returns a response or fails. The constructor inflates the
 * layout, shows the message view only when a message is given, and starts the indicator. Both
 * onResponse and onFailure stop the indicator and dismiss the dialog. Subclasses handle results by
 * overriding those methods and must call super, or the dialog stays on screen.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixletia.zzzdzb.R;
import com.wang.avi.AVLoadingIndicatorView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class LoadingCallback<T> implements Callback<T> {

    private TextView messageView;
    private AlertDialog dialog;
    private Context context;
    private String message;
    private AVLoadingIndicatorView loadingView;

    /**
     * Passes a null message, which makes the constructor hide the message view.
     */
    public LoadingCallback(Context context) {
        this(context,null);
    }


    public LoadingCallback(Context context,String message) {
        this.context = context;
        this.message = message;
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.pop_loading, null);
        loadingView = view.findViewById(R.id.loading_view);
        messageView = view.findViewById(R.id.tv_loading_name);
        if (messageView != null) {
            if (!TextUtils.isEmpty(this.message)) {
                messageView.setText(this.message);
                messageView.setVisibility(View.VISIBLE);
            } else {
                messageView.setVisibility(View.GONE);
            }
        }
        dialog = new AlertDialog.Builder(this.context)
                .setView(view)
                .create();
        // A transparent window background leaves only the inflated layout visible.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // With both options disabled the user cannot close the dialog, so only the two callbacks
        // remove it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        loadingView.smoothToShow();
        dialog.show();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (dialog != null) {
            if (loadingView != null) {
                loadingView.smoothToHide();
            }
            dialog.dismiss();
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (dialog != null) {
            if (loadingView != null) {
                loadingView.smoothToHide();
            }
            dialog.dismiss();
        }
    }
}
