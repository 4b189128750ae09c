/*
 * A full-screen chat dialog that sends typed text, one of seven preset phrases or one of thirty
 * emoji names. Every send path first passes checkChatAllowed, then sends a broadcast message
 * through NetFacade, dispatches a local "COMMAND_ANCHOR_SELF_CHAT" event with the same text and
 * stamps lastChatTime. A global-layout listener, attached in show and detached in cancel, compares
 * the root layout with the visible window frame to keep keyboardVisible current. onClick reads
 * keyboardVisible to decide whether a button hides the keyboard or toggles a panel or closes the
 * dialog. show sets the input hint from the same three conditions that checkChatAllowed tests, in
 * the same order.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.ca.dg.adapter.FaceAdapter;
import com.game.dg.app.AppState;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.command.Event;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.view.custom.other.EmojiEditText;

public class LiveChatDialog extends FullScreenDialog implements View.OnClickListener {
    private EmojiEditText chatMsgEdit;
    private RecyclerView recycler;
    private FaceAdapter emojiAdapter;
    private ImageView faceButton;
    private RelativeLayout allLayout;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private InputMethodManager inputMethodManager;
    private TextView sendButton;
    private TextView hotWord1, hotWord2, hotWord3, hotWord4, hotWord5, hotWord6, hotWord7;
    private ImageView hotWordButton;
    private ImageView tipImage;
    private ImageView chatSwitch;
    private TextView otherButton;
    /**
     * Written only by the global layout listener; onClick reads it to choose between hiding the
     * keyboard and acting on a panel or the dialog.
     */
    boolean keyboardVisible;
    LinearLayout hotWords;

    /**
     * Stays -1 until the first successful send, then holds System.currentTimeMillis() from the
     * latest emoji, preset or typed message that went out.
     */
    private long lastChatTime = -1;

    /**
     * Index-aligned with phizNames: the adapter position of a tapped emoji indexes both arrays, so
     * both must keep the same length (30) and order.
     */
    private int[] phizDrawables = new int[]{
            R.drawable.pphiz_01,
            R.drawable.pphiz_02,
            R.drawable.pphiz_03,
            R.drawable.pphiz_04,
            R.drawable.pphiz_05,
            R.drawable.pphiz_06,
            R.drawable.pphiz_07,
            R.drawable.pphiz_08,
            R.drawable.pphiz_09,
            R.drawable.pphiz_10,
            R.drawable.pphiz_11,
            R.drawable.pphiz_12,
            R.drawable.pphiz_13,
            R.drawable.pphiz_14,
            R.drawable.pphiz_15,
            R.drawable.pphiz_16,
            R.drawable.pphiz_17,
            R.drawable.pphiz_18,
            R.drawable.pphiz_19,
            R.drawable.pphiz_20,
            R.drawable.pphiz_21,
            R.drawable.pphiz_22,
            R.drawable.pphiz_23,
            R.drawable.pphiz_24,
            R.drawable.pphiz_25,
            R.drawable.pphiz_26,
            R.drawable.pphiz_27,
            R.drawable.pphiz_28,
            R.drawable.pphiz_29,
            R.drawable.pphiz_30};

    private String[] phizNames = new String[]{
            "phiz_1",
            "phiz_2",
            "phiz_3",
            "phiz_4",
            "phiz_5",
            "phiz_6",
            "phiz_7",
            "phiz_8",
            "phiz_9",
            "phiz_10",
            "phiz_11",
            "phiz_12",
            "phiz_13",
            "phiz_14",
            "phiz_15",
            "phiz_16",
            "phiz_17",
            "phiz_18",
            "phiz_19",
            "phiz_20",
            "phiz_21",
            "phiz_22",
            "phiz_23",
            "phiz_24",
            "phiz_25",
            "phiz_26",
            "phiz_27",
            "phiz_28",
            "phiz_29",
            "phiz_30"};
    /* Preset quick chat phrases */
    String[] hotWordTexts = new String[]{
            "\u4eca\u5929\u8d62\u94b1\u4e86\uff0c\u5f00\u5fc3",
            "\u62dc\u62dc\u4e86\uff0c\u5404\u4f4d",
            "23333333",
            "666666",
            "\u6765\u4e2a\u5e84",
            "\u6765\u4e2a\u95f2",
            "\u77ac\u95f4\u7206\u70b8"};
    /**
     * Cast to BaseActivity in checkChatAllowed to reach its statusHelper, so the dialog must be
     * built with such an activity as its context.
     */
    private Context activityContext;


    /**
     * hasTip picks the layout that holds the tip image; without it tipImage stays null, which
     * setTipClickListener checks before use.
     */
    public LiveChatDialog(Context context, boolean hasTip) {
        super(context, R.style.chat_dialog);
        activityContext = context;
        if (hasTip) {
            setContentView(R.layout.fragment_live_chat_);
            tipImage = (ImageView) findViewById(R.id.tip);
        } else {
            setContentView(R.layout.fragment_live_chat_1);
        }
        initViews();
    }

    public void setTipClickListener(View.OnClickListener listener) {
        if (tipImage != null) {
            tipImage.setOnClickListener(listener);
        }
    }

    /**
     * Must run after setContentView, since every field here comes from findViewById on the chosen
     * layout.
     */
    private void initViews() {
        allLayout = (RelativeLayout) findViewById(R.id.all);
        chatMsgEdit = (EmojiEditText) findViewById(R.id.chat_msg_edit);
        sendButton = (TextView) findViewById(R.id.send);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        otherButton = (TextView) findViewById(R.id.other);
        chatSwitch = (ImageView) findViewById(R.id.chat_switch);
        hotWordButton = (ImageView) findViewById(R.id.hot_word_bt);
        hotWords = (LinearLayout) findViewById(R.id.hot_words);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);
        emojiAdapter = new FaceAdapter(phizDrawables, getContext());
        recycler.setAdapter(emojiAdapter);
        faceButton = (ImageView) findViewById(R.id.face);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        chatSwitch.setOnClickListener(this);
        otherButton.setOnClickListener(this);
        hotWordButton.setOnClickListener(this);
        faceButton.setOnClickListener(this);
        hotWords.setOnClickListener(this);

        hotWord1 = (TextView) findViewById(R.id.words1);
        hotWord2 = (TextView) findViewById(R.id.words2);
        hotWord3 = (TextView) findViewById(R.id.words3);
        hotWord4 = (TextView) findViewById(R.id.words4);
        hotWord5 = (TextView) findViewById(R.id.words5);
        hotWord6 = (TextView) findViewById(R.id.words6);
        hotWord7 = (TextView) findViewById(R.id.words7);
        emojiAdapter.setOnFaceClickListener(new FaceAdapter.OnFaceClickListener() {
            @Override
            public void onFaceClick(View view, int position) {
                // A refused send still hides the emoji list, so the panel closes whether or not
                // the message went out.
                if (!checkChatAllowed()) {
                    recycler.setVisibility(View.INVISIBLE);
                    return;
                }
                NetFacade.sendMessage(ProtoMessages.buildBroadcastMessage(phizNames[position]));
                EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_SELF_CHAT", 0, 0, phizNames[position]));
                recycler.setVisibility(View.INVISIBLE);
                lastChatTime = System.currentTimeMillis();
            }
        });
        // Runs on every layout pass while attached; when the keyboard appears the hot-word panel
        // is hidden and the switch icon changes, and when it goes the icon changes back.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (isKeyboardShown(allLayout)) {
                    keyboardVisible = true;
                    chatSwitch.setBackgroundResource(R.drawable.chat_key_down);
                    hotWords.setVisibility(View.INVISIBLE);
                } else {
                    keyboardVisible = false;
                    chatSwitch.setBackgroundResource(R.drawable.chat_close);
                }
            }
        };
        // One handler serves the send button and the seven hot-word views, told apart by view id:
        // send takes and clears the edit field, any other view is a TextView whose own text is
        // sent and the hot-word panel is closed.
        setQuickWordListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkChatAllowed()) {
                    return;
                }
                String message = null;
                if (v.getId() != R.id.send) {
                    message = ((TextView) v).getText().toString();
                    hideHotWords();
                } else {
                    message = chatMsgEdit.getText().toString();
                    chatMsgEdit.setText("");
                }
                // Whitespace-only input such as "   " trims to empty and is not sent, though the
                // edit field has already been cleared.
                if (!message.trim().isEmpty()) {
                    NetFacade.sendMessage(ProtoMessages.buildBroadcastMessage(message));
                    EventCenter.dispatchEvent(new Event("COMMAND_ANCHOR_SELF_CHAT", 0, 0, message));
                    lastChatTime = System.currentTimeMillis();
                }
            }
        });


    }

    /**
     * Three gates in order, the first failure showing its message and returning false: currency
     * name "TEST", AppState.paused false, then enableChat null or 0. For example a member with
     * enableChat 1 while AppState.paused is false gets the not_bet_cant_chat message.
     */
    private boolean checkChatAllowed() {
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            ((BaseActivity) activityContext).statusHelper.showMessage(AppState.resources.getString(R.string.cant_use));
            return false;
        }
        if (!AppState.paused) {
            ((BaseActivity) activityContext).statusHelper.showMessage(AppState.resources.getString(R.string.not_bet_cant_chat));
            return false;
        }
        if (AppState.getMemberInit().getMember().getEnableChat() == null || AppState.getMemberInit().getMember().getEnableChat() == 0) {
            ((BaseActivity) activityContext).statusHelper.showMessage(AppState.resources.getString(R.string.cant_chat_));
            return false;
        }

        return true;
    }

    /**
     * Example: with density 2.0 the threshold is 200 px; if the root bottom is 1920 and the
     * visible frame bottom is 1100, heightDiff is 820, above 200, so the keyboard counts as shown.
     */
    private boolean isKeyboardShown(View rootView) {
		/* the soft keyboard counts as shown when it covers more than 100dp */
        final int SOFT_KEYBOARD_MIN_HEIGHT = 100;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        /* heightDiff = part of the view below the visible frame */
        int heightDiff = rootView.getBottom() - r.bottom;
        /* Threshold size: dp to pixels, multiply with display density */
        boolean isKeyboardShown = heightDiff > SOFT_KEYBOARD_MIN_HEIGHT * dm.density;

        return isKeyboardShown;
    }

    /**
     * Public, so a caller can replace the handler set by initViews on all eight views, the send
     * button included.
     */
    public void setQuickWordListener(View.OnClickListener listener) {
        sendButton.setOnClickListener(listener);
        hotWord1.setOnClickListener(listener);
        hotWord2.setOnClickListener(listener);
        hotWord3.setOnClickListener(listener);
        hotWord4.setOnClickListener(listener);
        hotWord5.setOnClickListener(listener);
        hotWord6.setOnClickListener(listener);
        hotWord7.setOnClickListener(listener);
    }

    /**
     * Detaching the listener here keeps keyboard tracking active only while the dialog is showing;
     * both panels are hidden because show does not reset them.
     */
    @Override
    public void cancel() {
        super.cancel();
        allLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        recycler.setVisibility(View.INVISIBLE);
        hotWords.setVisibility(View.INVISIBLE);
    }

    /**
     * The listener is attached on each show, matching its removal in cancel; the hint checks run
     * in checkChatAllowed's order but show no messages, and the first failing check returns early
     * with its hint.
     */
    @Override
    public void show() {
        super.show();
        allLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if ("TEST".equals(AppState.getMemberInit().getMember().getCurrencyName())) {
            chatMsgEdit.setHint(AppState.resources.getString(R.string.cant_use));
            return;
        }
        if (!AppState.paused) {
            chatMsgEdit.setHint(AppState.resources.getString(R.string.not_bet_cant_chat));
            return;
        }
        if (AppState.getMemberInit().getMember().getEnableChat() == null || AppState.getMemberInit().getMember().getEnableChat() == 0) {
            chatMsgEdit.setHint(AppState.resources.getString(R.string.cant_chat_));
        }else{
            chatMsgEdit.setHint(AppState.resources.getString(R.string.input_your_content));
        }
    }

    /**
     * The face button toggles the emoji list; chat_switch and other both hide the keyboard if it
     * is up, otherwise close the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.face:
                if (recycler.getVisibility() != View.VISIBLE) {
                    recycler.setVisibility(View.VISIBLE);
                } else {
                    recycler.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.hot_word_bt:
                // With the keyboard down the hot-word panel toggles; with it up the keyboard is
                // hidden and the panel forced visible.
                if (!keyboardVisible) {
                    if (hotWords.getVisibility() != View.VISIBLE) {
                        hotWords.setVisibility(View.VISIBLE);
                    } else {
                        hotWords.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // toggleSoftInput flips the keyboard's state, so this hides it only because
                    // keyboardVisible says it is currently up.
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    hotWords.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.chat_switch:
                if (keyboardVisible) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    cancel();
                }
                break;
            case R.id.other:
                if (keyboardVisible) {
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    cancel();
                }
                break;
        }
    }

    public void hideHotWords() {
        hotWords.setVisibility(View.INVISIBLE);
    }

    /**
     * Drops every view, listener and context reference; after this, show, cancel and the click
     * handlers would throw NullPointerException, so it belongs after the dialog's last use.
     */
    public void releaseViews() {
        chatMsgEdit = null;
        recycler = null;
        emojiAdapter = null;
        faceButton = null;
        allLayout = null;
        layoutListener = null;
        inputMethodManager = null;
        sendButton = null;
        tipImage = null;
        hotWordButton = null;
        chatSwitch = null;
        otherButton = null;
        hotWord1 = null;
        hotWord2 = null;
        hotWord4 = null;
        hotWord3 = null;
        hotWord5 = null;
        hotWord6 = null;
        hotWord7 = null;
        hotWords = null;
        activityContext = null;
    }
}
