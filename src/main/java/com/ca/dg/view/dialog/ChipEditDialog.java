/*
 * Shows a numeric keypad for entering a custom chip amount and hands a valid value back through
 * the TextCallback. Digit and delete buttons edit the amount text, tracked by inputStarted so the
 * first digit replaces the placeholder prompt. The confirm button validates the value, and tapping
 * the root area closes the dialog. setAmount may be called before showing to edit an existing
 * value.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.http.util.ToastUtil;
import com.ca.dg.view.other.TextCallback;

/**
 * 筹码编辑
 *
 * @Title: ChipEditDialog
 */
public class ChipEditDialog extends FullScreenDialog implements View.OnClickListener {

    /**
     * Nulled after the first accepted amount, so each dialog delivers at most one value.
     */
    TextCallback callback;
    TextView amountText;
    /**
     * False while the text view shows the prompt rather than digits.
     */
    boolean inputStarted = false;
    /**
     * The value passed to setAmount; confirming it unchanged closes the dialog without calling
     * back.
     */
    private String presetAmount = null;

    public ChipEditDialog(Context context, TextCallback callback) {
        super(context, R.style.set_dialog);
        setContentView(R.layout.dialog_chip_edit);
        this.callback = callback;
        amountText = (TextView) findViewById(R.id.edt_amount);
        findViewById(R.id.rl_root).setOnClickListener(this);
        findViewById(R.id.bt_0).setOnClickListener(this);
        findViewById(R.id.bt_1).setOnClickListener(this);
        findViewById(R.id.bt_2).setOnClickListener(this);
        findViewById(R.id.bt_3).setOnClickListener(this);
        findViewById(R.id.bt_4).setOnClickListener(this);
        findViewById(R.id.bt_5).setOnClickListener(this);
        findViewById(R.id.bt_6).setOnClickListener(this);
        findViewById(R.id.bt_7).setOnClickListener(this);
        findViewById(R.id.bt_8).setOnClickListener(this);
        findViewById(R.id.bt_del).setOnClickListener(this);
        findViewById(R.id.bt_9).setOnClickListener(this);
        findViewById(R.id.bt_sure).setOnClickListener(this);
        findViewById(R.id.rl_root).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_0:
                appendDigit("0");
                break;
            case R.id.bt_1:
                appendDigit("1");
                break;
            case R.id.bt_2:
                appendDigit("2");
                break;
            case R.id.bt_3:
                appendDigit("3");
                break;
            case R.id.bt_4:
                appendDigit("4");
                break;
            case R.id.bt_5:
                appendDigit("5");
                break;
            case R.id.bt_6:
                appendDigit("6");
                break;
            case R.id.bt_7:
                appendDigit("7");
                break;
            case R.id.bt_8:
                appendDigit("8");
                break;
            case R.id.bt_9:
                appendDigit("9");
                break;
            case R.id.bt_del:
                deleteDigit();
                break;
            case R.id.bt_sure:
                confirmAmount();
                break;
            case R.id.rl_root:
                cancel();
                break;
            default:
        }
    }

    /**
     * Null is ignored. Marks input as started so digits append to the preset: "20" followed by 5
     * gives "205".
     */
    public void setAmount(String text) {
        if (text == null) return;
        presetAmount = text;
        amountText.setText(text);
        inputStarted = true;
    }

    /**
     * Text is kept only while under 6 characters, so at most five digits fit: "1234" plus "5" is
     * accepted, "12345" plus "6" is refused.
     */
    public void appendDigit(String digit) {
        if (digit == null) return;
        if (!inputStarted) {
            inputStarted = true;
            amountText.setText(digit);
        } else {
            String newText = amountText.getText() + digit;
            if (newText.length() < 6) {
                amountText.setText(newText);
            }
        }
    }

    /**
     * Removing the last digit restores the prompt string and resets inputStarted, so the next
     * digit starts fresh.
     */
    private void deleteDigit() {
        if (!inputStarted) return;
        String text = amountText.getText().toString().trim();
        if (text.isEmpty()) return;
        String newText = text.substring(0, text.length() - 1);
        amountText.setText(newText);
        if (newText.trim().length() == 0) {
            inputStarted = false;
            amountText.setText(R.string.enter1_99999);
        }
    }

    /**
     * parseInt strips leading zeros ("0075" becomes "75") and throws NumberFormatException if the
     * text is not an integer. Values in the fixed standard list are rejected as existing, as are
     * matches with editChip entries 14 to 18; a result of 0 returns silently without closing.
     */
    private void confirmAmount() {
        if (!inputStarted) {
            ToastUtil.show(getContext().getString(R.string.enter1_99999));
            return;
        }
        String text = String.valueOf(Integer.parseInt(amountText.getText().toString().trim()));
        if ("1".equals(text) || "5".equals(text) || "10".equals(text) || "25".equals(text) || "50".equals(text) || "100".equals(text) || "500".equals(text) || "1000".equals(text) || "5000".equals(text) || "10000".equals(text) || "50000".equals(text)) {
            ToastUtil.show(text + AppState.resources.getString(R.string.exist));
        } else if (text.equals(presetAmount)) {
            cancel();
        } else {
            for (int i = 0; i < 5; i++) {
                if (String.valueOf(AppState.getVisibleChips().editChip.get(i + 14)).equals(text)) {
                    ToastUtil.show(text + AppState.resources.getString(R.string.exist));
                    return;
                }
            }

            if (Integer.valueOf(text) <= 0) {
                return;
            }
            // The callback is nulled after use so it fires once; the dialog then closes.
            callback.onText(text);
            callback = null;
            cancel();
        }
    }

}
