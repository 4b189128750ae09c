/*
 * Shows a dialog for an account name with a password field; confirm checks the password length and
 * sends a request of type 2 that carries the name and the trimmed password through the network
 * facade. The dialog listens for "COMMAND_BIND_ACCOUNT" events only between show() and dismiss().
 * A reply bean of type 2 either closes the dialog with a success toast when its code is 0, or is
 * passed to the error-code handler.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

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

/**
 * 修改账号信息弹框
 */
public class BindAccountDialog2 extends FullScreenDialog implements EventListener {
    private Button confirmButton;
    private EditText passwordInput;
    private FrameLayout rootLayout;
    private TextView bindNameText;
    private Button cancelButton;
    private InputMethodManager imm;

    public BindAccountDialog2(Context context, final String name) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_update_account);
        confirmButton = (Button) findViewById(R.id.bt_sure);
        cancelButton = (Button) findViewById(R.id.bt_cancel);

        passwordInput = (EditText) findViewById(R.id.edt_password);
        bindNameText = (TextView) findViewById(R.id.tv_bind_name);
        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The request is sent only when checkPassword passes; the result does not come back here
        // but later through onEvent.
        confirmButton.setOnClickListener(view -> {
            if (checkPassword()) {
                NetFacade.sendMessage(ProtoMessages.buildLoginRequest(2,
                        name,
                        passwordInput.getText().toString().trim()));
            }
        });

        bindNameText.setText(name);
        cancelButton.setOnClickListener(view -> dismiss());
        // Tapping the background hides the soft keyboard for the window that holds the root
        // layout.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), 0);
            }
        });
    }

    private boolean checkPassword() {
        String password = passwordInput.getText().toString().trim();
        // The length is counted after trimming, so 6 to 18 characters inclusive are accepted: "
        // abcde " trims to 5 characters and is rejected with a toast.
        if (password.length() < 6 || password.length() > 18) {
            ToastUtil.show(AppState.resources.getString(R.string.bind_pwd_limit));
            return false;
        }
        return true;
    }

    @Override
    public void show() {
        super.show();
        // The listener is registered on each show and removed in dismiss, so replies are handled
        // only while the dialog is showing.
        EventCenter.addListener(this, "COMMAND_BIND_ACCOUNT");
    }

    @Override
    public void onEvent(String eventCode, int arg1, int arg2, Object data) {
        if (data instanceof PublicBeanProto.PublicBean) {
            PublicBeanProto.PublicBean publicBean = (PublicBeanProto.PublicBean) data;
            // Only beans of type 2 are handled, matching the type passed in the request; any other
            // event data is ignored.
            if (publicBean.getType() == 2) {
                if (publicBean.getCodeId() == 0) {
                    dismiss();
                    ToastUtil.show(AppState.resources.getString(R.string.pass_change_suc));
                } else {
                    // Any non-zero code leaves the dialog open and hands the code to the shared
                    // handler, with the owner activity cast to BaseActivity.
                    ErrorCodeHandler.handleErrorCode(publicBean.getCodeId(), (BaseActivity) getOwnerActivity());
                }
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removing the listener here also covers the success path, since onEvent calls dismiss.
        EventCenter.removeListener(this, "COMMAND_BIND_ACCOUNT");
    }
}
