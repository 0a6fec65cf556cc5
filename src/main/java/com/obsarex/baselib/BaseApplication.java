/*
 * Application subclass that keeps process-wide static state: itself, the application context, a
 * main-thread Handler, a device id, and a stack of activities that callers register and unregister
 * through addActivity and removeActivity. onCreate fills this state in, so the static getters
 * return null, or an empty device id, until it has run. Lifecycle callbacks registered in onCreate
 * count created and started activities, and isForeground reads the created count. The activity
 * helpers match activities by exact runtime class.
 */
package com.obsarex.baselib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.obsarex.baselib.network.api.ApiErrorListener;
import com.obsarex.baselib.util.Logger;
import com.obsarex.baselib.util.SystemUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Stack;

public class BaseApplication extends Application {
    protected static BaseApplication instance;
    @SuppressLint("StaticFieldLeak")
    protected static Context appContext;
    protected static Handler mainHandler;
    /**
     * Created lazily by addActivity. The finish, find and remove helpers read it without a null
     * check, so addActivity must be called at least once before them.
     */
    protected static Stack<Activity> activityStack;

    /**
     * Stays empty until initDeviceId runs at the end of onCreate.
     */
    private static String deviceId = "";
    private static Map<String, Object> cache;

    /**
     * Goes up in onActivityCreated and down in onActivityDestroyed, so it counts activities that
     * are created but not yet destroyed.
     */
    private static int createdCount = 0;
    private static int startedCount = 0;

    public static BaseApplication getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // The same activity can be pushed twice, and removeActivity then drops only the first
        // occurrence.
        activityStack.add(activity);
    }

    public static void finishActivity(Class<?> clazz) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next();
            // This is an exact class match, so a subclass of clazz is not finished.
            if (item.getClass().equals(clazz)) {
                item.finish();
                // Removing through the iterator keeps the loop valid, while activityStack.remove
                // here would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    /**
     * Finishes and drops every stacked activity whose exact class is not clazz.
     */
    public static void finishOtherActivities(Class<?> clazz) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity item = iterator.next();
            if (!item.getClass().equals(clazz)) {
                item.finish();
                iterator.remove();
            }
        }
    }

    /**
     * Returns the first registered activity of exactly this class, in insertion order, or null.
     */
    public static Activity findActivity(Class<?> clazz) {
        for (Activity item: activityStack) {
            if (item.getClass().equals(clazz)) {
                return item;
            }
        }
        return null;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void removeActivity(Activity activity) {
        if (activity != null && activityStack.contains(activity)) {
            activityStack.remove(activity);
        }
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    @SuppressLint("MissingPermission")
    private void initDeviceId() {
        deviceId = SystemUtil.getDeviceId(appContext);
        Logger.debug("deviceId = " + deviceId);
    }

    public static String getAppDeviceId() {
        return deviceId;
    }

    public static boolean isForeground() {
        return createdCount > 0;
    }

    /**
     * Returns null here. networkTransformer and ErrorInterceptor call onError on this result, so
     * an application that uses them must override it to return a listener.
     */
    public ApiErrorListener getErrorListener() {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = this.getApplicationContext();
        // Built in onCreate on the main thread, so it posts to the main looper. ErrorInterceptor
        // uses it to deliver errors there.
        mainHandler = new Handler();
        cache = new HashMap<>();
        registerActivityLifecycleCallbacks(
                new ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        createdCount++;
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        startedCount++;
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {

                    }

                    @Override
                    public void onActivityPaused(Activity activity) {

                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        startedCount--;
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        createdCount--;
                    }
                });
        // Runs last because SystemUtil.getDeviceId reads appContext, which is assigned above.
        initDeviceId();
    }
}
