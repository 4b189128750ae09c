/*
 * Full-screen report dialog with three screens chosen by mode: a weekly bet summary, paged
 * transfer records, and paged bet details for one issue. Tab clicks, paging buttons and swipe
 * refreshes only send requests through NetFacade. The reply handlers setTransferData,
 * setBetTotalData and setBetPageData fill the lists, totals and page labels, and they store the
 * server's current page and page count. Those stored values drive the next paging click. The mode
 * field decides what onRefresh reloads and what handleBack does.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.ca.dg.adapter.BetDetailAdapter;
import com.ca.dg.adapter.BetDetailAdapter2;
import com.ca.dg.adapter.TransferAdapter;
import com.game.dg.app.AppState;
import com.ca.dg.model.BetDetail;
import com.ca.dg.model.PageView;
import com.ca.dg.model.TransferBean;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.util.ProtoMessages;
import com.ca.http.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The dialog is its own click and refresh listener: every button and both SwipeRefreshLayouts
 * report here, and onClick dispatches by view id.
 */
public class WeekReportDialog extends FullScreenDialog implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{

    private Context context;
    /**
     * The reply handlers also write this field, so a reply sets the mode for its own screen
     * whichever tab is showing when it arrives.
     */
    private int mode = 2;//1/显示转账记录，2/注单信息, 3/注单详情

    /**
     * transferPage is the page that the next transfer request asks for. setTransferData overwrites
     * both values with the server's pageNow and pageCount.
     */
    private int transferPage = 1, transferPageCount = 0;//转帐记录页
    /**
     * betPage starts at -1 and is set to 1 before any detail request made here. betPageCount comes
     * from the last detail reply, and the last-page button jumps to it.
     */
    private int betPage = -1, betPageCount = 0;//详细记录所在页

    /**
     * Issue range for detail requests. onDetailClick sets both ends to the same issue, so a detail
     * query covers one issue. Both stay null until a summary row is clicked.
     */
    private String startIssue,endIssue;

    /*
     * 报表布局
     */
    private RelativeLayout reportLayout;

    //注单、转账标签
    private TextView betRecordTv, transferRecordTv;

    //投注记录详情中的按钮和界面
    private ImageButton betFirstBtn, betPreBtn, betLastBtn, betNextBtn, betBackBtn;
    private ImageButton transferFirstBtn, transferPreBtn, transferLastBtn,transferNextBtn;//转账记录页码按钮
    private TextView transferTotalPg, transferCurrentPg;
    private TextView betTotalPg, betCurrentPg;
    private RelativeLayout betDetailLayout, transferLayout, weekBetLayout;
    private ListView betDetailList, transferList, weekBetList;
    private BetDetailAdapter betDetailAdapter;
    private BetDetailAdapter2 weekBetAdapter;
    private TransferAdapter transferAdapter;
    private TextView transferBalance,transferExpense,transferIncome;
    /**
     * These boxed totals are null until computeTransferTotals first runs. setTransferData computes
     * them before reading them.
     */
    private Double incomeTotal,expenseTotal;
    private TextView weekBetTotalBet, weekBetTotalWin, weekBetTotalMark, weekBetTime,totalBetText;
    /**
     * Optional listener. The close image calls it before the dialog cancels.
     */
    private OnCloseListener closeListener;

    /*
     * 报表中的刷新
     */
    private SwipeRefreshLayout transferRefresh, betRefresh;

    /**
     * Lets the owner react when the user closes the report with its close image. Cancelling the
     * dialog any other way does not call it.
     */
    public interface OnCloseListener {
        public void onClose();
    }

    public WeekReportDialog(Context context) {
        super(context, R.style.set_dialog);
        setContentView(R.layout.dialog_week_report);
        this.context = context;
        getWindow().setWindowAnimations(R.style.dialog_anima);

        initViews();
    }

