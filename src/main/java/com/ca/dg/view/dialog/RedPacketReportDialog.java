/*
 * A dialog that switches, through a radio group, between the layouts for the send_bt choice (two
 * side panels) and the get_bt choice (one panel), starting on send_bt. On construction it
 * registers with CommandObserver, builds a seven-day date range ending today as yyyy-MM-dd
 * strings, and sends one request built from that range. cancel unregisters it, and update casts
 * each notification to a PublicBean and reads its cmd and codeId.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ca.dg.R;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.observer.CommandObserver;
import com.ca.dg.util.ProtoMessages;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;

public class RedPacketReportDialog extends FullScreenDialog implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, Observer {
    RadioGroup group;
    ImageView closeButton;
    RelativeLayout redSendLeft, redSendRight, redGetLayout;
    String startDate, endDate;

    /**
     * Registration comes before the request is sent, so update is already attached when a reply
     * arrives; initDates must precede the request because it fills startDate and endDate.
     */
    public RedPacketReportDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_red_report);
        CommandObserver.register(this);
        initDates();
        initViews();
        NetFacade.sendMessage(ProtoMessages.buildSendMessage(startDate, endDate, 1, 5, "1"));
    }

    private void initViews() {
        group = (RadioGroup) findViewById(R.id.group);
        closeButton = (ImageView) findViewById(R.id.close);
        redSendLeft = (RelativeLayout) findViewById(R.id.red_send_left);
        redSendRight = (RelativeLayout) findViewById(R.id.red_send_right);
        redGetLayout = (RelativeLayout) findViewById(R.id.red_get);
        closeButton.setOnClickListener(this);
        group.setOnCheckedChangeListener(this);
        group.check(R.id.send_bt);
    }

    /**
     * endDate is today in the default time zone; startDate is seven calendar days earlier, and
     * adding to DAY_OF_MONTH rolls back across month and year boundaries.
     */
    private void initDates() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        endDate = simpleDateFormat.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        startDate = simpleDateFormat.format(calendar.getTime());

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close) {
            cancel();
        }
    }

    /**
     * Each choice hides the other choice's layouts before showing its own, so only one set is
     * visible at a time.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.send_bt:
                redGetLayout.setVisibility(View.INVISIBLE);
                redSendLeft.setVisibility(View.VISIBLE);
                redSendRight.setVisibility(View.VISIBLE);
                break;
            case R.id.get_bt:
                redSendLeft.setVisibility(View.INVISIBLE);
                redSendRight.setVisibility(View.INVISIBLE);
                redGetLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Unregistering here stops update from being called after the dialog closes.
     */
    @Override
    public void cancel() {
        super.cancel();
        CommandObserver.unregister(this);
    }


    /**
     * data must be a PublicBean, since the cast throws ClassCastException for anything else.
     */
    @Override
    public void update(Observable observable, Object data) {
        PublicBeanProto.PublicBean publicBean = (PublicBeanProto.PublicBean) data;
        int cmd = publicBean.getCmd();
        int codeId = publicBean.getCodeId();

    }
}
