/*
 * Runs a full-screen chat input dialog that sends typed text, face images or canned hot words as
 * barrage messages over the network, and also shows them locally through the supplied barrage
 * adapter. The constructor picks one of two layouts and initViews wires every view. show registers
 * the keyboard layout listener and refreshes the barrage toggle and input hint from AppState.
 * cancel removes that listener and collapses the face and hot-word panels, so the two calls stay
 * paired. The send button and seven hot-word views share one click listener that checks account
 * state, chat permission and a five-second send interval before sending; after release no other
 * method can run without null dereferences.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ca.chat.ChatMessage;
import com.ca.chat.MessageFactory;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.adapter.FaceAdapter;
import com.game.dg.app.AppState;
import com.ca.dg.model.BarrageData;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.view.custom.danmu.DanmakuView;
import com.ca.dg.view.custom.danmu.DanmuTextHelper;
import com.ca.dg.view.custom.other.EmojiEditText;
import com.orient.tea.barragephoto.adapter.BarrageAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 聊天输入框
 *
 * @Title: ChatDialog
 */
public class ChatDialog extends FullScreenDialog implements View.OnClickListener {

    /**
     * Time of the last sent message in milliseconds; starting at -1 makes the first send pass the
     * five-second check, since the current time minus -1 is far above 5000.
     */
    private long lastSendTime = -1;
    private EmojiEditText chatInput;
    private RecyclerView faceRecycler;
    private FaceAdapter faceAdapter;
    private ImageView faceButton;
    private ImageView switchButton;
    private ImageView hotWordButton;
    private RelativeLayout rootLayout;
    /**
     * Created in initViews but attached to the root layout only in show and detached in cancel, so
     * it reports keyboard changes only while the dialog is up.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private InputMethodManager inputManager;
    private TextView otherText;
    private TextView sendText;
    private ImageView tipImage;
    private TextView word1Text;
    private TextView word2Text;
    private TextView word3Text;
    private TextView word4Text;
    private TextView word5Text;
    private TextView word6Text;
    private TextView word7Text;
    protected BarrageAdapter barrageAdapter;
    /**
     * Set by the layout listener from isKeyboardShown; onClick uses it to decide whether the
     * switch, outside-area and hot-word buttons hide the soft keyboard or act on the dialog.
     */
    boolean keyboardVisible;
    LinearLayout hotWordsLayout;
    ToggleButton danmuSwitch;
    protected DanmakuView danmakuView;
    /**
     * Face drawables in display order; the adapter shows them, and a click position indexes both
     * this array and faceNames, so the two must keep the same length and order.
     */
    private int[] faceResIds = new int[]{R.drawable.pphiz_01, R.drawable.pphiz_02, R.drawable.pphiz_03
            , R.drawable.pphiz_04, R.drawable.pphiz_05, R.drawable.pphiz_06, R.drawable.pphiz_07
            , R.drawable.pphiz_08, R.drawable.pphiz_09, R.drawable.pphiz_10, R.drawable.pphiz_11
            , R.drawable.pphiz_12, R.drawable.pphiz_13, R.drawable.pphiz_14, R.drawable.pphiz_15
            , R.drawable.pphiz_16, R.drawable.pphiz_17, R.drawable.pphiz_18, R.drawable.pphiz_19
            , R.drawable.pphiz_20, R.drawable.pphiz_21, R.drawable.pphiz_22, R.drawable.pphiz_23
            , R.drawable.pphiz_24, R.drawable.pphiz_25, R.drawable.pphiz_26, R.drawable.pphiz_27
            , R.drawable.pphiz_28, R.drawable.pphiz_29, R.drawable.pphiz_30};

    /**
     * Text placed under each face's image span; its characters count toward the input length
     * checked before another face is appended.
     */
    private String[] faceNames = new String[]{"phiz_1", "phiz_2", "phiz_3", "phiz_4", "phiz_5"
            , "phiz_6", "phiz_7", "phiz_8", "phiz_9", "phiz_10", "phiz_11", "phiz_12", "phiz_13"
            , "phiz_14", "phiz_15", "phiz_16", "phiz_17", "phiz_18", "phiz_19", "phiz_20", "phiz_21"
            , "phiz_22", "phiz_23", "phiz_24", "phiz_25", "phiz_26", "phiz_27", "phiz_28", "phiz_29", "phiz_30"};

