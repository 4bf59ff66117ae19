package com.ixletia.zzzdzb.utils;

import android.text.TextUtils;
import android.widget.EditText;

/**
 * Phone number display helpers. Numbers are typed in the 3-4-4 form "138 1234 5678" and sent
 * without the spaces.
 */
public class PhoneUtils {

    /**
     * Masks the middle of a number, keeping the first three and last four characters:
     * "13812345678" gives "138****5678". Null and numbers of seven characters or fewer are
     * returned unchanged.
     */
    public static String phoneNumberHide(String phone) {
        if (phone == null || phone.length() <= 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * Removes the spaces of the 3-4-4 form: "138 1234 5678" gives "13812345678".
     */
    public static String handle344ToPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return phone;
        }
        return phone.replace(" ", "");
    }

    /**
     * Called from a TextWatcher's onTextChanged with the current text: rewrites the field in the
     * 3-4-4 form when it differs and puts the cursor at the end. The rewrite fires the watcher
     * again, which then finds the text already formatted.
     */
    public static void onTextChanged344(EditText editText, String text) {
        String digits = handle344ToPhone(text);
        if (digits == null) {
            return;
        }
        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                formatted.append(' ');
            }
            formatted.append(digits.charAt(i));
        }
        String result = formatted.toString();
        if (!result.equals(editText.getText().toString())) {
            editText.setText(result);
            editText.setSelection(editText.getText().length());
        }
    }
}
