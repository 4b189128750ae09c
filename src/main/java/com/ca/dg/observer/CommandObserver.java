package com.ca.dg.observer;

import android.content.Context;

import com.ca.dg.model.protoBean.PublicBeanProto.PublicBean;

import java.util.Observable;
import java.util.Observer;

/**
 * Hands every message from the server (and the local ones the table models loop back) to the
 * registered screens and dialogs. Registering twice keeps one entry.
 */
public class CommandObserver extends Observable {
    private static final CommandObserver instance = new CommandObserver();

    public static CommandObserver getInstance() {
        return instance;
    }

    public static void register(Context context, Observer observer) {
        register(observer);
    }

    public static void unregister(Context context, Observer observer) {
        unregister(observer);
    }

    public static void register(Observer observer) {
        instance.addObserver(observer);
    }

    public static void unregister(Observer observer) {
        instance.deleteObserver(observer);
    }

    public void send(PublicBean bean) {
        setChanged();
        notifyObservers(bean);
    }
}
