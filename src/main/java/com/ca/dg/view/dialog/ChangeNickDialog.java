/*
 * Lets the user set a nickname, checks its length in GB2312 bytes and sends it with
 * ProtoMessages.buildStatus. The dialog listens for "COMMAND_BIND_ACCOUNT" only between show() and
 * dismiss(). A type 2 reply with code 0 closes it and shows a toast; any other code goes to
 * ErrorCodeHandler. The context must be a BaseActivity, because every warning is shown through its
 * statusHelper.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.AppState;
import com.ca.dg.util.ErrorCodeHandler;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.netty.command.EventListener;
import com.ca.http.util.ToastUtil;
import com.ca.dg.view.custom.other.EmojiEditText;
import com.ca.dg.view.custom.other.WinLossView;

import java.io.UnsupportedEncodingException;

public class ChangeNickDialog extends FullScreenDialog implements EventListener {
    EmojiEditText nickEdit;
    Button confirmButton, closeButton;
    private RelativeLayout rootLayout;
    private InputMethodManager inputManager;
    public ChangeNickDialog(final Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_change_nick);
        nickEdit = (EmojiEditText) findViewById(R.id.et);
        confirmButton = (Button)findViewById(R.id.bt);
        closeButton = (Button)findViewById(R.id.close);
        rootLayout=(RelativeLayout)findViewById(R.id.all);
        inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A tap anywhere on the root layout hides the keyboard.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputManager.hideSoftInputFromWindow(nickEdit.getWindowToken(),0);
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (too short, contains a space, too long), and the first
                // failure shows its message and stops the send.
                String nick = WinLossView.removeWhitespace(nickEdit.getText().toString());
                int byteLength = byteLength(nick, context);
                if(byteLength<4){
                    ((BaseActivity)context).statusHelper.showMessage(AppState.resources.getString(R.string.nick_min));
                    return;
                }

                if (nick.contains(" ")) {
                    ((BaseActivity)context).statusHelper.showMessage(AppState.resources.getString(R.string.not_space));
                    return;
                }
                // The 4 to 10 byte range allows two to five Chinese characters, or four to ten
                // ASCII characters, such as "abcd" at 4 bytes.
                if(byteLength>10){
                    ((BaseActivity)context).statusHelper.showMessage(AppState.resources.getString(R.string.nick_max));
                    return;
                }
                NetFacade.sendMessage(ProtoMessages.buildStatus(1, nick));
                inputManager.hideSoftInputFromWindow(nickEdit.getWindowToken(),0);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputManager.hideSoftInputFromWindow(nickEdit.getWindowToken(),0);
                ChangeNickDialog.this.cancel();
            }
        });
    }
    /**
     * Encodes to GB2312 and decodes the bytes as ISO-8859-1, which maps each byte to one char, so
     * the length equals the GB2312 byte count: "ab" gives 2 and two Chinese characters give 4.
     */
    private int byteLength(String str,Context context) {
         String cn = "";
        try {
             cn = new String(str.getBytes("gb2312"),
                    "ISO8859_1");
        } catch (UnsupportedEncodingException e) {
            ((BaseActivity)context).statusHelper.showMessage(AppState.resources.getString(R.string.nick_not_support));
            return cn.length();
        }
        return cn.length();
    }
    @Override
    public void show() {
        super.show();
        // The listener is registered on each show and removed in dismiss, so replies arrive only
        // while the dialog is open.
        EventCenter.addListener(this, "COMMAND_BIND_ACCOUNT");

    }
    @Override
    public void onEvent(String command, int code, int param, Object params) {
        if (params instanceof PublicBeanProto.PublicBean) {
            PublicBeanProto.PublicBean message = (PublicBeanProto.PublicBean) params;
            // Only type 2 replies are handled; any other type on this command is ignored.
            if (message.getType() == 2) {
                if (message.getCodeId() == 0) {
                    dismiss();
                    ToastUtil.show(AppState.resources.getString(R.string.pass_change_suc));
                } else {
                    ErrorCodeHandler.handleErrorCode(message.getCodeId(), (BaseActivity)getOwnerActivity());

                }
            }

        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventCenter.removeListener(this, "COMMAND_BIND_ACCOUNT");
    }
}
