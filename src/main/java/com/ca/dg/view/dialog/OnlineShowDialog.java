/*
 * Slide-in panel that lists online players and fills two headline cards from the list's first two
 * entries. The constructor binds the views and gives the adapter an empty list. updatePersons
 * later replaces that list, refreshes the adapter and fills the cards.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ca.dg.R;
import com.ca.dg.adapter.OnlinePersonAdapter;
import com.game.dg.app.AppState;
import com.ca.dg.model.OnlinePersonShow;

import java.util.ArrayList;
import java.util.List;

public class OnlineShowDialog extends FullScreenDialog implements View.OnClickListener {

    /**
     * Portraits indexed by a player's image string minus one: image "1" maps to portrait_1 at
     * index 0, and "25" to portrait_25 at index 24.
     */
    public static int[] portraitIds = new int[]{

            R.drawable.portrait_1,
            R.drawable.portrait_2, R.drawable.portrait_3, R.drawable.portrait_4, R.drawable.portrait_5,
            R.drawable.portrait_6, R.drawable.portrait_7, R.drawable.portrait_8, R.drawable.portrait_9,
            R.drawable.portrait_10, R.drawable.portrait_11, R.drawable.portrait_12, R.drawable.portrait_13,
            R.drawable.portrait_14, R.drawable.portrait_15, R.drawable.portrait_16, R.drawable.portrait_17,
            R.drawable.portrait_18, R.drawable.portrait_19, R.drawable.portrait_20, R.drawable.portrait_21,
            R.drawable.portrait_22, R.drawable.portrait_23, R.drawable.portrait_24, R.drawable.portrait_25

    };

    private ListView onlineList;
    private OnlinePersonAdapter adapter;
    private List<OnlinePersonShow> persons;

    private TextView guessKingName;
    private ImageView guessHead;
    private TextView guessKingRate;
    private TextView richerName;
    private TextView richerBalance;
    private ImageView richerHead;


    private Context context;

    public OnlineShowDialog(Context context) {
        super(context, R.style.set_dialog);
        this.setContentView(R.layout.dialog_online_show);
        this.context = context;
        this.getWindow().setWindowAnimations(R.style.dialog_anima);

        initViews();

        onlineList = (ListView) findViewById(R.id.list_online);
        persons = new ArrayList<OnlinePersonShow>();
        adapter = new OnlinePersonAdapter(context, persons);
        onlineList.setAdapter(adapter);
    }

    private void initViews() {
        findViewById(R.id.set_online_close).setOnClickListener(this);
        guessKingName = (TextView) findViewById(R.id.guess_king_name);
        guessHead = (ImageView) findViewById(R.id.guess_head);
        guessKingRate = (TextView) findViewById(R.id.guess_king_rate);

        richerName = (TextView) findViewById(R.id.richer_name);
        richerBalance = (TextView) findViewById(R.id.richer_balance);
        richerHead = (ImageView) findViewById(R.id.richer_head);
    }

    @Override
    public void onClick(View v) {
        // Only the close control is registered with this listener, and it dismisses the panel.
        switch (v.getId()) {
            case R.id.set_online_close:
                super.dismiss();
                break;
        }
    }

    /**
     * Entries of the raw List are read as OnlinePersonShow; any other element type throws
     * ClassCastException when the cards read it. A null list is ignored and the previous one stays
     * shown.
     */
    public void updatePersons(List persons) {
        if (persons != null) {
            this.persons = persons;
            adapter.updatePersons(this.persons);

            // Cards are filled only with at least two entries; with a single entry the list
            // updates but both cards keep their earlier values.
            if (!this.persons.isEmpty() && this.persons.size() > 1) {
                OnlinePersonShow guessKing = this.persons.get(0);
                this.guessKingName.setText(guessKing.getNickname());
                // Shows wins over total games. Example: 3 wins and 2 losses display the win_rate
                // text followed by 3/5.
                guessKingRate.setText(
                        AppState.resources.getString(R.string.win_rate)
                                + guessKing.getWinNum() + "/"
                                + (guessKing.getWinNum() + guessKing.getLossNum()));
                String image = guessKing.getImage();
                // image must be a decimal from 1 to 25; anything else throws NumberFormatException
                // or ArrayIndexOutOfBoundsException.
                guessHead.setImageResource(portraitIds[Integer.parseInt(image) - 1]);

                // The second entry fills the richer card with its nickname, balance and portrait,
                // using the same image rule.
                OnlinePersonShow renchi = this.persons.get(1);
                this.richerName.setText(renchi.getNickname());
                richerBalance.setText(renchi.getBalance() + "");
                image = renchi.getImage();
                richerHead.setImageResource(portraitIds[Integer.parseInt(image) - 1]);
            }
        }
    }

}
