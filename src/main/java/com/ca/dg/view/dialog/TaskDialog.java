/*
 * Displays mission lists in a dialog with four tabs (today, week, month, holiday), each mapped to
 * a mission type from 1 to 4. Showing the dialog or switching tabs sends a mission query with code
 * 301 and the selected type. The caller passes the reply back through loadTasks, which parses JSON
 * strings into TaskBean objects, keeps those of the selected type, updates that tab's dot and
 * hands the list to the adapter. showReward queries the missions again and displays a reward panel
 * whose icon and amount come from an order JSON; the panel's confirm button hides it. A
 * TaskListener, if set, is told when the close button cancels the dialog.
 */
package com.ca.dg.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ca.dg.R;
import com.ca.dg.adapter.TaskListAdapter;
import com.ca.dg.util.ProtoMessages;
import com.ca.dg.util.TaskUtils;
import com.ca.dg.model.TaskBean;
import com.ca.dg.netty.NetFacade;
import com.ca.http.util.ToastUtil;
import com.zhy.autolayout.widget.AutoRadioGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 游戏任务弹框
 */
public class TaskDialog extends FullScreenDialog {
    ImageButton cancelButton;
    private ListView taskList;
    private TaskListAdapter adapter;
    private AutoRadioGroup radioGroup;
    /**
     * Current mission type, 1 to 4; it starts at 1 to match the today tab and is used both for
     * queries and for filtering the parsed tasks.
     */
    private int selectedType = 1;
    private TaskListener listener;
    private ImageView typeIcon;
    private Button sureButton;
    private RelativeLayout rewardLayout;
    private TextView countText;
    //每个按钮上的小圆点
    private ImageView todayDot, weekDot, monthDot, holidayDot;

    public TaskDialog(Context context) {
        super(context, R.style.dialog_ret_hot_num);
        setContentView(R.layout.dialog_task);
        cancelButton = (ImageButton) findViewById(R.id.cancle);

        taskList = (ListView) findViewById(R.id.list);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, so the null check lets the dialog close without one.
                if (listener != null)
                    listener.onCancel();
                cancel();
            }
        });
        adapter = new TaskListAdapter(getContext());
        taskList.setAdapter(adapter);

        radioGroup = (AutoRadioGroup) findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onTypeChanged(checkedId));

        typeIcon = (ImageView) findViewById(R.id.get_type);
        sureButton = (Button) findViewById(R.id.get_sure_btn);
        rewardLayout = (RelativeLayout) findViewById(R.id.get_layout);

        todayDot = (ImageView) findViewById(R.id.img_today_dot);
        weekDot = (ImageView) findViewById(R.id.img_week_dot);
        monthDot = (ImageView) findViewById(R.id.img_month_dot);
        holidayDot = (ImageView) findViewById(R.id.img_holiday_dot);

        sureButton.setOnClickListener(view -> rewardLayout.setVisibility(View.INVISIBLE));
        countText = (TextView) findViewById(R.id.get_count);
    }

    public void onTypeChanged(int checkedId) {
        // An id that matches no tab leaves selectedType unchanged, and a query for the previous
        // type is still sent.
        if (checkedId == R.id.today) {
            selectedType = 1;
        } else if (checkedId == R.id.week) {
            selectedType = 2;
        } else if (checkedId == R.id.month) {
            selectedType = 3;
        } else if (checkedId == R.id.holiday) {
            selectedType = 4;
        }
        NetFacade.sendMessage(ProtoMessages.buildMissionQuery(301, selectedType));
    }

    //刷新任务列表
    public void loadTasks(List<String> tasks, String type) {
        if (adapter != null) {
            // A new list is built on each call, so tasks from earlier loads never carry over.
            List<TaskBean> taskBeans = new ArrayList<>(tasks.size());

            if (!tasks.isEmpty()) {
                // One try wraps the whole loop: if a string fails to parse, beans added before it
                // are kept, later strings are skipped, a toast is shown, and the dots and adapter
                // are still refreshed with the partial list.
                try {
                    for (String str : tasks) {
                        TaskBean taskBean = JSON.parseObject(str, TaskBean.class);
                        // Tasks whose mission type differs from the current tab are dropped; the
                        // type parameter plays no part in this filter.
                        if (taskBean.getMissionType().intValue() == selectedType) {
                            taskBeans.add(taskBean);
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show("\u4efb\u52a1\u8bbe\u7f6e\u6709\u8bef");
                }
            }

            //刷新小红点
            updateDots(taskBeans);

            //刷新列表
            adapter.setTasks(taskBeans);
        }
    }

    /**
     * 刷新天，周，月，节日标签的小圆点
     */
    private void updateDots(List<TaskBean> taskBeans) {
        // The returned array is read at the index of the mission type, so entries 1 to 4 are used
        // and entry 0 is not; only the dot of the current tab is changed.
        boolean[] revocationStates = TaskUtils.checkRevocations(taskBeans);
        if (selectedType == 1) {//刷新今日
            todayDot.setVisibility(!revocationStates[1] ? View.INVISIBLE : View.VISIBLE);
        } else if (selectedType == 2) {//刷新周
            weekDot.setVisibility(!revocationStates[2] ? View.INVISIBLE : View.VISIBLE);
        } else if (selectedType == 3) {//刷新月
            monthDot.setVisibility(!revocationStates[3] ? View.INVISIBLE : View.VISIBLE);
        } else if (selectedType == 4) {//节假日
            holidayDot.setVisibility(!revocationStates[4] ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * 重新设置标签的小圆点
     */
    public void refreshDots(boolean[] hasTips) {
        // Unlike updateDots, this sets all four dots at once; hasTips needs at least five entries,
        // since index 4 is read.
        todayDot.setVisibility(hasTips[1] ? View.VISIBLE : View.INVISIBLE);
        weekDot.setVisibility(hasTips[2] ? View.VISIBLE : View.INVISIBLE);
        monthDot.setVisibility(hasTips[3] ? View.VISIBLE : View.INVISIBLE);
        holidayDot.setVisibility(!hasTips[4] ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 获取任务
     */
    private void requestTasks() {
        NetFacade.sendMessage(ProtoMessages.buildMissionQuery(301, selectedType));
    }

    //领取奖励成功后显示对应弹框
    public void showReward(List<String> orderInfos) {
        try {
            requestTasks();
            NetFacade.sendMessage(ProtoMessages.buildMissionQuery(301, selectedType));

            // The second entry of orderInfos is parsed as the reward JSON; a missing entry or bad
            // JSON is caught and logged, but the panel is still shown below with whatever icon and
            // count it held before.
            JSONObject jsonObject = new JSONObject(orderInfos.get(1));
            // bonusType 1 and 3 each pick an icon and show the amount; any other type leaves the
            // icon and the count unchanged.
            if (jsonObject.getInt("bonusType") == 1) {
                typeIcon.setBackgroundResource(R.drawable.task_get_gold);
                countText.setText(jsonObject.get("amount") + "");
            } else if (jsonObject.getInt("bonusType") == 3) {
                typeIcon.setBackgroundResource(R.drawable.task_get_red);
                countText.setText(jsonObject.get("amount") + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The panel stays visible until the sure button sets it back to INVISIBLE.
        rewardLayout.setVisibility(View.VISIBLE);
    }


    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        // The list is requested after the window is shown, using the current selectedType, so
        // reopening queries the last chosen tab's type.
        requestTasks();
    }

    public interface TaskListener {
        void onCancel();

    }
}
