/*
 * Shows the verification panel for one card of a virtual shoe, looked up by shoe index and
 * position through AppState.getDefaultCards. showCard draws the card and asks the server for its
 * codes. Replies reach onEvent, which stores them on currentCard and dispatches a message whose
 * handler fills in the code fields. The user can check that the SHA-512 hex digest of the shown
 * original code equals the published code. They can also switch to another card through
 * VirPokerSelectDialog, copy either code, or open an external hashing page. The listener added in
 * the constructor and in setCardIndexes is removed in cancel.
 */
package com.ca.dg.view.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.App;
import com.game.dg.app.AppState;
import com.ca.dg.model.VirCard;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.netty.command.EventListener;
import com.ca.dg.util.ProtoMessages;
import com.ca.http.util.CallbackHandler;
import com.ca.http.util.Logger;
import com.ca.http.util.Sha512Util;
import com.ca.http.util.ToastUtil;
import com.ca.http.util.UIHelper;
import com.ca.http.util.Utils;
import com.ca.dg.view.custom.vir.VirPokerView;
import com.ca.dg.view.other.ValueCallback;

public class CheckVirPokerDialog extends FullScreenDialog implements
        View.OnClickListener, EventListener {

    /**
     * Slot 0 holds a placeholder, so a card's pokerIndex is used directly as the array index.
     * Indexes 1 to 53 map to pk_vir_1 through pk_vir_53.
     */
    public int[] pokerResIds = {0,R.drawable.pk_vir_1, R.drawable.pk_vir_2, R.drawable.pk_vir_3, R.drawable.pk_vir_4, R.drawable.pk_vir_5, R.drawable.pk_vir_6, R.drawable.pk_vir_7, R.drawable.pk_vir_8, R.drawable.pk_vir_9, R.drawable.pk_vir_10, R.drawable.pk_vir_11, R.drawable.pk_vir_12, R.drawable.pk_vir_13, R.drawable.pk_vir_14, R.drawable.pk_vir_15, R.drawable.pk_vir_16, R.drawable.pk_vir_17, R.drawable.pk_vir_18, R.drawable.pk_vir_19, R.drawable.pk_vir_20, R.drawable.pk_vir_21, R.drawable.pk_vir_22, R.drawable.pk_vir_23, R.drawable.pk_vir_24, R.drawable.pk_vir_25, R.drawable.pk_vir_26, R.drawable.pk_vir_27, R.drawable.pk_vir_28, R.drawable.pk_vir_29, R.drawable.pk_vir_30, R.drawable.pk_vir_31, R.drawable.pk_vir_32, R.drawable.pk_vir_33, R.drawable.pk_vir_34, R.drawable.pk_vir_35, R.drawable.pk_vir_36, R.drawable.pk_vir_37, R.drawable.pk_vir_38, R.drawable.pk_vir_39, R.drawable.pk_vir_40, R.drawable.pk_vir_41, R.drawable.pk_vir_42, R.drawable.pk_vir_43, R.drawable.pk_vir_44, R.drawable.pk_vir_45, R.drawable.pk_vir_46, R.drawable.pk_vir_47, R.drawable.pk_vir_48, R.drawable.pk_vir_49, R.drawable.pk_vir_50, R.drawable.pk_vir_51, R.drawable.pk_vir_52, R.drawable.pk_vir_53};


    /**
     * When true, the whole-shoe button only closes this dialog instead of opening VirPokerDialog.
     * The four-argument constructor sets this after the three-argument constructor has already run
     * showCard.
     */
    private boolean readOnly = false;
    /**
     * Set by showOriginalCode and cleared by setCardIndexes. The external hash buttons copy the
     * original code only while this is true.
     */
    private boolean oriCodeShown = false;
    /**
     * Reads the codes that onEvent has already stored on currentCard. What 1 means the original
     * value arrived: it shows both codes with their copy and check buttons. What 2 means only the
     * published code is known: it shows that code, puts back the placeholder text and hides the
     * original-code actions and the check button.
     */
    private CallbackHandler messageHandler = new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                showOriginalCode(currentCard.getOriValue());
                pubEncCodeText.setText(currentCard.getEncValue());
                copyButton.setVisibility(View.VISIBLE);
                checkButton.setVisibility(View.VISIBLE);
                checkLayout.setVisibility(View.GONE);
            } else if (msg.what == 2) {
                pubEncCodeText.setText(currentCard.getEncValue());
                copyButton.setVisibility(View.VISIBLE);
                checkButton.setVisibility(View.GONE);
                checkLayout.setVisibility(View.GONE);
                oriCodeText.setText(R.string.announce_points_code);
                oriCopyButton.setVisibility(View.GONE);
                changeText.setVisibility(View.GONE);
            }
            return false;
        }
    });
    private boolean verifyPending = false;
    /**
     * The card whose original code is being verified. It is null until the change dialog or a
     * reset chooses one, and setCardIndexes clears it again.
     */
    private VirCard selectedCard;
    /**
     * The card at the current shoe position. onEvent writes the server's values into this object,
     * and resetCheck goes back to it.
     */
    private VirCard currentCard;

    /**
     * The layout must be set before any findViewById call. The listener is registered before
     * showCard sends its request, so the reply to that request can be received.
     */
    public CheckVirPokerDialog(Context context, int bootIndex, int indexInBoot) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_verify_vir_poker);
        this.bootIndex = bootIndex;
        this.indexInBoot = indexInBoot;

        findViewById(R.id.cancle).setOnClickListener(this);

        pokerView = (VirPokerView) findViewById(R.id.vir_poker);
        seqText = (TextView) findViewById(R.id.tv_seq_2);
        pokerBg = findViewById(R.id.vir_poker_bg_2);
        tipView = findViewById(R.id.v_tip_2);
        findViewById(R.id.bt_whole).setOnClickListener(this);
        oriCodeText = (TextView) findViewById(R.id.tv_ori_code);
        encCodeText = (TextView) findViewById(R.id.tv_en_code);
        pubEncCodeText = (TextView) findViewById(R.id.tv_pub_en_code);
        oriCopyButton = findViewById(R.id.bt_ori_copy);
        oriCopyButton.setOnClickListener(this);
        copyButton = findViewById(R.id.bt_copy);
        copyButton.setOnClickListener(this);
        changeText = findViewById(R.id.tv_change);
        changeText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        changeText.getPaint().setAntiAlias(true);
        changeText.setOnClickListener(this);
        checkButton = findViewById(R.id.bt_check);
        checkButton.setOnClickListener(this);
        findViewById(R.id.bt_w1).setOnClickListener(this);
        findViewById(R.id.bt_w2).setOnClickListener(this);
        findViewById(R.id.bt_w3).setOnClickListener(this);
        checkOkText = findViewById(R.id.bt_check_ok);
        checkFailText = findViewById(R.id.bt_check_fail);
        checkLayout = findViewById(R.id.ll_check);
        findViewById(R.id.bt_check_reset).setOnClickListener(this);
        equalView = findViewById(R.id.v_check_equal);
        notEqualView = findViewById(R.id.v_check_not_equal);
        arrowView = findViewById(R.id.v_check_arrow);
        failArrowView = findViewById(R.id.v_check_fail_arrow);
        oriCodeLayout = findViewById(R.id.rl_ori_code);
        encCodeLayout = findViewById(R.id.rl_en_code);
        pubEncCodeLayout = findViewById(R.id.rl_pub_en_code);
        ((TextView) findViewById(R.id.tv_card_verify)).setText(Utils.getString2(R.string.card_verify));
        ((TextView) findViewById(R.id.tv_verify_announce)).setText(Utils.getString2(R.string.verify_announce));
        ((Button) findViewById(R.id.bt_whole)).setText(Utils.getString2(R.string.all_cards));
        ((Button) findViewById(R.id.bt_w1)).setText(Utils.getString2(R.string.verifyURL1));
        ((Button) findViewById(R.id.bt_w2)).setText(Utils.getString2(R.string.verifyURL2));
        ((Button) findViewById(R.id.bt_w3)).setText(Utils.getString2(R.string.verifyURL3));
        oriCodeText.setText(Utils.getString2(R.string.announce_points_code));
        changeText.setText(Utils.getString2(R.string.try_change_cards));
        oriCopyButton.setText(Utils.getString2(R.string.copy));
        ((TextView) findViewById(R.id.tv_ori_code_title)).setText(Utils.getString2(R.string.card_pt_code));
        ((TextView) findViewById(R.id.tv_dec_code_title)).setText(Utils.getString2(R.string.correlate_pt_encrypt_code));
        copyButton.setText(Utils.getString2(R.string.copy));
        ((TextView) findViewById(R.id.tv_enc_code_title)).setText(Utils.getString2(R.string.early_announce_code));
        checkButton.setText(Utils.getString2(R.string.cerify));
        checkOkText.setText(Utils.getString2(R.string.verified));
        checkFailText.setText(Utils.getString2(R.string.verify_fail));
        ((Button) findViewById(R.id.bt_check_reset)).setText(Utils.getString2(R.string.Reset));


        // Registers for the query-result command before showCard sends its request.
        EventCenter.addListener(this, queryCommands);
        showCard();
    }

    /**
     * readOnly is assigned only after the delegated constructor has already shown the card and
     * sent the request.
     */
    public CheckVirPokerDialog(Context context, int bootIndex, int indexInBoot, boolean readOnly) {
        this(context, bootIndex, indexInBoot);
        this.readOnly = readOnly;
    }

    /**
     * Reuses an open dialog for another card. It puts every code field, button, check marker and
     * background back to its initial state and then loads the new position through showCard. The
     * listener is added again here because cancel removes it.
     */
    public void setCardIndexes(int bootIndex, int indexInBoot) {
        this.bootIndex = bootIndex;
        this.indexInBoot = indexInBoot;
        Log.i("我的信息", "indexInBoot:" + indexInBoot);
        EventCenter.addListener(this, queryCommands);
        oriCodeShown = false;
        selectedCard = null;
        oriCodeText.setText(R.string.announce_points_code);
        encCodeText.setText("");
        pubEncCodeText.setText("");
        oriCopyButton.setVisibility(View.GONE);
        copyButton.setVisibility(View.GONE);
        checkButton.setVisibility(View.GONE);
        changeText.setVisibility(View.GONE);
        seqText.setBackgroundResource(0);
        checkLayout.setVisibility(View.GONE);
        checkOkText.setVisibility(View.GONE);
        checkFailText.setVisibility(View.GONE);
        equalView.setVisibility(View.INVISIBLE);
        notEqualView.setVisibility(View.INVISIBLE);
        arrowView.setVisibility(View.INVISIBLE);
        failArrowView.setVisibility(View.INVISIBLE);
        oriCodeLayout.setBackgroundResource(R.drawable.vir_verify_code_bg);
        encCodeLayout.setBackgroundResource(R.drawable.vir_verify_code_bg);
        pubEncCodeLayout.setBackgroundResource(R.drawable.vir_verify_code_bg);
        pokerView.setBackgroundResource(R.drawable.pk_vir_53);
        showCard();
    }

    VirPokerView pokerView;
    TextView seqText;
    ImageView pokerBg;
    View tipView;
    private int bootIndex, indexInBoot;


    //原码

    TextView oriCodeText;
    //验算值
    TextView encCodeText;
    //公布的验证码
    TextView pubEncCodeText;
    //原码拷贝按钮
    Button oriCopyButton;
    //公布的验证码拷贝按钮
    Button copyButton;
    //试试改牌按钮
    TextView changeText;
    //验证按钮
    private Button checkButton;
    //验证成功时输出
    private TextView checkOkText;
    //验证失败时输出
    private TextView checkFailText;
    private LinearLayout checkLayout;
    private View equalView;
    private View notEqualView;
    private View arrowView;
    private View failArrowView;

    private RelativeLayout oriCodeLayout;
    private RelativeLayout encCodeLayout;
    private RelativeLayout pubEncCodeLayout;

    /**
     * Reads the card from the default shoe, shows its position as three digits (for example 7
     * becomes "007") and sets the card images. A pokerIndex of -1 gets pk_vir_53 and is not
     * flipped. Any other index is drawn from pokerResIds and flipped at once. Last, it requests
     * the card's codes, and the answer is handled by onEvent.
     */
    private void showCard() {
        currentCard = AppState.getDefaultCards(bootIndex).get(indexInBoot);
        pokerView.setSeq(indexInBoot);
        Log.i("我的信息", "indexInBoot:" + indexInBoot);
        seqText.setText(String.format("%03d", indexInBoot));
        Log.i("我的信息", "indexInBootvirCard:" + currentCard.getPokerIndex());
        if (currentCard.getPokerIndex() == -1) {
            pokerView.setBackgroundResource(R.drawable.pk_vir_53);
            pokerBg.setBackgroundResource(R.drawable.pk_vir_53);
        } else {
            pokerView.setBackgroundResource(pokerResIds[currentCard.getPokerIndex()]);
            pokerView.flipInstant();
            pokerBg.setBackgroundResource(pokerResIds[currentCard.getPokerIndex()]);

        }

        NetFacade.sendMessage(ProtoMessages.buildShoeNumber(bootIndex, indexInBoot));
    }

    String[] queryCommands = {"COMMAND_QUERY_POKER"};

    /**
     * Reads the character at position 5, so oriCode must be at least six characters long. If that
     * character is a dash, the characters at positions 2 to 4 are removed. For example,
     * "ab123-xyz" becomes "ab" + "-xyz" = "ab-xyz". It also marks the original code as shown and
     * reveals the copy and change controls.
     */
    private void showOriginalCode(String oriCode) {
        final int SEAL = 5;
        String ori;
        if (oriCode.charAt(SEAL) == '-') {
            ori = oriCode.substring(0, 2) + oriCode.substring(SEAL);
        } else {
            ori = oriCode;
        }
        oriCodeShown = true;
        oriCodeText.setText(ori);
        oriCopyButton.setVisibility(View.VISIBLE);
        changeText.setVisibility(View.VISIBLE);
    }

    /**
     * Hashes whatever text the original-code field currently holds, which may belong to a card
     * picked in the change dialog. It compares the hex digest with the published-code text using
     * String.equals, which is case-sensitive. It then shows either the equal markers with normal
     * backgrounds or the not-equal markers with fail backgrounds, and hides the check button until
     * resetCheck is called.
     */
    private void checkCode() {
        checkButton.setVisibility(View.GONE);
        Logger.i("我的信息", "check before:" + currentCard.toString());
        Logger.i("我的信息", "check before:" + oriCodeText.getText().toString());
        String calcCode = Sha512Util.sha512Hex(oriCodeText.getText().toString());
        Logger.i("我的信息", "check result:" + calcCode);
        encCodeText.setText(calcCode);
        checkLayout.setVisibility(View.VISIBLE);
        if (calcCode.equals(pubEncCodeText.getText().toString())) {
            checkOkText.setVisibility(View.VISIBLE);
            equalView.setVisibility(View.VISIBLE);
            arrowView.setVisibility(View.VISIBLE);
            notEqualView.setVisibility(View.INVISIBLE);
            failArrowView.setVisibility(View.INVISIBLE);
            oriCodeLayout.setBackgroundResource(R.drawable.vir_verify_code_bg);
            encCodeLayout.setBackgroundResource(R.drawable.vir_verify_code_bg);
            pubEncCodeLayout.setBackgroundResource(R.drawable.vir_verify_code_bg);
        } else {
            notEqualView.setVisibility(View.VISIBLE);
            failArrowView.setVisibility(View.VISIBLE);
            equalView.setVisibility(View.INVISIBLE);
            arrowView.setVisibility(View.INVISIBLE);
            checkFailText.setVisibility(View.VISIBLE);
            oriCodeLayout.setBackgroundResource(R.drawable.vir_verify_fail_code_bg);
            encCodeLayout.setBackgroundResource(R.drawable.vir_verify_fail_code_bg);
            pubEncCodeLayout.setBackgroundResource(R.drawable.vir_verify_fail_code_bg);
        }
    }

    //重置
    private void resetCheck() {
        // Clears the previous result and shows the check button again. It then selects the card at
        // the current shoe position, shows its original code and redraws its number and image.
        checkLayout.setVisibility(View.GONE);
        checkOkText.setVisibility(View.GONE);
        checkFailText.setVisibility(View.GONE);
        checkButton.setVisibility(View.VISIBLE);
        equalView.setVisibility(View.INVISIBLE);
        notEqualView.setVisibility(View.INVISIBLE);
        arrowView.setVisibility(View.INVISIBLE);
        failArrowView.setVisibility(View.INVISIBLE);
        oriCodeLayout.setBackgroundResource(R.drawable.vir_verify_code_bg);
        encCodeLayout.setBackgroundResource(R.drawable.vir_verify_code_bg);
        pubEncCodeLayout.setBackgroundResource(R.drawable.vir_verify_code_bg);
        encCodeText.setText("");
        // Drops any card chosen in the change dialog, so the comparison goes back to the card that
        // was opened.
        selectedCard = currentCard;
        showOriginalCode(selectedCard.getOriValue());
        String seq = String.format("%03d", selectedCard.getIndexInBoot());
        seqText.setText(seq);
        pokerBg.setBackgroundResource(pokerResIds[selectedCard.getPokerIndex()]);
    }


    /**
     * The callback runs after the user picks a card. It shows that card's original code, hides any
     * earlier check result and marks, and shows the check button again. The published code is not
     * changed, so the user compares the new card's hash with the opened card's published code.
     */
    private void showChangeDialog() {
        ValueCallback<VirCard> callback = card -> {
            this.selectedCard = card;
            showOriginalCode(selectedCard.getOriValue());
            checkLayout.setVisibility(View.GONE);
            checkOkText.setVisibility(View.GONE);
            checkFailText.setVisibility(View.GONE);
            checkButton.setVisibility(View.VISIBLE);
            pokerBg.setBackgroundResource(pokerResIds[selectedCard.getPokerIndex()]);
            // An indexInBoot of -1 leaves the number label empty and without its background shape.
            if (selectedCard.getIndexInBoot() == -1) {
                seqText.setText("");
                seqText.setBackgroundResource(0);
            } else {
                seqText.setText(String.format("%03d", selectedCard.getIndexInBoot()));
                seqText.setBackgroundResource(R.drawable.vir_seq_shape);
            }
            equalView.setVisibility(View.INVISIBLE);
            notEqualView.setVisibility(View.INVISIBLE);
            arrowView.setVisibility(View.INVISIBLE);
            failArrowView.setVisibility(View.INVISIBLE);
        };
        // On first use the selector starts on the opened card.
        if (selectedCard == null) selectedCard = currentCard;
        new VirPokerSelectDialog(changeText.getContext(), bootIndex, currentCard, selectedCard, callback).show();
    }

    private void copyPubEncCode() {
        copyToClipboard(pubEncCodeText.getText().toString());
        ToastUtil.show(AppState.resources.getString(R.string.copied));
    }

    private void copyOriCode() {
        copyToClipboard(oriCodeText.getText().toString());
        ToastUtil.show(AppState.resources.getString(R.string.copied));
    }

    /**
     * Puts the text on the system clipboard as plain text, replacing whatever was there before.
     */
    private void copyToClipboard(String content) {
        ClipboardManager manager = (ClipboardManager) copyButton.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", content);
        manager.setPrimaryClip(clipData);
    }

    /**
     * Handles only the registered query command. A payload containing a dash is stored as the
     * original value and leads to message 1. Any other payload is stored as the published code and
     * leads to message 2. The value is stored on currentCard before the dispatch because the
     * handler reads it from there.
     */
    @Override
    public void onEvent(String eventCode, int serialNum, int resultCode, Object data) {
        switch (eventCode) {
            case "COMMAND_QUERY_POKER":
                PublicBeanProto.PublicBean publicBean= (PublicBeanProto.PublicBean) data;
                if (publicBean.getObject().contains("-")) {
                    //原始牌值
                    currentCard.setOriginValue(publicBean.getObject());
                    messageHandler.dispatch(1);
                } else {
                    currentCard.setEncValue(publicBean.getObject());
                    messageHandler.dispatch(2);
                }
                Logger.i("CheckVIrPokerDialog", " need request1" + publicBean.toString());
                Logger.i("CheckVIrPokerDialog", " need request22" + currentCard);

                break;
        }
    }

    /**
     * Removes the listener before the dialog closes, so replies for this card are no longer
     * handled after it is dismissed.
     */
    @Override
    public void cancel() {
        EventCenter.removeListener(this, queryCommands);
        super.cancel();
    }

    /**
     * Each of the three hash-site buttons ignores the click when UIHelper.isSingle2() returns
     * false. Otherwise it opens the page in a browser. FLAG_ACTIVITY_NEW_TASK is required because
     * the activity is started from the application context, not from an activity. If the original
     * code is shown and not blank, it is also copied and a toast says so.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancle: {
                cancel();
            }
            break;
            case R.id.bt_whole: {
                // In read-only mode the button only closes the dialog. Otherwise it opens the
                // full-shoe dialog for the same shoe, asks that dialog to load its cards, and then
                // closes this one.
                if (readOnly) {
                    cancel();
                } else {
                    VirPokerDialog dialog = new VirPokerDialog(getContext(), bootIndex);
                    dialog.requestCards();
                    dialog.show();
                    cancel();
                }
            }
            break;
            case R.id.bt_w1: {
                if (!UIHelper.isSingle2()) return;
                Uri uri = Uri.parse("https://emn178.github.io/online-tools/sha512.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getAppContext().startActivity(intent);
                if (!oriCodeText.getText().toString().trim().isEmpty() && oriCodeShown) {
                    copyToClipboard(oriCodeText.getText().toString());
                    ToastUtil.show(AppState.resources.getString(R.string.copy_success_open_url));
                }
            }
            break;
            case R.id.bt_w2: {
                if (!UIHelper.isSingle2()) return;
                Uri uri = Uri.parse("https://crypot.51strive.com/sha512.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getAppContext().startActivity(intent);
                if (!oriCodeText.getText().toString().trim().isEmpty() && oriCodeShown) {
                    copyToClipboard(oriCodeText.getText().toString());
                    ToastUtil.show(AppState.resources.getString(R.string.copy_success_open_url));
                }
            }
            break;
            case R.id.bt_w3: {
                if (!UIHelper.isSingle2()) return;
                Uri uri = Uri.parse("https://toolgg.com/sha512/");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                App.getAppContext().startActivity(intent);
                if (!oriCodeText.getText().toString().trim().isEmpty() && oriCodeShown) {
                    copyToClipboard(oriCodeText.getText().toString());
                    ToastUtil.show(AppState.resources.getString(R.string.copy_success_open_url));
                }
            }
            break;
            case R.id.tv_change:
                showChangeDialog();
                break;
            case R.id.bt_ori_copy:
                copyOriCode();
                break;
            case R.id.bt_copy:
                copyPubEncCode();
                break;
            case R.id.bt_check:
                checkCode();
                break;
            case R.id.bt_check_reset:
                resetCheck();
                break;
        }
    }
}
