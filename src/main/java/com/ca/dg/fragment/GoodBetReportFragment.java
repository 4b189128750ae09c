/*
 * Shows a paged list of bet details with totals for today, yesterday or the last seven days,
 * fetched through NetFacade notice requests. A period choice fills startDate, endDate and dateType
 * and resets page to 1 before sending. Pull-to-refresh resends page 1, and scrolling to the end
 * asks for the next page. handleResponse parses the JSON payload into rows, replacing the table on
 * page 1 and appending otherwise. In a separate step it fills the bet-point, available-bet and
 * win/loss totals from the bean's numeric list, so a failure in one step does not skip the other.
 * The loading flag links loadNextPage and handleResponse so only one next page is pending.
 */
package com.ca.dg.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.adapter.BetRecordAdapter;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.R;
import com.ca.dg.activity.BaseActivity;
import com.game.dg.app.AppState;
import com.ca.dg.model.BetDetail;
import com.ca.dg.model.PageView;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Deprecated
public class GoodBetReportFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private RadioGroup        periodGroup;
    private ListView          reportList;
    private TextView          availableBetView;
    private TextView          winLossView;
    private TextView          betPointView;
    private BetRecordAdapter adapter;
    /**
     * Period code matching the checked button: "1" today, "2" yesterday, "7" the seven-day range.
     * onResume uses it to recompute the dates.
     */
    private String            dateType = "1";
    private String endDate;
    /**
     * Stays true from loadNextPage until a reply adds rows or a failed parse rolls the page back.
     * Scroll events in between send nothing.
     */
    private boolean loading;
    /**
     * Page index sent with each request, starting at 1. A period change or refresh resets it, and
     * loadNextPage raises it.
     */
    private int     page = 1;
    private int     total;

    /**
     * The yyyy-MM-dd bounds set only by setDateRange. They are null until onResume or a period
     * change fills them.
     */
    private String startDate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_goodbet_report, container, false);

        initViews();

        return rootView;
    }

    private void initViews() {
        reportList = (ListView) rootView.findViewById(R.id.report_transfer_list);
        periodGroup = (RadioGroup) rootView.findViewById(R.id.report_group);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.report_refresh);
        betPointView = (TextView) rootView.findViewById(R.id.all_bet_point);
        availableBetView = (TextView) rootView.findViewById(R.id.all_available_bet);
        winLossView = (TextView) rootView.findViewById(R.id.all_win_loss);

        refreshLayout.setOnRefreshListener(this);

        // Same adapter class as the record fragment, built here with 1 instead of 2 as its second
        // argument.
        adapter = new BetRecordAdapter(getActivity(),1);
        reportList.setAdapter(adapter);

        // The button is checked before the listener exists, so no request goes out for this first
        // selection.
        periodGroup.check(R.id.today_report);
        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.yesterday_report:
                        setDateRange(-1, -1);
                        dateType = "2";
                        break;
                    case R.id.today_report:
                        setDateRange(0, 0);
                        dateType = "1";
                        break;
                    case R.id.week_report:
                        setDateRange(-7, 0);
                        dateType = "7";
                        break;

                    // An unrecognised id leaves the range and dateType untouched but still sends
                    // page 1.
                    default:
                        break;
                }
                page = 1;
                NetFacade.sendMessage(ProtoMessages.buildNotice(startDate, endDate, page, dateType));
                refreshLayout.setRefreshing(true);
            }
        });

        reportList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Triggers only when the list comes to rest with its final row, position
                // getCount() - 1, visible.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
                    loadNextPage();

                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public void handleResponse(PublicBeanProto.PublicBean bean) {
        try {
            // The rows arrive as a JSON string in bean.getObject(). A parse error, or a null
            // PageView dereferenced on the next line, is handled by the catch.
            PageView pageView = JSON.parseObject(bean.getObject(), PageView.class);
            List<BetDetail> pageViewBetDetails = pageView.getBetDetails();

            // A null list means no rows: on page 1 the table is emptied, while a later page keeps
            // what is shown. loading is left as it was here.
            if (pageViewBetDetails==null) {

                ((BaseActivity) getActivity()).statusHelper.showMessage(AppState.resources.getString(R.string.not_more_data));
                if (page == 1) {
                    adapter.clear();
                }
                refreshLayout.setRefreshing(false);
            } else {
                // Page 1 replaces the rows, and later pages append to them.
                if (page == 1) {
                    adapter.clear();
                }
                refreshLayout.setRefreshing(false);
                adapter.addItems((List) pageViewBetDetails);
                loading = false;
            }
        } catch (Exception e) {
            // A parse failure ends the spinner and lets the same page be requested again. The
            // totals below are still filled because they sit in their own try.
            e.printStackTrace();
            refreshLayout.setRefreshing(false);
            // The page > 1 check keeps page from going below 1 when the failed reply was for the
            // first page.
            if (loading && page > 1) {
                page--;
                loading = false;
            }
        }
        try {
            // Index 0 of the bean's numeric list fills the bet-point total, and index 1 the
            // available-bet total. A list shorter than three entries throws out of the protobuf
            // getter into the catch below.
            betPointView.setText(bean.getDList(0) + "");
            availableBetView.setText(bean.getDList(1) + "");

            // Only a strictly positive win/loss is green, so zero and negative values are both
            // shown in red.
            if (bean.getDList(2) > 0) {
                winLossView.setTextColor(BetRecordAdapter.greenColor);
            } else {
                winLossView.setTextColor(BetRecordAdapter.redColor);
            }
            winLossView.setText(bean.getDList(2) + "");

        } catch (Exception e) {
            // Any failure while filling totals shows the net-busy message. The rows added above
            // stay on screen.
            e.printStackTrace();
            ((BaseActivity) getActivity()).statusHelper.showMessage(AppState.resources.getString(R.string.net_busy));
        }

    }

    /**
     * Passes keyword to the adapter through setKeyword and does not touch the rows or page.
     */
    public void showEmptyMessage(String keyword) {
        adapter.setKeyword(keyword);
    }

    /**
     * Sends a notice request for the current page and range. onResume does not send, so this is
     * the call that fetches after it.
     */
    public void requestData() {
        NetFacade.sendMessage(ProtoMessages.buildNotice(startDate, endDate, page, dateType));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recomputes the range for the current dateType without sending a request. page is left as
        // it was.
        if ("2".equals(dateType)) {
            setDateRange(-1, -1);
        } else if ("7".equals(dateType)) {
            setDateRange(-7, 0);
        } else {
            setDateRange(0, 0);
        }
        refreshLayout.setRefreshing(true);

    }

    /**
     * Raises page before sending, for example from 2 to 3. If that reply fails to parse,
     * handleResponse steps page back to 2.
     */
    private void loadNextPage() {
        if (!loading) {
            loading = true;
            page++;
            NetFacade.sendMessage(ProtoMessages.buildNotice(startDate, endDate, page, dateType));
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onRefresh() {
        // Run by the SwipeRefreshLayout with its own spinner showing. The rows are cleared
        // immediately, and the page-1 reply clears again before adding.
        page = 1;
        NetFacade.sendMessage(ProtoMessages.buildNotice(startDate, endDate, page, dateType));
        adapter.clear();
    }

    /**
     * Returns a Calendar holding the current time for the default locale.
     */
    private Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.get(Calendar.HOUR_OF_DAY);
        return calendar;
    }

    /**
     * Offsets today by plus days and formats it as yyyy-MM-dd. Calendar.add carries across month
     * ends, so -1 on the first of a month gives the last day of the month before.
     */
    private String formatDate(int plus) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cl = getCalendar();
        cl.add(Calendar.DAY_OF_MONTH, plus);
        Date   date = cl.getTime();
        String res  = sdf.format(date);
        return res;
    }

    /**
     * Both bounds are day offsets from today: (-1, -1) is yesterday alone, and (-7, 0) spans seven
     * days back through today.
     */
    private void setDateRange(int start, int end) {
        startDate = formatDate(start);
        endDate = formatDate(end);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored AppState.language when the configuration changes.
        AppState.setLanguage(AppState.language);

    }




}