    String[] quickWords = {"今天赢钱了，开心", "拜拜了，各位", "23333333", "666666", "来个庄", "来个闲", "瞬间爆炸"};

    /**
     * Loads the layout with the tip icon when hasTipIcon is true, otherwise the one without it,
     * leaving tipImage null. The context is later cast to BaseActivity to show status messages, so
     * it must be one.
     */
    public ChatDialog(Context context, DanmakuView danmakuView, BarrageAdapter barrageAdapter, boolean hasTipIcon) {
        super(context, R.style.chat_dialog);
        this.context = context;
        if (hasTipIcon) {
            setContentView(R.layout.fragment_chat_);
            tipImage = (ImageView) findViewById(R.id.tip);
        } else {
            setContentView(R.layout.fragment_chat_1);
        }
        this.barrageAdapter = barrageAdapter;
        this.danmakuView = danmakuView;
        initViews();
    }

    /**
     * Does nothing when the dialog was built without the tip icon, because tipImage then stays
     * null.
     */
    public void setTipClickListener(View.OnClickListener listener) {
        if (tipImage != null) {
            tipImage.setOnClickListener(listener);
        }
    }

    /**
     * Binds all views and installs the face, keyboard, send/hot-word and barrage-toggle listeners;
     * the word views must be found before setWordClickListener runs, since it attaches to them.
     */
    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.all);
        chatInput = (EmojiEditText) findViewById(R.id.chat_msg_edit);
        sendText = (TextView) findViewById(R.id.send);
        faceRecycler = (RecyclerView) findViewById(R.id.recycler);
        otherText = (TextView) findViewById(R.id.other);
        switchButton = (ImageView) findViewById(R.id.chat_switch);
        hotWordButton = (ImageView) findViewById(R.id.hot_word_bt);
        hotWordsLayout = (LinearLayout) findViewById(R.id.hot_words);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        faceRecycler.setLayoutManager(layoutManager);
        faceAdapter = new FaceAdapter(faceResIds, getContext());
        faceRecycler.setAdapter(faceAdapter);
        faceButton = (ImageView) findViewById(R.id.face);
        inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        switchButton.setOnClickListener(this);
        otherText.setOnClickListener(this);
        hotWordButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        hotWordsLayout.setOnClickListener(this);

        word1Text = (TextView) findViewById(R.id.words1);
        word2Text = (TextView) findViewById(R.id.words2);
        word3Text = (TextView) findViewById(R.id.words3);
        word4Text = (TextView) findViewById(R.id.words4);
        word5Text = (TextView) findViewById(R.id.words5);
        word6Text = (TextView) findViewById(R.id.words6);
        word7Text = (TextView) findViewById(R.id.words7);

        faceAdapter.setOnFaceClickListener(new FaceAdapter.OnFaceClickListener() {
            @Override
            public void onFaceClick(View view, int pos) {
                // Appends a face only while the current text is at most 13 characters, and face
                // names count too: from an empty field "phiz_10" gives 7, a second 7-character
                // face gives 14, and a third click is ignored.
                if (chatInput.getText().toString().length() <= 13) {
                    Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), faceResIds[pos]);
                    if (bitmap != null) {
                        // 获得图片的宽，高
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // 设置想要的大小
                        int newWidth = AutoUtils.getPercentHeightSizeBigger(30);
                        int newHeight = AutoUtils.getPercentHeightSizeBigger(30);
                        // 计算缩放比例
                        float scaleWidth = ((float) newWidth) / width;
                        float scaleHeight = ((float) newHeight) / height;
                        // 取得想要缩放的matrix参数
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth, scaleHeight);
                        // 得到新的图片
                        Bitmap dstBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                        // The span covers the whole face name, so the field shows the picture
                        // while the underlying text, and hence the sent message, carries the name.
                        ImageSpan imageSpan = new ImageSpan(
                                getContext(), dstBmp);
                        String text = faceNames[pos];
                        SpannableString spannableString = new SpannableString(text);
                        spannableString.setSpan(imageSpan, 0, text.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        chatInput.append(spannableString);
                    }
                }
            }
        });
        // Runs on every layout pass of the root; when the keyboard appears it switches the button
        // icon and hides the hot words, and when it goes away it only restores the icon, leaving
        // hot-word visibility to onClick.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isKeyboardShown(rootLayout)) {
                    keyboardVisible = true;
                    switchButton.setBackgroundResource(R.drawable.chat_key_down);
                    hotWordsLayout.setVisibility(View.INVISIBLE);
                } else {
                    keyboardVisible = false;
                    switchButton.setBackgroundResource(R.drawable.chat_close);
                }
            }
        };
        // Checks run in order: a TEST currency account, then AppState.paused being false, then
        // chat disabled (null or 0), then less than five seconds since the last send; each shows
        // its own status message and sends nothing.
        setWordClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChatMessage chatMessage = null;
                if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
                    ((BaseActivity) context).statusHelper.showMessage(AppState.resources.getString(R.string.cant_use));
                } else if (!AppState.paused) {
                    ((BaseActivity) context).statusHelper.showMessage(AppState.resources.getString(R.string.not_bet_cant_chat));
                } else {
                    Log.i("chat", "AppVariable.getMemberInit().getMember().getEnableChat():" + AppState.getMemberInit().getMember().getEnableChat());
                    if (AppState.getMemberInit().getMember().getEnableChat() != null && AppState.getMemberInit().getMember().getEnableChat() != 0) {
                        if (System.currentTimeMillis() - lastSendTime < 5000) {
                            ((BaseActivity) context).statusHelper.showMessage(AppState.resources.getString(R.string.chat_fast));
                        } else {
                            // The send button uses the typed text, which takeInputMessage clears
                            // even if sending is stopped later; any other view is a hot word and
                            // its own text becomes the message.
                            if (view.getId() == R.id.send) {
                                chatMessage = takeInputMessage();
                            } else {
                                TextView txt = (TextView) view;
                                String word = txt.getText().toString();
                                chatMessage = new ChatMessage(AppState.getMemberInit().getMember().getUsername(), AppState.getMemberInit().getMember().getNickname(), word, false);
                                hideHotWords();
                            }
                            // takeInputMessage returns null for empty input, so an empty send does
                            // nothing and does not restart the five-second interval.
                            if (chatMessage != null) {
                                // With the barrage off the message is dropped after the input was
                                // cleared, and lastSendTime stays unchanged. When on, it goes to
                                // the server with the current max bet, is shown locally in the
                                // own-message color, and only then is the interval restarted.
                                if (AppState.barrageOn) {
                                    chatMessage.setComMessage(false);
                                    NetFacade.sendMessage(MessageFactory.createChatBean(AppState.getMaxBet(), chatMessage.getMessage()));
                                    SpannableString spanText = DanmuTextHelper.buildPhizSpannable(getContext(), chatMessage.getMessage());
                                    barrageAdapter.add(new BarrageData(spanText, R.color.mine_danmu));
                                    lastSendTime = System.currentTimeMillis();
                                }
                            }
                        }
                    } else {
                        ((BaseActivity) context).statusHelper.showMessage(AppState.resources.getString(R.string.cant_chat_));
                    }
                }
            }
        });
        danmuSwitch = (ToggleButton) findViewById(R.id.danmu_switch);
        // Keeps AppState's barrage flag and the danmaku view's visibility in step; the view may be
        // null, in which case only the flag changes.
        danmuSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton toggleButton, boolean isChecked) {
                if (isChecked) {
                    AppState.setBarrageOn(true);
                    if (danmakuView != null) {
                        danmakuView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (danmakuView != null) {
                        danmakuView.setVisibility(View.GONE);
                    }
                    AppState.setBarrageOn(false);
                }
            }
        });
    }

    /**
     * Treats the keyboard as shown when the root's bottom lies more than 100 dp below the visible
     * window frame; at density 3 the limit is 300 px, so an 800 px keyboard counts and a 50 px bar
     * does not.
     */
    private boolean isKeyboardShown(View rootView) {
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        /* Threshold size: dp to pixels, multiply with display density */
        boolean isKeyboardShown = heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * metrics.density;

        return isKeyboardShown;
    }

    /**
     * Clears the field before checking it, so the text is gone whether or not a message results;
     * returns null when nothing was typed.
     */
    public ChatMessage takeInputMessage() {
        String msg = chatInput.getText().toString();
        chatInput.setText("");
        if (msg.length() > 0)
            return new ChatMessage(AppState.getMemberInit().getMember().getUsername(), AppState.getMemberInit().getMember().getNickname(), msg, false);
        return null;
    }

    /**
     * Replaces the listener on the send button and all seven word views at once; initViews has to
     * have found them first.
     */
    public void setWordClickListener(View.OnClickListener clickListener) {
        sendText.setOnClickListener(clickListener);
        word1Text.setOnClickListener(clickListener);
        word2Text.setOnClickListener(clickListener);
        word3Text.setOnClickListener(clickListener);
        word4Text.setOnClickListener(clickListener);
        word5Text.setOnClickListener(clickListener);
        word6Text.setOnClickListener(clickListener);
        word7Text.setOnClickListener(clickListener);
    }

    /**
     * Removes the layout listener that show added and collapses the face and hot-word panels so
     * the next show starts closed. The chat switch and outside area also call this when the
     * keyboard is hidden.
     */
    @Override
    public void cancel() {
        super.cancel();
        rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        faceRecycler.setVisibility(View.INVISIBLE);
        hotWordsLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Adds the layout listener after the window is shown. setChecked fires the toggle's listener
     * only when the state changes, which then syncs the danmaku view too. The hint mirrors the
     * send checks in the same order, so users see why sending would fail.
     */
    @Override
    public void show() {
        super.show();
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if (AppState.barrageOn) {
            danmuSwitch.setChecked(true);
        } else {
            danmuSwitch.setChecked(false);
        }
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            chatInput.setHint(AppState.resources.getString(R.string.cant_use));
        } else if (!AppState.paused) {
            chatInput.setHint(AppState.resources.getString(R.string.not_bet_cant_chat));
        } else {
            Log.i("chat", "AppVariable.getMemberInit().getMember().getEnableChat():" + AppState.getMemberInit().getMember().getEnableChat());
            if (AppState.getMemberInit().getMember().getEnableChat() != null && AppState.getMemberInit().getMember().getEnableChat() != 0) {
                chatInput.setHint(AppState.resources.getString(R.string.input_your_content));
            } else {
                chatInput.setHint(AppState.resources.getString(R.string.cant_chat_));
            }
        }
    }


    /**
     * The chat switch and outside text hide the keyboard when it is up and otherwise close the
     * dialog. The hot-word button toggles the word panel when the keyboard is down, or hides the
     * keyboard and shows the panel when it is up; the layout listener leaves the panel alone as
     * the keyboard goes away. Clicks on the hot-word layout itself match no case and do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_switch:
                if (keyboardVisible) {
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    cancel();
                }
                break;
            case R.id.hot_word_bt:
                if (!keyboardVisible) {
                    if (hotWordsLayout.getVisibility() == View.VISIBLE) {
                        hotWordsLayout.setVisibility(View.INVISIBLE);
                    } else {
                        hotWordsLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    hotWordsLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.other:
                if (keyboardVisible) {
                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    cancel();
                }
                break;
            case R.id.face:
                if (faceRecycler.getVisibility() == View.VISIBLE) {
                    faceRecycler.setVisibility(View.INVISIBLE);
                } else {
                    faceRecycler.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    public void hideHotWords() {
        hotWordsLayout.setVisibility(View.INVISIBLE);
    }

    public void setBarrageAdapter(BarrageAdapter barrageAdapter) {
        this.barrageAdapter = barrageAdapter;
    }

    /**
     * Nulls every view, listener and the context; afterwards show, cancel and the click handlers
     * would dereference null fields, so no other method should run on this dialog.
     */
    public void release() {
        chatInput = null;
        faceRecycler = null;
        faceAdapter = null;
        faceButton = null;
        rootLayout = null;
        layoutListener = null;
        inputManager = null;
        sendText = null;
        tipImage = null;
        hotWordButton = null;
        switchButton = null;
        otherText = null;
        word1Text = null;
        word2Text = null;
        word3Text = null;
        word4Text = null;
        word5Text = null;
        word6Text = null;
        word7Text = null;
        hotWordsLayout = null;
        danmuSwitch = null;
        context = null;
    }

    /**
     * Set in the constructor and cleared by release; the send listener casts it to BaseActivity.
     */
    private Context context;
}
