/*
 * Turns server beans for one table into handler messages and applies a few of them to that table's
 * bound views. handleBean filters each bean by command and by the view's tableId, and stores any
 * parsed value in a field or a Bundle. It then posts a message code to dispatcher, whose callback
 * runs processMessage. Beans with command 1002 are ignored until a command 105 bean for this table
 * has set tableReady, so the init messages are always queued before any live-state message. Of the
 * posted codes, processMessage here acts on MSG_PLAY_SOUND and MSG_POKER_PUSH and returns false
 * for the rest.
 */
package com.ca.dg.view.multiple;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ca.dg.activity.GameBaseActivity;
import com.game.dg.app.AppState;
import com.ca.dg.databinding.MultipleOneTableBinding;
import com.ca.dg.util.ErrorCodeHandler;
import com.ca.dg.util.PublicBeanDispatcher;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.http.util.CallbackHandler;
import com.ca.http.util.Logger;
import com.ca.dg.view.custom.other.CustomChipsView;

public class MultipleTableController {
    /**
     * MSG_INIT_COMPLETE goes out on a failed command 6 bean, and the other INIT_ codes are posted
     * only while a command 105 bean is handled. The codes from MSG_BET_COUNTDOWN down follow the
     * live commands 6, 1002, 1003 and 1007.
     */
    protected static final int MSG_INIT_COMPLETE        = 1;
    protected static final int MSG_INIT_BET_INFO        = 3;
    protected static final int MSG_INIT_DONE            = 2;
    protected static final int MSG_INIT_START_DEAL      = 4;
    protected static final int MSG_INIT_SHOW_RESULT     = 5;
    protected static final int MSG_INIT_COUNTDOWN       = 6;
    protected static final int MSG_INIT_SHUFFLE         = 7;
    protected static final int MSG_BET_COUNTDOWN        = 9;
    protected static final int MSG_START_DEAL           = 8;
    protected static final int MSG_MONEY                = 11;
    protected static final int MSG_POKER_PUSH           = 12;
    protected static final int MSG_SHOW_RESULT          = 15;
    protected static final int MSG_BET_RESULT           = 13;
    protected static final int MSG_SHUFFLE              = 19;

    /**
     * processMessage handles this code by passing arg1 to ErrorCodeHandler; handleBean itself
     * never posts it.
     */
    protected static final int MSG_PLAY_SOUND           = 0;

    /**
     * Parsed from the last command 6 bean for this table and set just before MSG_BET_RESULT is
     * posted.
     */
    double                          betAmount;
    /**
     * Set from the command 1007 bean's second value text before MSG_MONEY is posted.
     */
    float                           moneyAmount;
    /**
     * Card string of the table at init when its state is 5, set before MSG_INIT_SHOW_RESULT is
     * posted.
     */
    protected String                showPoker;
    String                          logTag              = "multiple";

    /**
     * The callback discards processMessage's return value and always returns false to the handler.
     */
    protected CallbackHandler dispatcher          = new CallbackHandler(new Handler.Callback() {
                                                     @Override
                                                     public boolean handleMessage(Message msg) {
                                                         processMessage(msg);
                                                         return false;
                                                     }
                                                 });
    /**
     * One Bundle is attached to the show-result and init bet info messages, so keys put for earlier messages stay in
     * it alongside the newest one.
     */
    Bundle                          dataBundle          = new Bundle();

    private GameBaseActivity                activity;
    private MultipleOneTable                table;
    private MultipleOneTableBinding         tableBinding;

    /**
     * Set only after a command 105 bean for this table has been handled; until then command 1002
     * beans are dropped.
     */
    private boolean                 tableReady          = false;

    public MultipleTableController(MultipleOneTable table, CustomChipsView chipsView, GameBaseActivity activity) {
        this.activity = activity;
        this.table = table;
        this.tableBinding = table.binding;
    }

    protected boolean processMessage(Message msg) {
        // With no statusHelper on the activity every message is dropped, the sound and poker ones
        // included.
        if (activity.statusHelper == null) {
            return true;
        }
        switch (msg.what) {
            case MSG_PLAY_SOUND:
                ErrorCodeHandler.handleErrorCode(msg.arg1, activity);
                return true;
            case MSG_POKER_PUSH:
                // The key matches the one handleBean puts for command 1003; showPokers ignores a
                // null or empty string, so a missing key draws nothing.
                String p = msg.getData().getString("pokerPush");
                tableBinding.showPoker.showPokers(p);
                Logger.i("multiple", "p = " + p);
                break;
        }

        return false;
    }

