/*
 * Dialog for a version update that switches between confirm/cancel buttons and a progress bar with
 * a percent label, and lists update entries in a ListView. Callers attach the button listeners and
 * drive the progress themselves.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ca.dg.R;

public class UpdateVersionDialog extends FullScreenDialog {
    public UpdateVersionDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        // If setting the layout or looking up a view throws, the exception is only printed. The
        // fields then stay null, and the setters below will throw when they are called.
        try {
            setContentView(R.layout.dialog_update_version);
            sureButton = (Button) findViewById(R.id.sure);
            cancelButton = (Button) findViewById(R.id.cancel);
            progressBar = (ProgressBar) findViewById(R.id.progressbar);
            progressText = (TextView) findViewById(R.id.tv_progress);
            versionList = (ListView) findViewById(R.id.list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Button sureButton;
    private Button cancelButton;
    private ProgressBar progressBar;
    private TextView progressText;
    private ListView versionList;

    public void setSureListener(View.OnClickListener listener) {
        sureButton.setOnClickListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    /**
     * Hides both buttons while showing the progress views. The user cannot dismiss the dialog in
     * this state.
     */
    public void showProgress() {
        sureButton.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        setCancelable(false);
    }

    /**
     * Brings the buttons back and hides the progress views. It also calls setCancelable(false), so
     * the user cannot dismiss the dialog in this state either.
     */
    public void showButtons() {
        sureButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        progressText.setVisibility(View.INVISIBLE);
        setCancelable(false);
    }

    /**
     * The bar takes the value as given, and the label shows it with a percent sign, so 42 becomes
     * "42%".
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        String text = progress + "%";
        progressText.setText(text);
    }

    /**
     * Each string becomes one row using the item_update_list layout.
     */
    public void setVersionList(String[] text) {
        ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.item_update_list, text);
        versionList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void hideCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }
}
