/*
 * Process-wide state for the app. onCreate records the instance, opens the shared database and
 * starts tracking activities through lifecycle callbacks. Static fields hold the current class id
 * and name and one home badge model for every screen to read and set. The activity list grows on
 * each create and shrinks on each destroy, so exit can finish whatever is still open.
 */
package com.velneto.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.velneto.model.common.HomeRemindModel;
import com.velneto.ui.main.MainActivity;
import com.velneto.ui.util.LebaoDataBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The app: holds the user database, the current class, the home badges and the open activities.
 */
public class LebaosApplication extends Application {
    /** The same instance as LebaoDataBase.getInstance(...), opened at start. */
    public static LebaoDataBase mLebaoDataBase;

    private static LebaosApplication instance;
    /**
     * Starts as an empty string rather than null, as does currentClassName, so a read before any
     * set gives "".
     */
    private static String currentClassId = "";
    private static String currentClassName = "";
    /**
     * One instance for the whole process; the getter hands out this same object, so a change made
     * through it is seen by every other caller.
     */
    private static final HomeRemindModel homeRemindModel = new HomeRemindModel();
    private static String thisImei;

    private final List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance returns this object from here on; before onCreate runs,
        // getInstance returns null.
        instance = this;
        mLebaoDataBase = LebaoDataBase.getInstance(this);
        // Opened in Application.onCreate, which runs before any activity is created, so the
        // database is ready before the first screen.
        mLebaoDataBase.openDB();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
    }

    public static LebaosApplication getInstance() {
        return instance;
    }

    public static String getCurrentClassId() {
        return currentClassId;
    }

    public static void setCurrentClassId(String classId) {
        currentClassId = classId;
    }

    public static String getCurrentClassName() {
        return currentClassName;
    }

    public static void setCurrentClassName(String className) {
        currentClassName = className;
    }

    public static HomeRemindModel getHomeRemindModel() {
        return homeRemindModel;
    }

    public static void setThisImei(String imei) {
        thisImei = imei;
    }

    /** The activities created and not yet destroyed, oldest first. */
    public List<Activity> getActivityList() {
        return activityList;
    }

    /** Finishes every open activity. */
    public void exit() {
        // Iterates a copy because finishing leads to onActivityDestroyed, which removes from
        // activityList; the copy keeps those removals from disturbing this loop.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }

    /** Opens the main screen from outside an activity, telling it where the user came from. */
    public void toMainActivity(String from) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("from", from);
        // Android requires a new task when an activity is started from the Application context
        // rather than from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
