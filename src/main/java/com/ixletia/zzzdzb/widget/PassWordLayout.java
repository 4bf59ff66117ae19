/*
 * Builds a row of bordered digit boxes and lays a transparent number-only EditText of the same
 * height over them inside the frame. The EditText holds the real text: after each edit its watcher
 * copies character i into box i, clears the boxes past the end, and then tells the listener.
 * getPassString reads the EditText, so the boxes and the returned code come from the same text.
 */
package com.ixletia.zzzdzb.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The SMS code entry: a row of digit boxes over one transparent EditText that takes the typing.
 * Each change is reported to the listener: onNull when emptied, otherwise onChange, and
 * onFinished once every box holds a digit.
 */
public class PassWordLayout extends FrameLayout {
    /**
     * Sets both the number of boxes and the input's length limit, so every typed digit has a box
     * to show it.
     */
    private static final int BOX_COUNT = 4;

    public interface PwdChangeListener {
        void onChange(String data);

        void onNull();

        void onFinished(String data);
    }

    private final EditText input;
    private final TextView[] boxes = new TextView[BOX_COUNT];
    /**
     * Null until set; edits before then only update the boxes.
     */
    private PwdChangeListener pwdChangeListener;

    public PassWordLayout(Context context) {
        this(context, null);
    }

    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int boxSize = dp(44);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < BOX_COUNT; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(0xFF333333);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(dp(1), 0xFFDDDDDD);
            border.setCornerRadius(dp(4));
            box.setBackground(border);
            // Width 0 with weight 1 shares the row evenly, so the boxes split whatever width
            // remains after the 12dp gaps.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, boxSize, 1);
            if (i > 0) {
                params.leftMargin = dp(12);
            }
            row.addView(box, params);
            boxes[i] = box;
        }
        // The row and the input share boxSize as height, so the overlay covers exactly the boxes.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));

        // Lies over the boxes so a tap anywhere focuses it; its own text and cursor stay hidden.
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at BOX_COUNT characters, so onFinished fires on exactly a full code and
        // never sees a longer one.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(BOX_COUNT)});
        input.setBackground(null);
        input.setTextColor(Color.TRANSPARENT);
        input.setHighlightColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        // No long-press menu appears over the hidden text.
        input.setLongClickable(false);
        input.setPadding(0, 0, 0, 0);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, boxSize));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged runs for typing, deleting and setText alike, so the boxes
                // follow every change.
                onInputChanged(s.toString());
            }
        });
    }

    /**
     * The boxes are refreshed before the listener check, so they match the text even when no
     * listener is set.
     */
    private void onInputChanged(String text) {
        for (int i = 0; i < BOX_COUNT; i++) {
            boxes[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
        if (pwdChangeListener == null) {
            return;
        }
        if (text.isEmpty()) {
            pwdChangeListener.onNull();
        } else {
            pwdChangeListener.onChange(text);
            // onChange still runs for the last digit, so typing 1234 calls onChange("1234") and
            // then onFinished("1234").
            if (text.length() == BOX_COUNT) {
                pwdChangeListener.onFinished(text);
            }
        }
    }

    public String getPassString() {
        return input.getText().toString();
    }

    public void setPwdChangeListener(PwdChangeListener pwdChangeListener) {
        this.pwdChangeListener = pwdChangeListener;
    }

    /**
     * The result is truncated, not rounded: 44dp at density 1.5 gives 66 px, 1dp at 1.5 gives 1
     * px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