    /**
     * Called once per server bean. Views are left to dispatcher messages, except on command 105,
     * where the binding's model is set directly.
     */
    public void handleBean(PublicBeanProto.PublicBean bean) {
        // 如果是错误信息
        if (bean.getCodeId() != 0) {
            // Only a failed command 6 bean produces a message; every other bean with a nonzero
            // codeId is dropped before the command switch.
            if (bean.getCmd() == 6) {
                dispatcher.sendEmptyMessage(MSG_INIT_COMPLETE);
                Logger.i("bitch", "下注失败  bean = " + bean.toString());
            }
            return;
        }
        int cmd = bean.getCmd();

        if (dispatcher == null) {
            return;
        }
        switch (cmd) {
            case 6:
                // Command 6, 1003 and 1007 beans carry the table id on the bean itself, while 1002
                // and 105 carry it in their first table entry.
                if (bean.getTableId() == table.tableId) {
                    betAmount = PublicBeanDispatcher.parseSecondValue(bean);
                    dispatcher.sendEmptyMessage(MSG_BET_RESULT);
                }
                break;
            case 1002:
                if (tableReady) {
                    // Only the first table entry is checked, and get(0) throws if the bean's table
                    // list is empty.
                    PublicBeanProto.Table table = bean.getTableList().get(0);

                    if (table.getTableId() == this.table.tableId) {
                        Logger.i(logTag, "桌号：" + table.getTableId());
                        // The state comes from the shared AppState model for this tableId, not
                        // from the bean's table entry; states other than 1, 8, 2 and 5 post
                        // nothing.
                        int state = AppState.getTableModels().get(this.table.tableId).getState();
                        switch (state) {
                            case 1:
                                Logger.i(logTag, "COUNTDOWN state = " + state + "  poker = " + table.getPoker().toString());
                                dispatcher.sendEmptyMessage(MSG_BET_COUNTDOWN);
                                break;
                            case 8:
                                dispatcher.sendEmptyMessage(MSG_SHUFFLE);
                                break;
                            case 2:
                                Logger.i(logTag, "STARTDEAL state = " + state);
                                dispatcher.sendEmptyMessage(MSG_START_DEAL);
                                break;
                            case 5:
                                Logger.i(logTag, "SHOWRESULT state = " + state);
                                Message msg = Message.obtain();
                                msg.what = MSG_SHOW_RESULT;
                                dataBundle.putSerializable("showResult", table);
                                msg.setData(dataBundle);
                                dispatcher.sendMessage(msg);
                                break;
                        }
                    }
                }

                break;
            case 1003:
                if (table.tableId == bean.getTableId()) {
                    String p = bean.getObject().toString();
                    Message msg = Message.obtain();
                    msg.what = MSG_POKER_PUSH;
                    // A fresh Bundle per push keeps each queued message's card string separate,
                    // unlike the shared dataBundle.
                    Bundle pokerBundle = new Bundle();
                    pokerBundle.putString("pokerPush", p);
                    msg.setData(pokerBundle);
                    dispatcher.sendMessage(msg);
                }
                break;
            case 1007:
                if (bean.getTableId() == table.tableId) {
                    String money = PublicBeanDispatcher.getSecondValueText(bean);
                    Logger.i(logTag, "money：" + money);
                    // Float.parseFloat throws NumberFormatException on text that is not a number,
                    // and that exception leaves handleBean; text such as 12.5 sets moneyAmount to
                    // 12.5f.
                    moneyAmount = Float.parseFloat(money);
                    dispatcher.sendEmptyMessage(MSG_MONEY);
                }
                break;
            case 105:
                Logger.i(logTag, "初始化返回 CommandId.COMMAND_GAMEINITRETURN ：" + bean.toString());
                // From here the local table names the bean's entry, so the view field is reached
                // as this.table.
                PublicBeanProto.Table table = bean.getTableList().get(0);

                if (table.getTableId() == this.table.tableId) {
                    // Non-empty object text becomes the initBetInfo message, queued before the
                    // state message so the handler receives it first.
                    if (bean.getObject() != null && !"".equals(bean.getObject())) {
                        Message msg = Message.obtain();
                        msg.what = MSG_INIT_BET_INFO;
                        dataBundle.putString("initBetInfo", bean.getObject());
                        msg.setData(dataBundle);
                        dispatcher.sendMessage(msg);
                    }

                    // Sets the binding's model again from the shared map for this tableId, done
                    // here directly rather than through dispatcher.
                    tableBinding.setModel(AppState.getTableModels().get(this.table.tableId));

                    // Unlike command 1002, the init state comes from the bean's own table entry.
                    int state = table.getState();
                    switch (state) {
                        case 1:
                            Logger.i(logTag, "init COUNTDOWN");
                            dispatcher.sendEmptyMessage(MSG_INIT_COUNTDOWN);
                            break;
                        case 5:
                            Logger.i(logTag, "init SHOWRESULT");
                            showPoker = table.getPoker().toString();
                            dispatcher.sendEmptyMessage(MSG_INIT_SHOW_RESULT);
                            break;
                        case 8:
                            Logger.i(logTag, "init SHUFFLE");
                            dispatcher.sendEmptyMessage(MSG_INIT_SHUFFLE);
                            break;
                        case 2:
                            Logger.i(logTag, "init STARTDEAL");
                            dispatcher.sendEmptyMessage(MSG_INIT_START_DEAL);
                            break;
                        default:
                            Logger.i("initBetBet", "default");
                            break;
                    }

                    // MSG_INIT_DONE is queued after any bet info and state message, and tableReady
                    // turns true only after it is queued. A second 105 bean for this table repeats
                    // the whole sequence.
                    dispatcher.sendEmptyMessage(MSG_INIT_DONE);
                    tableReady = true;
                }
                break;
            default:
                break;
        }
    }
}
