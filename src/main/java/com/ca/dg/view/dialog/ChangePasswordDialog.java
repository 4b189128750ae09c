package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.StringEncoder;

/**
 * Collects the old, new and repeated new password and checks them. It can also build the request
 * that carries the two passwords. The dialog never checks or sends on its own: the listener given
 * to setSureListener decides when validateInput and buildRequest run.
 */
public class ChangePasswordDialog extends FullScreenDialog{

    public EditText oldPassword, newPassword, confirmPassword;
    public Button sureButton;
    private RelativeLayout rootLayout;
    private ImageButton closeButton;
    private InputMethodManager inputManager;

    public ChangePasswordDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_change_pass_word);
        initViews();
    }


    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.all);
        closeButton = (ImageButton) findViewById(R.id.close);
        oldPassword = (EditText) findViewById(R.id.old_word);
        newPassword = (EditText) findViewById(R.id.new_word);
        confirmPassword = (EditText) findViewById(R.id.once_word);
        sureButton = (Button) findViewById(R.id.sure);
        inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputManager.hideSoftInputFromWindow(oldPassword.getWindowToken(), 0);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputManager.hideSoftInputFromWindow(oldPassword.getWindowToken(), 0);
                cancel();
            }
        });
    }

    public void setSureListener(View.OnClickListener listener) {
        sureButton.setOnClickListener(listener);
    }
    /**
     * Returns a one-element array holding an error message, or the pair {old, new} when every
     * check passes, so callers can tell the two cases apart by length.
     */
    public String[] validateInput() {
        String oldS = oldPassword.getText().toString();
        String newS = newPassword.getText().toString();
        String newOnceS = confirmPassword.getText().toString();
        String[] result = new String[]{""};
        // Any field shorter than 6 or longer than 14 characters fails; inside this block the
        // empty-field checks run last for the old field, so an empty old password shows input_old.
        if (oldS.length() < 6 || oldS.length() > 14 || newS.length() < 6 || newS.length() > 14 || newOnceS.length() < 6|| newOnceS.length() > 14) {
            result[0] = AppState.resources.getString(R.string.pass_length);
            if(newOnceS.length()==0){
                result[0] = AppState.resources.getString(R.string.sure_new);
            }
            if(newS.length()==0){
                result[0] = AppState.resources.getString(R.string.input_new);
            }
            if(oldS.length()==0){
                result[0] = AppState.resources.getString(R.string.input_old);
            }
        }
        // Later checks overwrite earlier messages, so the order sets priority: spaces, then
        // mismatch, then new equal to old, then length. For example, "abc123" in all three fields
        // gives new_old_not.
        if(oldS.length()>0&&oldS.equals(newS)){
            result[0] =  AppState.resources.getString(R.string.new_old_not);
        }
        if (newS.length()>0&&!newS.equals(newOnceS)) {
            result[0] = AppState.resources.getString(R.string.new_not);
        }
        if(oldS.contains(" ")||newS.contains(" ")||newOnceS.contains(" ")){
            result[0] = AppState.resources.getString(R.string.format_erro);
        }
        if (result[0].length() > 0) {
            return result;
        } else {
            return new String[]{oldS, newS};
        }
    }

    /**
     * Adds the encoded old password first and the new password second; the order of the list
     * carries their meaning.
     */
    public PublicBeanProto.PublicBean buildRequest(String oldPass, String newPass) {
        PublicBeanProto.PublicBean.Builder builder = ProtoMessages.createBuilder(14);
        builder.addList(StringEncoder.encode(oldPass));
        builder.addList(StringEncoder.encode(newPass));
        return builder.build();
    }


}