    private void initViews() {
        betRecordTv = (TextView) findViewById(R.id.bet_record_tv);
        transferRecordTv = (TextView) findViewById(R.id.transfer_record_tv);
        reportLayout = (RelativeLayout) findViewById(R.id.report_rl);

        betRecordTv.setOnClickListener(this);
        transferRecordTv.setOnClickListener(this);

        transferLayout = (RelativeLayout) findViewById(R.id.transfer_rl);
        transferList = (ListView) findViewById(R.id.report_transfer_list);
        transferFirstBtn = (ImageButton) findViewById(R.id.report_transfer_first_pg);
        transferPreBtn = (ImageButton) findViewById(R.id.report_transfer_pre_pg);
        transferLastBtn = (ImageButton) findViewById(R.id.report_transfer_last_pg);
        transferNextBtn = (ImageButton) findViewById(R.id.report_transfer_next_pg);
        transferTotalPg = (TextView) findViewById(R.id.report_transfer_total_pg);
        transferCurrentPg = (TextView) findViewById(R.id.report_transfer_current_pg);
        transferRefresh = (SwipeRefreshLayout) findViewById(R.id.report_transfer_refresh);


        transferFirstBtn.setOnClickListener(this);
        transferPreBtn.setOnClickListener(this);
        transferLastBtn.setOnClickListener(this);
        transferNextBtn.setOnClickListener(this);

        // Each list gets its adapter once, here. Later replies only feed new items into these same
        // adapters.
        transferAdapter = new TransferAdapter(context);
        transferList.setAdapter(transferAdapter);

        transferBalance = (TextView)findViewById(R.id.report_transfer_balance);
        transferIncome = (TextView)findViewById(R.id.report_transfer_income);
        transferExpense = (TextView)findViewById(R.id.report_transfer_expense);

        weekBetAdapter = new BetDetailAdapter2(context);
        weekBetLayout = (RelativeLayout) findViewById(R.id.week_bet_rl);
        weekBetList = (ListView)findViewById(R.id.week_bet_list);
        weekBetList.setAdapter(weekBetAdapter);
        totalBetText = (TextView)findViewById(R.id.report_total_bet);
        weekBetTime = (TextView)findViewById(R.id.week_bet_time);
        weekBetTotalBet = (TextView)findViewById(R.id.week_bet_total_bet);
        weekBetTotalWin = (TextView)findViewById(R.id.week_bet_total_win);
        weekBetTotalMark = (TextView)findViewById(R.id.week_bet_total_mark);

        betDetailAdapter = new BetDetailAdapter(context);
        betDetailLayout = (RelativeLayout) findViewById(R.id.bet_detail_rl);
        betBackBtn = (ImageButton) findViewById(R.id.report_bet_back);
        betDetailList = (ListView) findViewById(R.id.report_bet_detail_list);
        betFirstBtn = (ImageButton) findViewById(R.id.report_bet_first_pg);
        betPreBtn = (ImageButton) findViewById(R.id.report_bet_pre_pg);
        betLastBtn = (ImageButton) findViewById(R.id.report_bet_last_pg);
        betNextBtn = (ImageButton) findViewById(R.id.report_bet_next_pg);
        betTotalPg = (TextView) findViewById(R.id.report_bet_total_pg);
        betCurrentPg = (TextView) findViewById(R.id.report_bet_current_pg);
        betRefresh = (SwipeRefreshLayout) findViewById(R.id.report_bet_refresh);

        betDetailList.setAdapter(betDetailAdapter);
        // Both refresh layouts share onRefresh, which uses mode, not the source view, to choose
        // what to reload.
        betRefresh.setOnRefreshListener(this);
        betBackBtn.setOnClickListener(this);

        betFirstBtn.setOnClickListener(this);
        betPreBtn.setOnClickListener(this);
        betLastBtn.setOnClickListener(this);
        betNextBtn.setOnClickListener(this);

        transferRefresh.setOnRefreshListener(this);

        resetPaging(-7,0);

        ImageView closeImg = (ImageView) findViewById(R.id.report_close);
        closeImg.setOnClickListener(this);

        // Tapping a summary row opens the detail screen for that row's issue, starting at page 1.
        weekBetAdapter.setOnDetailClickListener(new BetDetailAdapter2.OnDetailClickListener() {
            @Override
            public void onDetailClick(BetDetail betDetail) {
                betPage = 1;
                mode = 3;
                startIssue = betDetail.getIssue();
                endIssue = betDetail.getIssue();
                // The detail screen becomes visible before the request is sent. Its list shows the
                // adapter's current rows until setBetPageData handles the reply.
                showBetDetail();
                requestBetPage();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. handleBack reuses this method by passing the tab label or the
        // back button as the view.
        switch (v.getId()){
            case R.id.bet_record_tv:
                mode = 2;
                showBetRecords();
                break;
            case R.id.transfer_record_tv:
                mode = 1;
                showTransferRecords();
                break;
            case R.id.report_transfer_first_pg:
                transferPage = 1;
                requestTransferPage();
                break;
            case R.id.report_transfer_pre_pg:
                // The previous-page button never goes below page 1.
                if (transferPage > 1){
                    transferPage--;
                    requestTransferPage();
                }
                break;
            case R.id.report_transfer_last_pg:
                // Jumps to the page count from the last transfer reply. Before any reply, that
                // count is 0.
                transferPage = transferPageCount;
                requestTransferPage();
                break;
            case R.id.report_transfer_next_pg:
                // setTransferPageState disables this button once pageNow equals pageCount, so
                // clicks come only while more pages exist.
                transferPage++;
                requestTransferPage();
                break;
            case R.id.report_bet_back:  //返回按钮
                // Going back only swaps visibility. The summary is not requested again, so it
                // keeps the rows it already showed.
                mode = 2;
                reportLayout.setVisibility(View.VISIBLE);
                betDetailLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.report_bet_first_pg:  //首页按钮
                betPage = 1;
                requestBetPage();
                break;
            case R.id.report_bet_pre_pg: //上一页按钮
                if (betPage > 1) {
                    betPage--;
                    requestBetPage();
                }
                break;
            case R.id.report_bet_last_pg: //最后一页按钮
                betPage = betPageCount;
                requestBetPage();
                break;
            case R.id.report_bet_next_pg: //下一页按钮
                betPage++;
                requestBetPage();
                break;
            case R.id.report_close:
                if(closeListener != null) {
                    closeListener.onClose();
                }
                this.cancel();
                break;
        }
    }

    /**
     * Steps back one level. Mode 3 closes the detail screen. Mode 1 switches to the bet tab, which
     * requests the summary again. Mode 2 returns without doing anything.
     */
    public void handleBack (){
        if(mode == 2) return;
        else if(mode == 1)onClick(betRecordTv);
        else onClick(betBackBtn);
    }

    /**
     * Requests whatever page transferPage holds, so returning to this tab reloads the last page
     * viewed rather than page 1.
     */
    public void showTransferRecords(){
        transferRecordTv.setTextColor(Color.rgb(188, 158, 117));
        betRecordTv.setTextColor(Color.rgb(161, 156, 149));
        weekBetLayout.setVisibility(View.INVISIBLE);
        transferLayout.setVisibility(View.VISIBLE);
        requestTransferPage();
    }

    private void showBetRecords (){
        betRecordTv.setTextColor(Color.rgb(188, 158, 117));
        transferRecordTv.setTextColor(Color.rgb(161, 156, 149));
        weekBetLayout.setVisibility(View.VISIBLE);
        transferLayout.setVisibility(View.INVISIBLE);
        // Resetting betPage here means a later detail view starts at page 1. requestBetList itself
        // does not use betPage.
        betPage = 1;
        requestBetList();
    }

    private void showBetDetail(){
        reportLayout.setVisibility(View.INVISIBLE);
        betDetailLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only sends the request; the list, totals and page labels change when setTransferData gets
     * the reply. transferPage is the only argument that varies between calls.
     */
    public void requestTransferPage() {
        int gameid = 2;
        NetFacade.sendMessage(ProtoMessages.buildSendMessageWithCount("", "", transferPage, gameid, "7", 6));
    }

    public void requestBetList() {
        // Summary request with fixed arguments; unlike the paged requests, it takes no page number
        // from the fields.
        NetFacade.sendMessage(ProtoMessages.buildSendMessage("", "", 1, 7, ""));
    }

    private void requestBetPage() {
        // Uses the issue range set by onDetailClick, so it is meaningful only after a row click;
        // before that both issues are null.
        NetFacade.sendMessage(ProtoMessages.buildSendMessageWithCount(startIssue, endIssue, betPage, 1, "", 7));
    }

    private String formatDate (int offset){
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = getTodayCalendar();
        calendar.add(Calendar.DATE, offset);
        return formatter.format(calendar.getTime());
    }

    private Calendar getTodayCalendar() {
        return Calendar.getInstance(Locale.getDefault());
    }

    public void setTransferData(PublicBeanProto.PublicBean bean) {
        // Mode and the spinner are reset before the codeId check, so an error reply still stops
        // the refresh animation.
        mode = 1;
        transferRefresh.setRefreshing(false);

        if(bean.getCodeId()!=0){
            return;
        }

        Logger.e("Report", "get bean = " +bean.toString());
        JSONObject re = JSONObject.parseObject(bean.getObject());
        Object objRecords = re.get("records");
        // The reply must hold pageCount and pageNow as Integer values; these casts throw if either
        // key is missing or has another type.
        int pageCount = (int)re.get("pageCount");
        int pageNow = (int)re.get("pageNow");
        List<TransferBean> data = null;
        // A reply without records leaves data null, and the steps below treat that like an empty
        // page.
        if(objRecords != null){
            data = JSON.parseArray(objRecords.toString(), TransferBean.class);
        }

        setTransferPageState(pageCount, pageNow);
        computeTransferTotals(data);

        // The server's values replace the local ones, so the next paging click starts from the
        // page the server actually returned.
        transferPage = pageNow;
        transferPageCount = pageCount;

        if(data != null && !data.isEmpty()) {
            transferAdapter.setItems(data, transferPage);
        }else{
            // An empty later page keeps the adapter's previous rows; only an empty first page
            // clears them.
            if(transferPage == 1){
                transferAdapter.clear();
            }
        }

        // The balance is balanceAfter of the adapter's first row, read after setItems has run.
        // With no rows, it shows 0.0.
        if(data != null && !data.isEmpty()) transferBalance.setText(String.format(Locale.ENGLISH,"%.2f",transferAdapter.getItems().get(0).getBalanceAfter()));
        else transferBalance.setText("0.0");

        // Income is blue at zero or above and red below. Expense uses the opposite colours, since
        // it sums negative amounts. With amounts 100, -30 and -20, income shows 100.00 in blue and
        // expense shows -50.00 in blue.
        if(incomeTotal >= 0 ){
            transferIncome.setTextColor(AppState.resources.getColor(R.color.report_bet_text_blue));
        }else{
            transferIncome.setTextColor(AppState.resources.getColor(R.color.report_bet_text_red));
        }
        transferIncome.setText(String.format(Locale.ENGLISH,"%.2f",incomeTotal));

        if(expenseTotal >= 0){
            transferExpense.setTextColor(AppState.resources.getColor(R.color.report_bet_text_red));
        }else{
            transferExpense.setTextColor(AppState.resources.getColor(R.color.report_bet_text_blue));
        }
        transferExpense.setText(String.format(Locale.ENGLISH,"%.2f",expenseTotal));
    }

    /**
     * Sets the page labels and enables or disables the buttons. With 3 pages on page 1, first and
     * previous are disabled while last and next stay enabled. With 1 page of 1, all four buttons
     * are disabled.
     */
    private void setTransferPageState(int pageCount, int pageNow) {
        transferTotalPg.setText(String.valueOf(pageCount));
        transferCurrentPg.setText(String.valueOf(pageNow));
        /**
         * 首页和上一页
         */
        if (pageNow == 1) {
            transferFirstBtn.setEnabled(false);
            transferPreBtn.setEnabled(false);
        } else {
            transferFirstBtn.setEnabled(true);
            transferPreBtn.setEnabled(true);
        }
        if(pageCount == pageNow){
            transferLastBtn.setEnabled(false);
            transferNextBtn.setEnabled(false);
        }else{
            transferLastBtn.setEnabled(true);
            transferNextBtn.setEnabled(true);
        }
    }
    /**
     * Same rules as setTransferPageState, applied to the detail screen's labels and buttons.
     */
    private void setBetPageState(int pageCount, int pageNow) {
        betTotalPg.setText(String.valueOf(pageCount));
        betCurrentPg.setText(String.valueOf(pageNow));
        /**
         * 首页按钮
         * 首页和上一页
         */
        if (pageNow == 1) {
            betFirstBtn.setEnabled(false);
            betPreBtn.setEnabled(false);
        } else {
            betFirstBtn.setEnabled(true);
            betPreBtn.setEnabled(true);
        }
        if(pageCount == pageNow){
            betLastBtn.setEnabled(false);
            betNextBtn.setEnabled(false);
        }else{
            betLastBtn.setEnabled(true);
            betNextBtn.setEnabled(true);
        }
    }

    private void computeTransferTotals(List<TransferBean> data) {
        // Both totals are reset first, so a null or empty list gives 0 and 0 rather than sums left
        // from an earlier reply.
        incomeTotal = 0d;
        expenseTotal = 0d;

        if(data == null || data.isEmpty()) return;

        for (TransferBean item : data) {
            Double v = item.getAmount();
            // An amount of exactly zero counts as income.
            if(v >= 0) incomeTotal += v;
            else expenseTotal += v;
        }
    }

    public void setBetTotalData(PublicBeanProto.PublicBean bean){
        // An error reply returns before mode changes, unlike setTransferData and setBetPageData,
        // which set mode first.
        if(bean.getCodeId()!=0){
            return;
        }

        mode = 2;
        Logger.e("Report", "get bean = " +bean.toString());
        // The reply object is a JSON array of summary rows. Whatever parseArray returns is passed
        // to the adapter unchecked.
        List<BetDetail> data = JSONObject.parseArray(bean.getObject(), BetDetail.class);
        weekBetAdapter.setItems(data);

        // Net win/loss over all rows: winLoss values 50 and -80 give -30.00 in red, and an empty
        // list gives 0.00 in blue.
        double cred = sumWinLoss(data);
        if(cred >= 0 ) totalBetText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_blue));
        else totalBetText.setTextColor(AppState.resources.getColor(R.color.report_bet_text_red));

        totalBetText.setText(String.format(Locale.ENGLISH,"%.2f",cred));
    }

    private double sumWinLoss(List<BetDetail> data) {
        if(data == null || data.isEmpty()) return 0;
        double total = 0;

        for (BetDetail d: data) {
            total += d.getWinLoss();
        }

        return total;
    }

    /**
     * Runs the same detail-page steps as setBetPageData, but on a JSON string held in this method
     * instead of a reply, and with no codeId check.
     */
    public void loadSampleBetPage(){
        mode = 3;
        betRefresh.setRefreshing(false);
        String input = "{\"records\":[{\"id\":980359699,\"tableId\":10401,\"shoeId\":0,\"playId\":402,\"lobbyId\":1,\"gameType\":1,\"gameId\":4,\"memberId\":9446786,\"parentId\":6633,\"betTime\":\"2019-12-18 10:39:33\",\"calTime\":\"2019-12-18 10:40:30\",\"winOrLoss\":360.0,\"balanceBefore\":2000.0,\"betPoints\":170.0,\"betPointsz\":0.0,\"availableBet\":170.0,\"userName\":\"SAMPLEUSER01\",\"result\":\"{\\\"result\\\":\\\"18\\\"}\",\"betDetail\":\"{\\\"direct\\\":{\\\"23\\\":10,\\\"10\\\":10,\\\"31\\\":10,\\\"16\\\":10,\\\"15\\\":10,\\\"12\\\":10,\\\"18\\\":10,\\\"11\\\":10,\\\"30\\\":10,\\\"21\\\":10,\\\"32\\\":10,\\\"08\\\":10,\\\"22\\\":10},\\\"separate\\\":{\\\"2829\\\":10,\\\"0912\\\":10,\\\"0407\\\":10},\\\"angle\\\":{\\\"13141617\\\":10},\\\"directW\\\":{\\\"18\\\":360}}\",\"ip\":\"203.0.113.10\",\"ext\":\"191218R010402\",\"isRevocation\":1,\"currencyId\":100,\"deviceType\":3,\"apiType\":1,\"roadid\":0}],\"pageindex\":{\"startindex\":1,\"endindex\":1},\"pageCount\":1,\"pageSize\":7,\"pageNow\":0,\"rowCount\":1,\"pagecode\":5,\"firstResult\":-7}";
        PageView lastPageView = JSON.parseObject(input, PageView.class);

        List<BetDetail> detailList = lastPageView.getBetDetails();
        betPageCount = lastPageView.getPageCount();
        betPage = lastPageView.getPageNow();

        setBetPageState(betPageCount, betPage);

        if (detailList == null) {
            if (lastPageView.getPageNow() == 1) {
                betDetailAdapter.clear();
            }
            return;
        }

        if (betPage == 1) {
            betDetailAdapter.clear();
        }
        betDetailAdapter.setDetails(detailList, betPage);
    }

    public void setBetPageData(PublicBeanProto.PublicBean bean) {
        // The spinner is stopped and mode set to 3 before the codeId check, as in setTransferData.
        mode = 3;
        betRefresh.setRefreshing(false);
        if(bean.getCodeId()!=0){
            return;
        }

        Log.i("ReportWeek", "setBetDatailData: "+bean.getObject()+"");

        // The page numbers come from the server's PageView, so betPage and betPageCount follow the
        // reply rather than the button that was clicked.
        PageView lastPageView = JSON.parseObject(bean.getObject(), PageView.class);
        List<BetDetail> detailList = lastPageView.getBetDetails();
        betPageCount = lastPageView.getPageCount();
        betPage = lastPageView.getPageNow();

        setBetPageState(betPageCount, betPage);

        // With no record list, the adapter is cleared only on page 1; a later page keeps the rows
        // already shown.
        if (detailList == null) {
            if (lastPageView.getPageNow() == 1) {
                betDetailAdapter.clear();
            }
            return;
        }

        // Page 1 clears the adapter first, so a new query does not keep rows from an earlier
        // issue. Other pages pass their number to setDetails.
        if (betPage == 1) {
            betDetailAdapter.clear();
        }
        betDetailAdapter.setDetails(detailList, betPage);
    }

    /**
     * Called before every show: back to the bet summary tab with the detail screen closed, and the
     * summary requested again.
     */
    public void reset() {
        mode = 2;
        reportLayout.setVisibility(View.VISIBLE);
        betDetailLayout.setVisibility(View.INVISIBLE);
        // showBetRecords also resets betPage to 1 and sends the summary request.
        showBetRecords();
    }

    public void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * Re-reads both tab labels from AppState.resources, so they match whatever resources that
     * object holds when this is called.
     */
    public void refreshTexts() {
        betRecordTv.setText(AppState.resources.getString(R.string.bet_report));
        transferRecordTv.setText(AppState.resources.getString(R.string.transfer));
    }

    @Override
    public void onRefresh(){
        // Only the transfer and detail screens reload on refresh; in mode 2 nothing is sent.
        if(mode==1) requestTransferPage();
        else if(mode==3) requestBetPage();
    }

    private void resetPaging(int pageNumber, int pageCount) {


    }
}
