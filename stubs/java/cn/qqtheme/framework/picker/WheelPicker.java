// Stand-in for AndroidPicker 1.5 (cn.qqtheme.framework:WheelPicker): a bottom dialog with cancel/confirm over wheel columns (NumberPickers).
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class WheelPicker {
    protected final Activity activity;
    private Dialog dialog;
    private boolean canceledOnTouchOutside = true;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int pressedTextColor = Color.GRAY;
    private int topLineColor = Color.LTGRAY;
    private int textColorFocus = Color.BLACK;
    protected boolean cycleDisable = true;

    protected WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** The wheel columns shown between the top bar and the bottom of the dialog. */
    protected abstract View makeCenterView();

    /** The confirm button was tapped; hand the picked value to the listener. */
    protected abstract void onSubmit();

    public void setCanceledOnTouchOutside(boolean canceled) {
        canceledOnTouchOutside = canceled;
    }

    public void setCancelTextColor(int color) {
        cancelTextColor = color;
    }

    public void setSubmitTextColor(int color) {
        submitTextColor = color;
    }

    public void setPressedTextColor(int color) {
        pressedTextColor = color;
    }

    public void setTopLineColor(int color) {
        topLineColor = color;
    }

    /** Kept for the API; the platform wheel has a fixed row height. */
    public void setLineSpaceMultiplier(float multiplier) {
    }

    /** Kept for the API; the platform wheel draws its own divider. */
    public void setDividerColor(int color) {
    }

    public void setTextColor(int focusColor, int normalColor) {
        // normalColor is dropped here, and focusColor reaches the wheels only on API 29 and up,
        // through newWheel. AndroidPicker's WheelPicker uses the two colors for the selected row
        // and the other rows.
        textColorFocus = focusColor;
    }

    public void setCycleDisable(boolean disable) {
        cycleDisable = disable;
    }

    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColorFocus);
        }
        return wheel;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(activity);
            TextView cancel = newButton("取消", cancelTextColor);
            TextView submit = newButton("确定", submitTextColor);
            View space = new View(activity);
            bar.addView(cancel);
            bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
            bar.addView(submit);
            root.addView(bar);
            View line = new View(activity);
            line.setBackgroundColor(topLineColor);
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            root.addView(makeCenterView());
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    onSubmit();
                }
            });
            dialog.setContentView(root);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private TextView newButton(String text, int color) {
        TextView button = new TextView(activity);
        button.setText(text);
        int[][] states = {{android.R.attr.state_pressed}, {}};
        button.setTextColor(new ColorStateList(states, new int[]{pressedTextColor, color}));
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }
}
