/*
 * Static helpers for an Android app: screen, resource and unit lookups read through
 * App.getAppContext(), lifecycle checks for activities and fragments, number-to-text formatting,
 * and 3DES encryption. The three DecimalFormat fields are configured once in the static block and
 * then shared by every formatting call. Both encrypt overloads run the cipher, then pass the bytes
 * to the nested Base642 codec. Base642 builds its lookup tables once in its own static block, and
 * encode and decode both read them.
 */
package com.ca.http.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.game.dg.app.App;
import com.game.dg.app.AppState;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class Utils {
    private static final String UTF8_NAME = "UTF-8";

    /**
     * All three formats round toward negative infinity and drop trailing zeros, so 3.456 gives
     * "3.45", 2.50 gives "2.5" and -1.234 gives "-1.24". DecimalFormat is not synchronized, so
     * using these shared instances from several threads at once needs outside locking. They are
     * public and mutable, so changing one here changes it for every caller.
     */
    public static DecimalFormat twoDecimalFormat = new DecimalFormat("#.##");
    public static DecimalFormat oneDecimalFormat = new DecimalFormat("#.#");
    public static DecimalFormat wholeNumberFormat = new DecimalFormat("#");
    /**
     * Forces '.' as the decimal separator whatever the default locale is. Without it, a locale
     * that uses ',' would format 3.45 as "3,45".
     */
    private static DecimalFormatSymbols decimalSymbols = new DecimalFormatSymbols();

    static {
        decimalSymbols.setDecimalSeparator('.');
        twoDecimalFormat.setDecimalFormatSymbols(decimalSymbols);
        twoDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        oneDecimalFormat.setDecimalFormatSymbols(decimalSymbols);
        oneDecimalFormat.setRoundingMode(RoundingMode.FLOOR);
        wholeNumberFormat.setDecimalFormatSymbols(decimalSymbols);
        wholeNumberFormat.setRoundingMode(RoundingMode.FLOOR);
    }

    /**
     * 给定的{@code obj}为{@code null}时，抛出一个{@code NullPointerException}异常。
     *
     * @param obj     进行判空的对象
     * @param message 当{@code obj}为{@code null}时，抛出空指针异常的提示消息
     * @param <T>     对象类型
     * @return 返回{@code obj}本身
     * @throws NullPointerException 当{@code obj}为{@code null}时
     */
    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * True for null, for "" and for text made only of characters that trim() removes, such as "
     * \t".
     */
    public static boolean isBlank(CharSequence s) {
        return TextUtils.isEmpty(s) || s.toString().trim().isEmpty();
    }

    /**
     * 返回屏宽（px）
     */
    public static int getScreenWidth() {
        return App.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * 将dp转换为px
     *
     * @param dpValue
     * @return int   px
     */
    public static int dpToPx(float dpValue) {
        // The result is rounded to the nearest pixel. At density 2.0, 24dp gives 48px, and at
        // density 1.5, 1dp gives 1.5, which rounds to 2px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                App.getAppContext().getResources().getDisplayMetrics()));
    }

    /**
     * 用于获取状态栏的高度。使用Resource对象获取
     *
     * @return 返回状态栏高度的像素值。
     */
    public static int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the system dimension is absent, and looking up 0 throws
        // NotFoundException. In that case the 24dp fallback is used, which is 72px at density 3.0.
        int resourceId = App.getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        try {
            result = App.getAppContext().getResources().getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            result = dpToPx(24);
        }
        return result;
    }

    /**
     * 用于获取标题栏高度。未确定id，找不到资源时返回56dp
     *
     * @return 返回标题栏高度的像素值。
     */
    public static int getActionBarHeight() {
        // A resource id of 0 is looked up here. Whenever that lookup throws NotFoundException, the
        // result is 56dp converted through dpToPx.
        int id = 0;
        int result;
        try {
            result = App.getAppContext().getResources().getDimensionPixelSize(id);
        } catch (Resources.NotFoundException e) {
            result = dpToPx(56);
        }
        return result;
    }

    @ColorInt
    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(App.getAppContext(), resId);
    }

    public static LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(App.getAppContext());
    }

    /**
     * @return 页面是否被销毁
     */
    public static boolean isActivityDestroyed(Activity activity) {
        // isDestroyed exists only from API 17. On older platforms the answer is the negation of
        // ActivityStack.isAlive for this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isDestroyed();
        } else {
            return !com.game.dg.app.ActivityStack.isAlive(activity);
        }
    }

    /**
     * Dialog显示时总是弹出输入法
     *
     * @param dialog
     */
    public static void keepSoftInputVisible(Dialog dialog) {
        if (dialog != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * 隐藏软件盘
     */
    public static void hideSoftInput(View view) {
        if (view != null) {
            // Uses the application context rather than the view's context. Passing flag 0 hides
            // the keyboard with no extra conditions.
            InputMethodManager imm = (InputMethodManager) App.getAppContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public static View inflate2(@LayoutRes int resId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(App.getAppContext()).inflate(resId, parent, attachToRoot);
    }

    public static View inflate3(@LayoutRes int resId, ViewGroup parent) {
        // A non-null parent is also the attach target, so the inflated view is added to it. A null
        // parent inflates a detached view.
        return inflate2(resId, parent, parent != null);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(App.getAppContext(), resId);
    }

    public static void setBackground(View targetView, Drawable drawable) {
        if (targetView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            targetView.setBackground(drawable);
        } else {
            // Platform is earlier than Jelly Bean
            targetView.setBackgroundDrawable(drawable);
        }
    }

    public static boolean isActivityAlive(Activity ctx) {
        // Short-circuit order matters: the null check runs first, so isFinishing and
        // isActivityDestroyed never see null.
        return ctx != null && !ctx.isFinishing() && !isActivityDestroyed(ctx);
    }

    public static boolean isFragmentActive(Fragment fragment) {
        // Requires the fragment to be visible and not being removed, and its host activity to pass
        // isActivityAlive. A detached fragment has a null activity, which isActivityAlive rejects.
        return fragment != null && fragment.isVisible() && !fragment.isRemoving() && isActivityAlive(fragment.getActivity());
    }

    public static boolean isFragmentUserVisible(Fragment fragment) {
        return isFragmentActive(fragment) && fragment.getUserVisibleHint();
    }

    public static String getString2(@StringRes int resId) {
        return App.getAppContext().getString(resId);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static float pxToDp(int pxValue) {
        // Plain division with no rounding, so 90px at density 3.0 gives 30.0 and 100px at 3.0
        // gives 33.333….
        final float scale = App.getAppContext().getResources().getDisplayMetrics().density;
        return (pxValue / scale);
    }

    /**
     * 通知栏权限是否打开
     */
    public static boolean areNotificationsEnabled2() {
        return NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled();
    }

    /**
     * @return 手机屏幕高度的像素值
     */
    public static int getScreenHeight() {
        return App.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static String describeActivity(Activity activity) {
        final String description;
        if (activity == null) {
            description = "the activity == null";
        } else {
            description = activity.getClass().getSimpleName() + "(" + activity.hashCode() + ")";
        }
        return description;
    }

    public static String describeObject(Object object) {
        final String description;
        if (object == null) {
            description = "(null)";
        } else {
            description = "(class:" + object.getClass().getSimpleName() + ";hashcode:" + object.hashCode() + ")";
        }
        return description;
    }

    public static int getOrientation() {
        return App.getAppContext().getResources().getConfiguration().orientation;
    }

    public static boolean isLandscape() {
        // The configuration can also report ORIENTATION_UNDEFINED, so isLandscape and isPortrait
        // may both be false.
        return getOrientation() == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isPortrait() {
        return getOrientation() == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Accepts only the ASCII digits 0-9 and checks from the last character to the first. "123" is
     * true, while "-1", "1.5" and "+7" are false. " 12" is also false: trimming only guards
     * against all-blank input, and the space still fails the digit test.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.trim().length() == 0) {
            return false;
        }
        final int max = str.length();
        for (int i = max - 1; i >= 0; --i) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是不是开发模式
     */
    public static boolean isDebuggable(Context context) {
        // Any exception, such as a null context, is reported as not debuggable rather than thrown.
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static String getAmount(double amount) {
        return twoDecimalFormat.format(amount);
    }

    public static String formatOneDecimal(double amount) {
        return oneDecimalFormat.format(amount);
    }

    /**
     * The float is widened to double first, so 2.3f becomes 2.29999995…, and flooring to two
     * places gives "2.29".
     */
    public static String getAmount(float amount) {
        return twoDecimalFormat.format(amount);
    }

    /**
     * Values strictly above 10000 lose all decimals: 12345.67 gives "12345". 10000 itself and
     * smaller values keep one floored decimal: 9999.99 gives "9999.9".
     */
    public static String getAmountOne(double aDouble) {
        if (aDouble > 10000) {
            return wholeNumberFormat.format(aDouble);
        }
        return oneDecimalFormat.format(aDouble);
    }


    /**
     * Counts exact char matches. countChar("a,b,c", ',') returns 2, and a null string returns 0.
     */
    public static int countChar(String str, char c) {
        if (str == null) return 0;
        int count = 0;
        char[] csToken = str.toCharArray();
        for (int i = 0; i < csToken.length; i++) {
            if (csToken[i] == c) {
                count++;
            }
        }
        return count;
    }

    /**
     * 3DES(ECB)加密后Base64编码，失败时返回空字符串
     */
    public static String encrypt(String str) {
        // Every failure returns "" instead of throwing, with the stack trace printed. This
        // includes a null str and a key shorter than the 24 bytes that DESedeKeySpec requires.
        String result = "";
        try {
            SecureRandom sr = new SecureRandom();
            // getBytes() with no argument uses the platform default charset. DESedeKeySpec reads
            // the first 24 bytes of the result.
            DESedeKeySpec dks = new DESedeKeySpec(AppState.noteA.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
            // ECB takes no IV, so the same text and key always give the same ciphertext. The
            // SecureRandom argument does not change this.
            cipher.init(Cipher.ENCRYPT_MODE, key, sr);
            byte[] encrypt = cipher.doFinal(str.getBytes("UTF-8"));
            // PKCS5 padding makes the ciphertext a multiple of 8 bytes: "abc" becomes 8 bytes,
            // which encode turns into 12 characters ending in "=". Base642 output carries a
            // trailing '\n', so callers receive that newline as well.
            result = Base642.encode(encrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 使用指定密钥进行3DES(ECB)加密后Base64编码，失败时返回空字符串
     */
    public static String encrypt(String str, String pkey) {
        // Same steps as the single-argument overload, but the key bytes come from pkey. A null
        // pkey throws NullPointerException, which is caught, so the method returns "".
        String result = "";
        try {
            SecureRandom sr = new SecureRandom();
            DESedeKeySpec dks = new DESedeKeySpec(pkey.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey key = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, sr);
            byte[] encrypt = cipher.doFinal(str.getBytes("UTF-8"));
            result = Base642.encode(encrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * A standalone Base64 codec. encode emits a newline after every 76 characters and one at the
     * very end. decode ignores spaces, tabs, CR and LF and returns null for malformed input.
     */
    public static class Base642 {
        private static final int BITS_PER_BYTE = 8;
        private static final int BITS_PER_BLOCK = 24;
        private static final int BITS_PER_TWO_BYTES = 16;
        private static final int BITS_PER_CHAR = 6;
        private static final int CHARS_PER_BLOCK = BITS_PER_BLOCK / BITS_PER_CHAR;
        private static final boolean CHUNKED = false;
        private static final char[] ENCODE_TABLE;
        private static final byte[] DECODE_TABLE;
        private static final int DECODE_TABLE_SIZE = 0xff;
        private static final int ALPHABET_LENGTH = (1 << BITS_PER_CHAR);
        /**
         * Masks bits 7 and up. A byte widened to int has these set exactly when it is negative, so
         * the test picks the sign-correcting branch in the shift expressions below.
         */
        private static final int BYTE_SIGN_BIT = 0xffffff80;
        private static final char PAD_CHAR = '=';

        static {
            // Every slot starts as (byte) 0xff, which is -1. isAlphabetChar treats -1 as "not a
            // Base64 letter".
            DECODE_TABLE = new byte[DECODE_TABLE_SIZE];
            for (int i = 0; i < DECODE_TABLE_SIZE; i++) {
                DECODE_TABLE[i] = (byte) 0xff;
            }
            // Fills the standard alphabet values: 'A'-'Z' map to 0-25, 'a'-'z' to 26-51 and
            // '0'-'9' to 52-61. '+' and '/' are then set to 62 and 63.
            for (int i = 'Z'; i >= 'A'; i--) {
                DECODE_TABLE[i] = (byte) (i - 'A');
            }
            for (int i = 'z'; i >= 'a'; i--) {
                DECODE_TABLE[i] = (byte) (i - 'a' + 26);
            }
            for (int i = '9'; i >= '0'; i--) {
                DECODE_TABLE[i] = (byte) (i - '0' + 52);
            }
            DECODE_TABLE['+'] = 62;
            DECODE_TABLE['/'] = 63;
            // ENCODE_TABLE is the inverse of DECODE_TABLE, holding 64 characters indexed by 6-bit
            // value.
            ENCODE_TABLE = new char[ALPHABET_LENGTH];
            for (int i = 0; i <= 25; i++) {
                ENCODE_TABLE[i] = (char) ('A' + i);
            }
            for (int i = 26, j = 0; i <= 51; i++, j++) {
                ENCODE_TABLE[i] = (char) ('a' + j);
            }
            for (int i = 52, j = 0; i <= 61; i++, j++) {
                ENCODE_TABLE[i] = (char) ('0' + j);
            }
            ENCODE_TABLE[62] = '+';
            ENCODE_TABLE[63] = '/';
        }

        /**
         * The char indexes DECODE_TABLE directly, so the check is one array read compared with the
         * -1 fill value.
         */
        protected static boolean isAlphabetChar(char c) {
            return DECODE_TABLE[c] != -1;
        }

        protected static boolean isBase64Char(char c) {
            return isWhitespace(c) || isPad(c) || isAlphabetChar(c);
        }

        /**
         * Returns null for null input and "" for an empty array. Otherwise each 3 bytes become 4
         * characters, and the encoder pads the last group with '='. For example, 0x4D 0x61 0x6E
         * ("Man") encodes to "TWFu".
         */
        public static String encode(byte[] bArray) {
            if (bArray == null) {
                return null;
            }
            int bits = bArray.length * BITS_PER_BYTE;
            if (bits == 0) {
                return "";
            }
            // Output groups are counted, not bytes. Two bytes give 16 bits, remainder 16, so 0
            // full groups plus 1 partial group make 1 group.
            int bitRemainder = bits % BITS_PER_BLOCK;
            int characters = (bits / BITS_PER_BLOCK) + ((bitRemainder != 0) ? 1 : 0);
            // 每19组（76个字符）换一行，结尾也带换行
            int blocks = (characters - 1) / 19 + 1;
            char[] result = new char[characters * 4 + blocks];

            int iIndex = 0;
            int oIndex = 0;
            int blocksThisMultiLine = 0;
            // Writes every line except the last, 19 groups and a '\n' each. blocksThisMultiLine
            // records how many full groups were consumed, so the next loop resumes after them.
            for (int j = 0; j < (blocks - 1); j++) {
                for (int k = 0; k < 19; k++) {
                    byte byteA = bArray[iIndex++];
                    byte byteB = bArray[iIndex++];
                    byte byteC = bArray[iIndex++];

                    byte aLow = (byte) (byteA & 0x3);
                    byte bLow = (byte) (byteB & 0xf);

                    // A negative byte sign-extends when shifted. XOR with 0xc0, 0xf0 or 0xfc
                    // clears the copied sign bits, so after the byte cast c1, c2 and c3 equal an
                    // unsigned shift. For 0x80, -128 >> 2 is 0xFFFFFFE0, XOR 0xc0 gives 0x…20, and
                    // the cast leaves 32.
                    byte c1 = (byte) ((byteA & BYTE_SIGN_BIT) == 0 ? byteA >> 2 : (byteA >> 2) ^ 0xc0);
                    byte c2 = (byte) ((byteB & BYTE_SIGN_BIT) == 0 ? byteB >> 4 : (byteB >> 4) ^ 0xf0);
                    byte c3 = (byte) ((byteC & BYTE_SIGN_BIT) == 0 ? byteC >> 6 : (byteC >> 6) ^ 0xfc);

                    result[oIndex++] = ENCODE_TABLE[c1];
                    // Joins the 2 low bits of the first byte with the 4 high bits of the second.
                    // For "Man": aLow = 1 and c2 = 6, so 6 | 16 = 22, which is 'W'. The third
                    // index is 1<<2 | 1 = 5 ('F'), and 0x6E & 0x3f = 46 ('u').
                    result[oIndex++] = ENCODE_TABLE[c2 | (aLow << 4)];
                    result[oIndex++] = ENCODE_TABLE[(bLow << 2) | c3];
                    result[oIndex++] = ENCODE_TABLE[byteC & 0x3f];
                    blocksThisMultiLine++;
                }
                result[oIndex++] = '\n';
            }

            // Finishes the remaining full 3-byte groups on the last line, up to the number of
            // whole 24-bit blocks in the input.
            for (int i = blocksThisMultiLine; i < (bits / BITS_PER_BLOCK); i++) {
                byte byteA = bArray[iIndex++];
                byte byteB = bArray[iIndex++];
                byte byteC = bArray[iIndex++];

                byte aLow = (byte) (byteA & 0x3);
                byte bLow = (byte) (byteB & 0xf);

                byte c1 = (byte) ((byteA & BYTE_SIGN_BIT) == 0 ? byteA >> 2 : (byteA >> 2) ^ 0xc0);
                byte c2 = (byte) ((byteB & BYTE_SIGN_BIT) == 0 ? byteB >> 4 : (byteB >> 4) ^ 0xf0);
                byte c3 = (byte) ((byteC & BYTE_SIGN_BIT) == 0 ? byteC >> 6 : (byteC >> 6) ^ 0xfc);

                result[oIndex++] = ENCODE_TABLE[c1];
                result[oIndex++] = ENCODE_TABLE[c2 | (aLow << 4)];
                result[oIndex++] = ENCODE_TABLE[(bLow << 2) | c3];
                result[oIndex++] = ENCODE_TABLE[byteC & 0x3f];
            }

            // Handles the 1 or 2 leftover bytes. A remainder of 0 means every byte has already
            // been written.
            switch (bitRemainder) {
                // A single leftover byte gives two characters and "==". 0x4D gives 'T', then 1<<4
                // = 16 gives 'Q', so the output is "TQ==".
                case BITS_PER_BYTE:
                    byte b1 = bArray[iIndex];
                    byte bL = (byte) (b1 & 0x3);
                    byte bJ = (byte) ((b1 & BYTE_SIGN_BIT) == 0 ? b1 >> 2 : (b1 >> 2) ^ 0xc0);
                    result[oIndex++] = ENCODE_TABLE[bJ];
                    result[oIndex++] = ENCODE_TABLE[bL << 4];
                    result[oIndex++] = PAD_CHAR;
                    result[oIndex++] = PAD_CHAR;
                    break;
                // Two leftover bytes give three characters and one '='. The last character holds
                // the low 4 bits of the second byte shifted left by 2.
                case BITS_PER_TWO_BYTES:
                    byte bBB1 = bArray[iIndex++];
                    byte bBB2 = bArray[iIndex];
                    byte bLL = (byte) (bBB2 & 0xf);
                    byte bJJ = (byte) (bBB1 & 0x3);

                    byte cc0 = (byte) ((bBB1 & BYTE_SIGN_BIT) == 0 ? bBB1 >> 2 : (bBB1 >> 2) ^ 0xc0);
                    byte cc1 = (byte) ((bBB2 & BYTE_SIGN_BIT) == 0 ? bBB2 >> 4 : (bBB2 >> 4) ^ 0xf0);

                    result[oIndex++] = ENCODE_TABLE[cc0];
                    result[oIndex++] = ENCODE_TABLE[cc1 | (bJJ << 4)];
                    result[oIndex++] = ENCODE_TABLE[bLL << 2];
                    result[oIndex++] = PAD_CHAR;
                    break;
                default:
                    break;
            }

            // Every non-empty result ends with a newline, including output of a single line.
            result[oIndex] = '\n';
            return new String(result);
        }

        /**
         * Returns null for null input, for a non-whitespace length that is not a multiple of 4,
         * for any invalid character, and for padding whose unused bits are not zero.
         * Whitespace-only input returns an empty array.
         */
        public static byte[] decode(String str) {
            if (str == null) {
                return null;
            }
            char[] charArray = str.toCharArray();
            // Compacts the char copy in place, and only the first actualCharacters entries are
            // read after this.
            final int actualCharacters = stripWhitespace(charArray);
            if ((actualCharacters % 4) != 0) {
                return null;
            }
            final int blocks = actualCharacters / 4;
            if (blocks == 0) {
                byte[] empty = new byte[0];
                return empty;
            }

            // Sized for full groups. When padding is found, a shorter array is built from this one
            // instead.
            byte[] result = new byte[3 * blocks];

            int iIndex = 0;
            int oIndex = 0;

            // All groups except the last must be four alphabet characters. '=' here is rejected.
            for (int b = 0; b < blocks - 1; b++) {
                char chA = charArray[iIndex++];
                if (!isAlphabetChar(chA)) {
                    return null;
                }
                char chB = charArray[iIndex++];
                if (!isAlphabetChar(chB)) {
                    return null;
                }
                char chC = charArray[iIndex++];
                if (!isAlphabetChar(chC)) {
                    return null;
                }
                char chD = charArray[iIndex++];
                if (!isAlphabetChar(chD)) {
                    return null;
                }
                byte a = DECODE_TABLE[chA];
                byte bK = DECODE_TABLE[chB];
                byte c = DECODE_TABLE[chC];
                byte d = DECODE_TABLE[chD];
                // Rebuilds 8-bit bytes from 6-bit values. For "TWFu" (19, 22, 5, 46): 19<<2 |
                // 22>>4 = 77, 6<<4 | 5>>2 = 97, and 5<<6 | 46 = 366, which the byte cast truncates
                // to 110, giving "Man".
                result[oIndex++] = (byte) ((a << 2) | (bK >> 4));
                result[oIndex++] = (byte) (((bK & 0xf) << 4) | ((c >> 2) & 0xf));
                result[oIndex++] = (byte) ((c << 6) | d);
            }

            // The last group always needs two alphabet characters before any padding.
            char chA = charArray[iIndex++];
            if (!isAlphabetChar(chA)) {
                return null;
            }
            char chB = charArray[iIndex++];
            if (!isAlphabetChar(chB)) {
                return null;
            }
            byte a = DECODE_TABLE[chA];
            byte bK = DECODE_TABLE[chB];
            char chC = charArray[iIndex++];
            char chD = charArray[iIndex++];

            // 最后一组可能带有一个或两个填充符
            if (!isAlphabetChar(chC) || !isAlphabetChar(chD)) {
                // Two pads are accepted, and so is a non-pad third character followed by one pad.
                // Any other mix that is not four alphabet characters returns null.
                if (!isPad(chC) || !isPad(chD)) {
                    if (!isPad(chC) && isPad(chD)) {
                        byte c = DECODE_TABLE[chC];
                        // With one pad, the third character's 2 low bits must be zero. A third
                        // character that is neither alphabet nor pad reads -1 here, whose low bits
                        // are set, so it is rejected too.
                        if ((c & 0x3) != 0) {
                            return null;
                        } else {
                            byte[] cc = new byte[((blocks - 1) * 3) + 2];
                            System.arraycopy(result, 0, cc, 0, (blocks - 1) * 3);
                            cc[oIndex++] = (byte) ((a << 2) | (bK >> 4));
                            cc[oIndex] = (byte) (((bK & 0xf) << 4) | ((c >> 2) & 0xf));
                            return cc;
                        }
                    } else {
                        return null;
                    }
                } else if ((bK & 0xf) != 0) {
                    return null;
                } else {
                    byte[] cc = new byte[(blocks - 1) * 3 + 1];
                    System.arraycopy(result, 0, cc, 0, (blocks - 1) * 3);
                    cc[oIndex] = (byte) ((a << 2) | (bK >> 4));
                    return cc;
                }
            }
            // Reached only when all four characters of the last group are alphabet characters, so
            // the full 3*blocks array is returned.
            byte c = DECODE_TABLE[chC];
            byte d = DECODE_TABLE[chD];

            result[oIndex++] = (byte) ((a << 2) | (bK >> 4));
            result[oIndex++] = (byte) (((bK & 0xf) << 4) | ((c >> 2) & 0xf));
            result[oIndex++] = (byte) ((c << 6) | d);

            return result;
        }

        /**
         * Decodes and reads the bytes as UTF-8. Returns null when decode rejects the input.
         */
        public static String decodeToString(String base64String) {
            try {
                byte[] decoded = decode(base64String);
                if (decoded == null) {
                    return null;
                }
                return new String(decoded, UTF8_NAME);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Moves every non-whitespace char toward the front of the same array and returns how many
         * were kept. For " a b\n", the array starts with "ab" and 2 is returned. Entries beyond
         * that count are left as they were.
         */
        protected static int stripWhitespace(char array[]) {

            if (array == null) {
                return 0;
            }

            int pos = 0;
            for (char c : array) {
                if (!isWhitespace(c)) {
                    array[pos++] = c;
                }
            }
            return pos;
        }

        /**
         * Only space, CR, LF and tab count as whitespace. Other blank characters are treated as
         * invalid Base64.
         */
        protected static boolean isWhitespace(char c) {
            return c == ' ' || c == '\r' || c == '\n' || c == '\t';
        }

        protected static boolean isPad(char octect) {
            return (octect == PAD_CHAR);
        }
    }
}
