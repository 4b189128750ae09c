/*
 * Shares one cached thread pool, which reuses idle threads and creates new ones when needed.
 */
package com.ca.dg.view.custom.road;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    public static ExecutorService executor = Executors.newCachedThreadPool();
}
