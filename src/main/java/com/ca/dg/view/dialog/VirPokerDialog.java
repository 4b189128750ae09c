/*
 * Shows a 17-column grid of the cards in a game type's shoe. requestCards registers for
 * COMMAND_QUERY_ALL_POKER and sends the request built by buildShoeClear; the constructor registers
 * the same listener. On that event, onEvent posts message 1. The handler then builds the display
 * list from AppState.getDefaultCards(type), not from the event data. The first reply creates the
 * adapter and grid, later replies update the existing adapter, and cancel closes any dialog the
 * adapter has open before unregistering.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.widget.ImageButton;

import com.ca.dg.R;
import com.ca.dg.adapter.GridSpaceItemDecoration;
import com.game.dg.app.AppState;
import com.ca.dg.constant.ErrorCode;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.model.VirCard;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.netty.command.EventCenter;
import com.ca.dg.netty.command.EventListener;
import com.ca.http.util.CallbackHandler;
import com.ca.http.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class VirPokerDialog extends FullScreenDialog implements EventListener
{
    private RecyclerView recyclerView;
    private ImageButton cancelButton;
    private  VirPokerAdapter adapter;
    /**
     * The single event name this dialog registers for in the constructor and in requestCards, and
     * removes in cancel.
     */
    String[] commands = new String[]{"COMMAND_QUERY_ALL_POKER"};
    private int type;
    List<VirCard> cards=null;
    /**
     * Upper bound on how many cards the handler copies into the list; it is recomputed on every
     * message 1.
     */
    private  int maxCount=0;

    public void requestCards()
    {
        EventCenter.addListener(this, commands);
        NetFacade.sendMessage(ProtoMessages.buildShoeClear(type));
    }
    private  CallbackHandler handler=new CallbackHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what)
            {
                case 1:
                    // The card stored under key 0 is the opening card, and its indexInBoot marks
                    // where it is spliced into the list.
                    SparseArray<VirCard> temp= AppState.getDefaultCards(type);
                    //获取开牌位置
                    int last=temp.get(0).getIndexInBoot();
                    List<VirCard> list;
                    //类型43、44、45只显示开牌位置之前的牌，其他类型最多显示417张
                    if(ErrorCode.getGameType(type)==43||ErrorCode.getGameType(type)==44||ErrorCode.getGameType(type)==45)
                    {
                        // With last set to 0, the loop below starts at 1 and so never inserts the
                        // opening card for these types.
                        last=0;
                        // An opening indexInBoot of 10 gives a maxCount of 9. An index of 1 or
                        // less leaves nothing to show, so the dialog cancels.
                        maxCount=AppState.getDefaultCards(type).get(0).getIndexInBoot()-1;
                        if(maxCount<=0)
                        {
                            cancel();
                            return false;
                        }
                        list=new ArrayList<>(maxCount);
                        cards=new ArrayList<>(maxCount);
                    }else {
                        maxCount=      417;
                        list=new ArrayList<>(417);
                        cards=new ArrayList<>(maxCount);
                    }

                    //在开牌位置插入第一张牌
                    for (int i=1;i<temp.size()&&i<=maxCount;i++)
                    {
                        // Position 0 of the array is skipped, and the opening card goes in only
                        // when i equals last. For example, with last 3 the list reads positions 1
                        // and 2, then the opening card, then position 3.
                        int key=temp.keyAt(i);
                       if(i==last)
                       {
                           list.add(temp.get(0));
                           list.add(temp.get(key));


                       }
                       else
                       {
                           list.add(temp.get(key));
                       }

                    }

                    // The first reply sets up the grid and fills cards. Later replies pass the new
                    // list and bound to updateItems, so cards is only filled on this first path.
                    if(adapter==null)
                    {
                        cards.addAll(list);
                        adapter=new VirPokerAdapter(type,cards,maxCount);
                        // The decoration and layout manager are set only once here, because each
                        // call to addItemDecoration adds more spacing on top of the last.
                        recyclerView.addItemDecoration(new GridSpaceItemDecoration(17,0,0));
                        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),17);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(adapter);
                    }else {
                        adapter.updateItems(list,maxCount);
                        adapter.notifyDataSetChanged();
                    }






                    break;
            }



            return false;
        }
    });
    public  VirPokerDialog(Context context,int type)
    {
        super(context, R.style.dialog_ret_hot_num);
        this.setContentView(R.layout.dialog_vir_poker);
        this.cancelButton=(ImageButton)this.findViewById(R.id.cancle) ;
        this.recyclerView=(RecyclerView)this.findViewById(R.id.list) ;
        this.type=type;
        this.cancelButton.setOnClickListener((view)->{
            cancel();
        });
        EventCenter.addListener(this, commands);

    }


    @Override
    public void onEvent(String event, final int roomId, int tableId, final Object data) {
        switch (event) {
            case "COMMAND_QUERY_ALL_POKER":
                    // The list is built in the handler; the event data itself is only logged.
                    handler.sendMessage(1);

                Logger.i("CheckVIrPokerDialog"," need request1"+data.toString());
                break;

        }
    }

    @Override
    public void cancel() {
        // The adapter may hold a dialog of its own, so it is closed first and does not outlive
        // this one.
        if(adapter!=null&&adapter.getDialog()!=null&&adapter.getDialog().isShowing())
        {
            adapter.getDialog().cancel();
        }
        EventCenter.removeListener(this, commands);
        super.cancel();
    }
}
