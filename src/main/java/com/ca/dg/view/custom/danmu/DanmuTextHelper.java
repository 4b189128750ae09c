/*
 * Turns chat text into styled spans for a scrolling comment overlay. buildPhizSpannable finds
 * emoticon tokens, maps each to one of the bundled drawables through two parallel arrays, and
 * replaces the token with a scaled image span. buildDealerTip builds a two-colour line made of a
 * masked nickname followed by a localized tip string. Both methods are static and keep no state
 * between calls.
 */
package com.ca.dg.view.custom.danmu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.ca.chat.ChatMessage;
import com.ca.dg.R;
import com.ca.dg.view.custom.other.WinLossView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DanmuTextHelper {

    /**
     * Matches "phiz_" or "Phiz_" followed by one or two digits; callers compile it
     * case-insensitively, so any letter case is found.
     */
    public static String PHIZ_PATTERN = "phiz_[0-9]{1,2}|Phiz_[0-9]{1,2}";
    //表情id
    public static int[] PHIZ_DRAWABLE_IDS = new int[]{
            R.drawable.pphiz_01, R.drawable.pphiz_02, R.drawable.pphiz_03,
            R.drawable.pphiz_04, R.drawable.pphiz_05, R.drawable.pphiz_06,
            R.drawable.pphiz_07, R.drawable.pphiz_08, R.drawable.pphiz_09,
            R.drawable.pphiz_10, R.drawable.pphiz_11, R.drawable.pphiz_12,
            R.drawable.pphiz_13, R.drawable.pphiz_14, R.drawable.pphiz_15,
            R.drawable.pphiz_16, R.drawable.pphiz_17, R.drawable.pphiz_18,
            R.drawable.pphiz_19, R.drawable.pphiz_20, R.drawable.pphiz_21,
            R.drawable.pphiz_22, R.drawable.pphiz_23, R.drawable.pphiz_24,
            R.drawable.pphiz_25, R.drawable.pphiz_26, R.drawable.pphiz_27,
            R.drawable.pphiz_28, R.drawable.pphiz_29, R.drawable.pphiz_30
    };
    //表情标识
    public static String[] PHIZ_NAMES = new String[]{
            "phiz_1", "phiz_2", "phiz_3", "phiz_4", "phiz_5",
            "phiz_6", "phiz_7", "phiz_8", "phiz_9", "phiz_10",
            "phiz_11", "phiz_12", "phiz_13", "phiz_14", "phiz_15",
            "phiz_16", "phiz_17", "phiz_18", "phiz_19", "phiz_20",
            "phiz_21", "phiz_22", "phiz_23", "phiz_24", "phiz_25",
            "phiz_26", "phiz_27", "phiz_28", "phiz_29", "phiz_30"
    };

    /**
     * Returns the text unchanged when no token matches. For "hi phiz_7", the token lowercases to
     * "phiz_7", which is index 6, so pphiz_07 is decoded and laid over characters 3 to 9.
     */
    public static SpannableString buildPhizSpannable(Context context, String content) {
        SpannableString phizcontend = new SpannableString(content);
        Pattern pattern = Pattern.compile(PHIZ_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher m = pattern.matcher(phizcontend);
        while (m.find()) {
            String temp = m.group().toLowerCase();
            int start = m.start();
            // Lowercasing keeps the length of these ASCII tokens, so the span covers exactly the
            // matched characters.
            int end = start + temp.length();
            int index = -1;
            // Tokens the pattern accepts but the names lack, such as "phiz_01" or "phiz_31", leave
            // index at -1 and get no span.
            for (int i = 0; i < PHIZ_NAMES.length; i++) {
                if (temp.equals(PHIZ_NAMES[i])) {
                    index = i;
                }
            }
            if (index >= 0) {
                ImageSpan phizSpan = null;
                Bitmap b0 = BitmapFactory.decodeResource(context.getResources(), PHIZ_DRAWABLE_IDS[index]);
                if (b0 != null) {
                    int w = b0.getWidth();
                    int h = b0.getHeight();
                    // Both sides use the same width-based size, so every emoticon comes out square
                    // whatever the source bitmap's proportions.
                    int nW = AutoUtils.getPercentWidthSize(30);
                    int nH = AutoUtils.getPercentWidthSize(30);
                    Matrix matrix = new Matrix();
                    matrix.postScale(nW / (float) w, nH / (float) h);
                    Bitmap nb = Bitmap.createBitmap(b0, 0, 0, w, h, matrix, true);
                    phizSpan = new ImageSpan(context, nb);
                }
                phizcontend.setSpan(phizSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return phizcontend;
    }

    /**
     * Masks any nickname longer than three characters after whitespace is removed: "player88"
     * becomes "***88". A leading space sits at index 0, the nickname is coloured from index 1, and
     * the tip text takes the second colour right after it.
     */
    public static SpannableStringBuilder buildDealerTip(Context context, ChatMessage chatMessage) {
        String nickName = WinLossView.removeWhitespace(chatMessage.getNickName());
        if (nickName.length() > 3)
            nickName = "***" + nickName.substring(nickName.length() - 2);
        SpannableStringBuilder style = new SpannableStringBuilder(" ");
        style.append(nickName);
        // The offsets use the masked length, so a masked name always spans indices 1 to 6.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#d1af76")), 1, nickName.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        String tip = context.getString(R.string.tip_dealer);
        style.append(tip);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), nickName.length() + 1, nickName.length() + 1 + tip.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return style;
    }

}
