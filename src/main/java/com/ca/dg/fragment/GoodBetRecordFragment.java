/*
 * Shows a paged list of records for today, yesterday or the last seven days, fetched through
 * NetFacade with pull-to-refresh and load-on-scroll. Picking a period sets startDate, endDate and
 * dateType, resets page to 1 and sends a table-transfer request. Swiping down resends page 1, and
 * reaching the list end sends the next page. Replies come in through handleResponse, which parses
 * JSON from the bean, empties the adapter for page 1 and appends rows otherwise. page and loading
 * are shared by the scroll path and the reply path, and loading holds back a second next-page
 * request until a reply resets it.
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
import com.ca.dg.model.AutoBetParams;
import com.ca.dg.model.PageViewGoodWayRecord;
import com.ca.dg.model.protoBean.PublicBeanProto;
import com.ca.dg.netty.NetFacade;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Deprecated
public class GoodBetRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout refreshLayout;
    private RadioGroup        periodGroup;
    private ListView          reportList;
    private TextView          availableBetView;
    private TextView          winLossView;
    private TextView          betPointView;
    private BetRecordAdapter adapter;
    /**
     * Period code kept in step with the checked button: "1" today, "2" yesterday, "7" the
     * seven-day range. onResume reads it to rebuild the dates.
     */
    private String            dateType = "1";
    private String endDate;
    /**
     * Set by loadNextPage and cleared when a reply adds rows or a parse failure rolls the page
     * back, so only one next-page request is outstanding at a time.
     */
    private boolean loading;
    /**
     * Page index sent with every request, starting at 1. It goes back to 1 on a period change or
     * refresh and is raised by loadNextPage.
     */
    private int     page = 1;
    private int     total;

    /**
     * The yyyy-MM-dd bounds, written only by setDateRange. They stay null until onResume or a
     * period change sets them.
     */
    private String startDate;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_goodbet_record, container, false);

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

        adapter = new BetRecordAdapter(getActivity(),2);
        reportList.setAdapter(adapter);

        // The button is checked before the listener is attached, so this first selection sends no
        // request. The dates come from onResume instead.
        periodGroup.check(R.id.today_report);
        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.yesterday_report:
                        // Start and end are both yesterday, which gives a one-day range.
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

                    // An unknown id keeps the previous range and dateType but still resends page 1
                    // below.
                    default:
                        break;
                }
                page = 1;
                NetFacade.sendMessage(ProtoMessages.buildTableTransfer(startDate, endDate, page, dateType));
                refreshLayout.setRefreshing(true);
            }
        });

        reportList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Fires once scrolling stops with the final row, position getCount() - 1, on
                // screen.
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
            // The reply is a JSON string in bean.getObject(). A parse error, or a null result
            // dereferenced on the next line, goes to the catch below.
            PageViewGoodWayRecord pageViewGoodWayRecord = JSON.parseObject(bean.getObject(), PageViewGoodWayRecord.class);
            List<AutoBetParams> pageView = pageViewGoodWayRecord.getAutoBetParamses();

            // A null list means there are no rows: on page 1 the table is emptied, and on a later
            // page the earlier rows stay. loading keeps its value on this branch.
            if (pageView==null) {

                ((BaseActivity) getActivity()).statusHelper.showMessage(AppState.resources.getString(R.string.not_more_data));
                if (page == 1) {
                    adapter.clear();
                }
                refreshLayout.setRefreshing(false);
            } else {
                // Page 1 replaces the table contents, and later pages append after the rows
                // already shown.
                if (page == 1) {
                    adapter.clear();
                }
                refreshLayout.setRefreshing(false);
                adapter.addItems((List) pageView);
                loading = false;
            }
        } catch (Exception e) {
            // Parse failures are logged, the spinner is stopped and a pending next page is rolled back.
            e.printStackTrace();
            refreshLayout.setRefreshing(false);
            if (loading) {
                page--;
                loading = false;
            }
        }

    }

    /**
     * Sends the current page and range as held. onResume sends nothing, so this is the call that
     * fetches after it.
     */
    public void requestData() {
        NetFacade.sendMessage(ProtoMessages.buildTableTransfer(startDate, endDate, page, dateType));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Recomputes the range for the current dateType but sends no request itself. dateType, page
        // and the checked button keep their current values.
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
     * page is raised before sending, for example from 1 to 2. handleResponse lowers it again if
     * that reply fails to parse.
     */
    private void loadNextPage() {
        if (!loading) {
            loading = true;
            page++;
            NetFacade.sendMessage(ProtoMessages.buildTableTransfer(startDate, endDate, page, dateType));
            refreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void onRefresh() {
        // The SwipeRefreshLayout calls this and shows its own spinner. The adapter is cleared at
        // once, and the page-1 reply clears it again before adding rows.
        page = 1;
        NetFacade.sendMessage(ProtoMessages.buildTableTransfer(startDate, endDate, page, dateType));
        adapter.clear();
    }

    /**
     * Returns a Calendar set to the current time for the default locale.
     */
    private Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.get(Calendar.HOUR_OF_DAY);
        return calendar;
    }

    /**
     * Shifts today by plus days and formats the result as yyyy-MM-dd. add on DAY_OF_MONTH carries
     * into the month and year, so -1 on the first of a month gives the last day of the month
     * before.
     */
    private String formatDate(int plus) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar         cl  = getCalendar();
        cl.add(Calendar.DAY_OF_MONTH, plus);
        Date date = cl.getTime();
        String res = sdf.format(date);
        return res;
    }

    /**
     * Both arguments are day offsets from today: (0, 0) is today alone, and (-7, 0) runs from
     * seven days back through today.
     */
    private void setDateRange(int start, int end) {
        startDate = formatDate(start);
        endDate = formatDate(end);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the stored AppState.language after the configuration change.
        AppState.setLanguage(AppState.language);

    }




}
