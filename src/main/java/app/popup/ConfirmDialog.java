/*
 * Shows a centred confirm dialog whose texts, visibility and content gravity are fixed at
 * construction and applied once in onCreate. Every public constructor delegates to the private
 * one, passing null for the texts it does not take and Gravity.CENTER unless a gravity is given,
 * so only one public constructor can change the content alignment. Confirm runs its listener
 * before dismissing, so the listener still sees the dialog on screen.
 */
package app.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixletia.zzzdzb.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * A centred confirm dialog: an optional title, the content, and cancel and confirm buttons.
 * Confirm runs the listener and closes the dialog; cancel only closes it. Texts left null keep
 * the layout's defaults (no title, 取消 and 确定).
 */
public class ConfirmDialog extends CenterPopupView {
    private final String title;
    private final String content;
    private final boolean hideCancel;
    private final String cancelText;
    private final String confirmText;
    private final View.OnClickListener confirmListener;
    private final int contentGravity;

    /**
     * Content only: no title, both buttons with the layout's labels, centred text.
     */
    public ConfirmDialog(Context context, String content, View.OnClickListener confirmListener) {
        this(context, null, content, false, null, null, confirmListener, Gravity.CENTER);
    }

    public ConfirmDialog(Context context, String title, String content, View.OnClickListener confirmListener) {
        this(context, title, content, false, null, null, confirmListener, Gravity.CENTER);
    }

    /**
     * With hideCancel only the confirm button, labelled confirmText, is shown.
     */
    public ConfirmDialog(Context context, String content, boolean hideCancel, String confirmText,
                         View.OnClickListener confirmListener) {
        this(context, null, content, hideCancel, null, confirmText, confirmListener, Gravity.CENTER);
    }

    /**
     * Both button labels can be set here but no title; a null label keeps the layout's text.
     */
    public ConfirmDialog(Context context, String content, String cancelText, String confirmText,
                         View.OnClickListener confirmListener) {
        this(context, null, content, false, cancelText, confirmText, confirmListener, Gravity.CENTER);
    }

    public ConfirmDialog(Context context, String title, String content, String cancelText, String confirmText,
                         View.OnClickListener confirmListener) {
        this(context, title, content, false, cancelText, confirmText, confirmListener, Gravity.CENTER);
    }

    /**
     * contentGravity places the content text, e.g. Gravity.LEFT for a numbered list.
     */
    public ConfirmDialog(Context context, String title, String content, boolean hideCancel, String confirmText,
                         View.OnClickListener confirmListener, int contentGravity) {
        // cancelText goes in as null, so with this constructor the cancel button can be hidden or
        // keep its label, never be relabelled.
        this(context, title, content, hideCancel, null, confirmText, confirmListener, contentGravity);
    }

    private ConfirmDialog(Context context, String title, String content, boolean hideCancel, String cancelText,
                          String confirmText, View.OnClickListener confirmListener, int contentGravity) {
        super(context);
        this.title = title;
        this.content = content;
        this.hideCancel = hideCancel;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        this.contentGravity = contentGravity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.tv_title);
        TextView contentView = findViewById(R.id.tv_content);
        TextView cancelView = findViewById(R.id.tv_cancel);
        TextView confirmView = findViewById(R.id.tv_sure);
        // TextUtils.isEmpty treats null and "" alike, so either leaves the title view as the
        // layout has it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        }
        contentView.setText(content);
        contentView.setGravity(contentGravity);
        // hideCancel takes precedence: when set, cancelText is never applied because the button is
        // gone.
        if (hideCancel) {
            cancelView.setVisibility(GONE);
        } else if (cancelText != null) {
            cancelView.setText(cancelText);
        }
        if (confirmText != null) {
            confirmView.setText(confirmText);
        }
        // The listener is attached even when the button is gone; it just cannot be tapped then.
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every constructor accepts any listener, including null, in which case confirm
                // only closes the dialog like cancel.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                dismiss();
            }
        });
    }
}
