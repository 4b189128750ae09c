/*
 * Lists TaskBean entries, each with a localized title, a state-dependent progress text, claim
 * button or result image, and an optional red title background. The title text comes from a JSON
 * name map, keyed by a locale code derived from AppState.language. Pressing claim sends a request
 * built from the task id through NetFacade. The list shown changes only through setTasks or clear.
 */
package com.ca.dg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ca.dg.R;
import com.game.dg.app.AppState;
import com.ca.dg.model.TaskBean;
import com.ca.dg.netty.NetFacade;
import com.ca.dg.util.ProtoMessages;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskListAdapter extends BaseAdapter {
    // 上下文对象
    private Context context;
    // 数据源
    private List<TaskBean> tasks = new ArrayList<>();

    /**
     * Set as the row tag but not read back, because getView inflates a new row each time.
     */
    class TaskViewHolder {
        // 标题
        TextView  content;
        // 进度
        TextView  progress;
        // 按钮
        Button    button;
        // 活动结果
        ImageView resultImage;
        ImageView title;

    }

    public TaskListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the elements into the adapter's own list. Null is ignored and keeps the current
     * tasks.
     */
    public void setTasks(List<TaskBean> tasks) {
        if (tasks != null) {
            this.tasks.clear();
            this.tasks.addAll(tasks);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        this.tasks.clear();
        this.notifyDataSetChanged();
    }

    public List<TaskBean> getTasks() {
        return tasks;
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TaskViewHolder holder = null;
        // convertView is never reused, so every call starts from a freshly inflated row. That is
        // why the state branches below set only the views they change.
        View           root   = LayoutInflater.from(context).inflate(R.layout.task_list_item, parent, false);
        holder = new TaskViewHolder();
        holder.content = (TextView) root.findViewById(R.id.content);
        holder.progress = (TextView) root.findViewById(R.id.jindu);
        holder.button = (Button) root.findViewById(R.id.get_btn);
        holder.resultImage = (ImageView) root.findViewById(R.id.result_img);
        holder.title = (ImageView) root.findViewById(R.id.item_title);
        root.setTag(holder);

        final TaskBean task = tasks.get(position);

        // Maps AppState.language codes 1 to 8 to locale keys. Any other value, like 3, yields
        // "en".
        String locale = "en";
        switch (AppState.language) {
            case 1:
                locale = "cn";
                break;
            case 2:
                locale = "tw";
                break;
            case 3:
                locale = "en";
                break;
            case 4:
                locale = "ko";
                break;
            case 5:
                locale = "id";
                break;
            case 6:
                locale = "th";
                break;
            case 7:
                locale = "my";
                break;
            case 8:
                locale = "vi";
                break;
            default:
                locale = "en";
        }
        // The task name is parsed as a JSON map from locale key to text. For example, language 2
        // reads the "tw" entry, and if that key is absent it falls back to "en". The map must then
        // hold "en", since toString is called on that lookup.
        Map nameMap = JSONObject.parseObject(task.getName(), Map.class);
        if (nameMap.containsKey(locale)) {
            holder.content.setText(nameMap.get(locale).toString());
        } else {
            holder.content.setText(nameMap.get("en").toString());
        }

        // 未完成 isRevocation = 0
        if (task.getIsRevocation() == 0) {
            // Shows progress as schedule over condition, for example "3/10".
            holder.progress.setText(task.getSchedule() + "/" + task.getCondition());
            holder.button.setVisibility(View.INVISIBLE);
            holder.resultImage.setVisibility(View.INVISIBLE);
        } else if (task.getIsRevocation() == 1) {
            // 已完成未领取 isRevocation = 1
            holder.progress.setVisibility(View.INVISIBLE);
            holder.button.setVisibility(View.VISIBLE);
            holder.resultImage.setVisibility(View.INVISIBLE);
            holder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request only goes to the server. No local row changes until new tasks
                    // arrive through setTasks.
                    NetFacade.sendMessage(ProtoMessages.buildUserQuery(task.getId()));
                }
            });
        } else if (task.getIsRevocation() == 2) {
            // 已完成已领取 isRevocation = 2
            holder.progress.setVisibility(View.INVISIBLE);
            holder.button.setVisibility(View.INVISIBLE);
            holder.resultImage.setVisibility(View.VISIBLE);
        }

        // Only this goods id changes the title background. Every other task keeps the layout
        // default.
        if (task.getGoodsId() == 1121001) {
            holder.title.setBackground(context.getResources().getDrawable(R.drawable.task_item_red_title));
        }

        return root;
    }

}
