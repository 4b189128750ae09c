/*
 * Dialog that collects a username and password, checks their lengths, and sends a bind request.
 * While the dialog is shown, it listens for COMMAND_BIND_ACCOUNT events and forwards any
 * PublicBean to a handler. A bean of type 1 with code 0 swaps the form for a confirmation layout.
 * Any other code of type 1 goes to ErrorCodeHandler. Tapping the background hides the soft
 * keyboard.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.AppState;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.netty.command.EventListener;
import com.ca.dg.util.ErrorCodeHandler;
import com.ca.dg.util.ProtoMessages;
import com.ca.http.util.CallbackHandler;
import com.ca.http.util.ToastUtil;

public class BindAccountDialog extends FullScreenDialog implements EventListener {
    private Button confirmButton;
    private Button cancelButton;
    private EditText usernameInput;
    private EditText passwordInput;
    private FrameLayout rootLayout;
    private RelativeLayout closeLayout;
    private Button confirmCloseButton;
    private RelativeLayout bindLayout;

    private InputMethodManager inputMethodManager;
    public BindAccountDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_bind_account);
        confirmButton = (Button) findViewById(R.id.bt_sure);
        cancelButton = (Button) findViewById(R.id.bt_cancel);
        usernameInput = (EditText) findViewById(R.id.edt_username);
        passwordInput = (EditText) findViewById(R.id.edt_password);
        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        closeLayout = (RelativeLayout) findViewById(R.id.rl_close);
        confirmCloseButton = (Button) findViewById(R.id.bt_sure_close);
        bindLayout = (RelativeLayout) findViewById(R.id.rl_bind);

        // Fetched once and kept so the root layout's click handler can hide the keyboard.
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput() ) {
                    // The same trimmed strings that passed validateInput are sent, with a leading
                    // argument of 1.
                    NetFacade.sendMessage(ProtoMessages.buildLoginRequest(1, usernameInput.getText().toString().trim(), passwordInput.getText().toString().trim()));
                }
            }
        });
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard using the root layout's window token whenever the area
                // outside the inputs is tapped.
                inputMethodManager.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
            }
        } );

        cancelButton.setOnClickListener(v -> BindAccountDialog.this.dismiss());
        confirmCloseButton.setOnClickListener(v-> BindAccountDialog.this.dismiss());
    }

    /**
     * Checks trimmed lengths: the username must be 4 to 18 characters and the password 6 to 18.
     * Checking stops at the first failure, so a username "abc" shows only the username toast and
     * the password is not examined.
     */
    private boolean validateInput() {
        String username = usernameInput.getText().toString().trim();
        if (username.length() < 4 || username.length() > 18) {
            ToastUtil.show(AppState.resources.getString(R.string.bind_username_limit));
            return false;
        }

        String password = passwordInput.getText().toString().trim();
        if (password.length() < 6 || password.length() > 18) {
            ToastUtil.show(AppState.resources.getString(R.string.bind_pwd_limit));
            return false;
        }
        return true;
    }

    /**
     * Receives beans forwarded from onEvent, so the view changes below run wherever
     * CallbackHandler delivers its messages rather than on the event's thread.
     */
    CallbackHandler messageHandler = new CallbackHandler( new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            PublicBeanProto.PublicBean publicBean = (PublicBeanProto.PublicBean) msg.obj;
            // Only beans of type 1 are acted on; beans of any other type are ignored.
            if (publicBean.getType() == 1) {
                if (publicBean.getCodeId() == 0) {
                    bindLayout.setVisibility(View.GONE);
                    closeLayout.setVisibility(View.VISIBLE);
                } else {
                    // The owner activity is cast to BaseActivity for the error handler.
                    ErrorCodeHandler.handleErrorCode(publicBean.getCodeId(), (BaseActivity) getOwnerActivity());
                }
            }
            return false;
        }
    } );

    @Override
    public void show() {
        super.show();
        EventCenter.addListener(this, "COMMAND_BIND_ACCOUNT");
    }


    @Override
    public void onEvent(String command, int sessionId, int requestId, Object data) {
        // Forwards any PublicBean regardless of the command string; what = 1 is set but not
        // checked by the handler.
        if (data instanceof PublicBeanProto.PublicBean) {
            Message msg = Message.obtain();
            msg.obj = data;
            msg.what = 1;
            messageHandler.sendMessage(msg);
        }

    }
    @Override
    public void dismiss() {
        super.dismiss();
        // Both the cancel and the close buttons go through dismiss, so the listener is removed on
        // either path.
        EventCenter.removeListener(this, "COMMAND_BIND_ACCOUNT");
    }
}
