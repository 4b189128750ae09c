/*
 * Keeps a process-wide stack of open activities and the shutdown steps for the app. The stack and
 * the singleton are static, so every caller shares one stack. getInstance creates both lazily, and
 * the instance methods use the stack directly, so getInstance must run before push, finishTop,
 * finishAll and the rest. findActivity and isAlive are static and return null or false while no
 * stack exists. finishActivity only asks an activity to finish, and removeActivity takes it off
 * the stack. exitProcess releases the network and sound, stops the music and heart services,
 * finishes every activity, clears both fields and ends the process.
 */
package com.game.dg.app;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ca.dg.netty.NetFacade;
import com.ca.dg.service.BackgroudMuzicService;
import com.ca.dg.service.HeartService;
import com.ca.dg.service.SoundManager;

import java.util.Stack;

public class ActivityStack {
    private static Stack<Activity> activities;
    private static ActivityStack instance;
    private ActivityStack() {}
    /**
     * Checks the stack on its own, so a missing stack is rebuilt even when the instance already
     * exists.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        if (activities == null) {
            activities = new Stack<>();
        }
        return instance;
    }

    /**
     * Scans from the bottom, so it returns the oldest activity whose exact class equals cls. A
     * subclass does not match.
     */
    public static Activity findActivity(Class<?> cls) {
        if (activities != null) {
            for (Activity activity : activities) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * True while the activity is on the stack and not finishing.
     */
    public static boolean isAlive(Activity activity) {
        return activities != null && activities.contains(activity) && !activity.isFinishing();
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    /**
     * Returns the most recently pushed activity, or null when the stack is empty.
     */
    public Activity getTopActivity() {
        Activity activity = null;
        try {
            if (!activities.empty())
                activity = activities.lastElement();
            return activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The stack must not be empty, because Stack.lastElement throws on an empty stack.
     */
    public void finishTop() {
        finishActivity(activities.lastElement());
    }
    /**
     * Calls finish() but leaves the entry on the stack, so isAlive turns false through isFinishing
     * until removeActivity drops it.
     */
    public void finishActivity(Activity activity) {
        if (activity != null && activities.contains(activity)) {
            activity.finish();
            Log.e("videoFragment","finishActivity");
        }
    }
    public void removeActivity(Activity activity) {
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * Because of the break, only the first match from the bottom is finished, even when several
     * activities share the class.
     */
    public void finishActivityOf(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * Walks by index up to the size read at the start. finishActivity removes nothing, so the
     * indices stay valid. The clear afterwards drops every entry, including ones that were already
     * finishing.
     */
    public void finishAll() {
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            if (null != activities.get(i) && !activities.get(i).isFinishing()) {
                finishActivity((activities.get(i)));
            }
        }
        activities.clear();
    }

    /**
     * 释放网络连接并停止后台服务
     */
    public void shutdownServices() {
        // Release and stopService share one try, so a failure in NetFacade.release skips stopping
        // the music service. The heart flag and sound release below run either way.
        try {
            NetFacade.release();
            // 停止后台音乐服务
            Intent service = new Intent(App.getAppContext(), BackgroudMuzicService.class);
            App.getAppContext().stopService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HeartService.setHeartStopped(true);
        SoundManager.getInstance().release();
    }

    /**
     * 退出应用 & kill 进程
     */
    public void exitProcess() {
        try {
            NetFacade.release();
            // 停止后台音乐服务
            Intent service = new Intent(App.getAppContext(), BackgroudMuzicService.class);
            App.getAppContext().stopService(service);
        } catch (Exception e) {
            e.printStackTrace();
        }

        HeartService.setHeartStopped(true);

        SoundManager.getInstance().release();

        // Wrapped so that a failure while finishing activities still lets the process exit.
        try {
            finishAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Clearing both fields means any getInstance call made before exit builds a fresh,
            // empty stack.
            activities = null;
            instance = null;
            // 杀死该应用进程
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }
    }
}
