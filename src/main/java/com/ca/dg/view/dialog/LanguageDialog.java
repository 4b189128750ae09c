/*
 * Lets the user pick one of eight display languages, coded 1 to 8 in the order cn, hk, en, ko, id,
 * th, my, vi. The constructor highlights the code now in AppState.language. Tapping a row only
 * moves the highlight and records that row's code in language. AppState changes only when
 * confirmLanguage stores the code and reloads sounds; the cancel button dismisses without applying
 * anything. The caller attaches the sure button's action through setSureListener.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.service.SoundManager;

public class LanguageDialog extends FullScreenDialog implements View.OnClickListener {

    private Button spareButton;
    /**
     * Chosen code not yet applied; it starts as AppState.language. Example: with 3 stored, tapping
     * the hk row sets 2, and cancel then leaves AppState at 3.
     */
    private int language;
    private RelativeLayout cnLayout, hkLayout, enLayout, koLayout, idLayout, thLayout, myLayout, viLayout;
    private TextView cnText, enText, hkText, koText, idText, thText, myText, viText;
    private Button cancelButton;
    private Button sureButton;
    /**
     * Label color for the chosen row; every other label is black.
     */
    private int selectedColor = Color.rgb(223, 193, 112);

    public LanguageDialog(Context context) {
        super(context, R.style.dialog_bg);
        setContentView(R.layout.dialog_language);

        cnLayout =  findViewById(R.id.cn_dialog);
        hkLayout =  findViewById(R.id.hk_dialog);
        enLayout =  findViewById(R.id.en_dialog);
        koLayout =  findViewById(R.id.ko_dialog);
        idLayout =  findViewById(R.id.id_dialog);
        thLayout =  findViewById(R.id.th_dialog);
        myLayout =  findViewById(R.id.my_dialog);
        viLayout =  findViewById(R.id.vi_dialog);

        cancelButton =  findViewById(R.id.cancel);
        sureButton = (Button) findViewById(R.id.sure);

        cnText = (TextView) findViewById(R.id.cn_tv);
        enText = (TextView) findViewById(R.id.en_tv);
        hkText = (TextView) findViewById(R.id.hk_tv);
        koText = (TextView) findViewById(R.id.ko_tv);
        idText = (TextView) findViewById(R.id.id_tv);
        thText = (TextView) findViewById(R.id.th_tv);
        myText = (TextView) findViewById(R.id.my_tv);
        viText = (TextView) findViewById(R.id.vi_tv);

        // Every label starts black, so at most one ends up highlighted below.
        enText.setTextColor(Color.BLACK);
        hkText.setTextColor(Color.BLACK);
        cnText.setTextColor(Color.BLACK);
        koText.setTextColor(Color.BLACK);
        idText.setTextColor(Color.BLACK);
        thText.setTextColor(Color.BLACK);
        myText.setTextColor(Color.BLACK);
        viText.setTextColor(Color.BLACK);

        thText.setText("ไทย");

        language = AppState.language;

        // A code outside 1 to 8 matches no case, so every label stays black while language still
        // holds that code; confirming without a tap stores it unchanged.
        switch (AppState.language) {

            case 1:
                cnText.setTextColor(selectedColor);
                break;
            case 2:
                hkText.setTextColor(selectedColor);
                break;
            case 3:
                enText.setTextColor(selectedColor);
                break;
            case 4:
                koText.setTextColor(selectedColor);
                break;
            case 5:
                idText.setTextColor(selectedColor);
                break;
            case 6:
                thText.setTextColor(selectedColor);
                break;
            case 7:
                myText.setTextColor(selectedColor);
                break;
            case 8:
                viText.setTextColor(selectedColor);
                break;

        }

        // Dismissing here skips confirmLanguage, so the tapped choice is dropped.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        // All eight rows share this dialog's onClick, which tells them apart by view id.
        cnLayout.setOnClickListener(this);
        hkLayout.setOnClickListener(this);
        enLayout.setOnClickListener(this);
        koLayout.setOnClickListener(this);
        idLayout.setOnClickListener(this);
        thLayout.setOnClickListener(this);
        myLayout.setOnClickListener(this);
        viLayout.setOnClickListener(this);

    }

    /**
     * The constructor sets no listener on the sure button, so it does nothing until the caller
     * supplies one here.
     */
    public void setSureListener(View.OnClickListener listener) {
        sureButton.setOnClickListener(listener);

    }

    /**
     * Clears the highlights, stores the chosen code in AppState, reloads sounds and closes the
     * dialog.
     */
    public void confirmLanguage(View v) {
        enText.setTextColor(Color.BLACK);
        hkText.setTextColor(Color.BLACK);
        cnText.setTextColor(Color.BLACK);
        koText.setTextColor(Color.BLACK);
        idText.setTextColor(Color.BLACK);
        thText.setTextColor(Color.BLACK);
        myText.setTextColor(Color.BLACK);
        viText.setTextColor(Color.BLACK);
        // The code is stored before sounds are reloaded, so a reload that reads AppState.language
        // sees the new value.
        AppState.setLanguage(language);
        SoundManager.reloadSounds();
        cancel();
    }

    /**
     * Clears every highlight, then highlights the tapped row and records its code. A view id that
     * matches none of the eight rows leaves all labels black and language unchanged.
     */
    @Override
    public void onClick(View v) {
        enText.setTextColor(Color.BLACK);
        hkText.setTextColor(Color.BLACK);
        cnText.setTextColor(Color.BLACK);
        koText.setTextColor(Color.BLACK);
        idText.setTextColor(Color.BLACK);
        thText.setTextColor(Color.BLACK);
        myText.setTextColor(Color.BLACK);
        viText.setTextColor(Color.BLACK);
        switch (v.getId()) {
            case R.id.en_dialog:
                enText.setTextColor(selectedColor);
                language = 3;
                break;
            case R.id.hk_dialog:
                hkText.setTextColor(selectedColor);
                language = 2;
                break;
            case R.id.cn_dialog:
                language = 1;
                cnText.setTextColor(selectedColor);
                break;
            case R.id.ko_dialog:
                koText.setTextColor(selectedColor);
                language = 4;
                break;

            case R.id.id_dialog:
                idText.setTextColor(selectedColor);
                language = 5;
                break;
            case R.id.th_dialog:
                thText.setTextColor(selectedColor);
                language = 6;
                break;
            case R.id.my_dialog:
                myText.setTextColor(selectedColor);
                language = 7;
                break;
            case R.id.vi_dialog:
                viText.setTextColor(selectedColor);
                language = 8;
                break;

        }

    }

}
