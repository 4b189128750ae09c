/*
 * Blocks emoji and other unsupported characters in an edit field with a TextWatcher.
 * beforeTextChanged saves the text before each edit. onTextChanged checks any insertion of two or
 * more chars, and when it finds a char that isValidChar rejects, it shows a status message and
 * puts the saved text back. The reverting flag stops the restore's own setText from overwriting
 * the snapshot or being checked again.
 */
package com.ca.dg.view.custom.other;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.AppState;

public class EmojiEditText extends EditText {
    /**
     * Set just before setText restores the old text; the onTextChanged callback caused by that
     * setText clears it.
     */
    private boolean reverting;
    /**
     * Text from before the current edit, used by the restore.
     */
    private String lastText;
    private int selectionEnd;

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        installTextWatcher();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        installTextWatcher();
    }


    /**
     * 屏蔽emoji表情
     */
    private void installTextWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!reverting) {
                    selectionEnd = getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!reverting) {
                    // Only insertions of two or more chars are checked; an emoji outside the Basic
                    // Multilingual Plane is a surrogate pair, so it always reaches this check.
                    if (count >= 2) {
                        CharSequence input = s.subSequence(start, start + count);
                        if (hasUnsupportedChars(input.toString())) {
                            reverting = true;
                            // The current activity is cast to BaseActivity, so it must be one for
                            // the message to show.
                            BaseActivity baseActivity = (BaseActivity) AppState.currentActivity;
                            baseActivity.statusHelper.show(AppState.resources.getString(R.string.not_surport));
                            // Restores the whole text from before the edit, so the entire
                            // insertion is dropped and not just the rejected chars.
                            setText(lastText);
                            CharSequence text = getText();
                            if (text instanceof Spannable) {
                                Spannable spanText = (Spannable) text;
                                // Puts the cursor at the end of the restored text.
                                Selection.setSelection(spanText, text.length());
                            }
                        }
                    }
                } else {
                    reverting = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Returns true on the first rejected char; an empty string gives false.
     */
    public static boolean hasUnsupportedChars(String str) {
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (!isValidChar(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rejects surrogate halves 0xD800–0xDFFF, 0xFFFE, 0xFFFF, and control chars below 0x20 other
     * than null, tab, LF and CR.
     */
    private static boolean isValidChar(char c) {
        return c == 0x0 // Null
                || c == 0x9 // Horizontal tab
                || c == 0xA // Newline (line feed)

                || c == 0xD // Carriage return

                || (c >= 0x20 && c <= 0xD7FF)

                || (c >= 0xE000 && c <= 0xFFFD) // w/o surrogate chars

                || (c >= 0x10000 && c <= 0x10FFFF);
    }

}
