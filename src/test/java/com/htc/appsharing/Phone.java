/*
 * Sets up Robolectric's package manager, app widget manager and content providers in the form the
 * activities read from a phone. It then drives those activities the way a user would. start must
 * run after the installs, because the background load it waits for reads the installed packages.
 * labels and tap lay the list out themselves, so that its row views exist as children before they
 * are read or clicked.
 */
package com.htc.appsharing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.htc.wdm.provider.WDMProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Plays the phone in the tests: installs apps and a send handler, and waits for the app list. */
final class Phone {

    /**
     * nonLocalizedLabel lets the label be read without resources. It is a CharSequence so that
     * tests can pass a styled label as well as a plain String.
     */
    static void installApp(String packageName, CharSequence label, int flags, Bundle metaData) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.nonLocalizedLabel = label;
        app.flags = flags;
        app.metaData = metaData;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = app;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg);
    }

    /**
     * Registers one activity for ACTION_SEND with type text/plain. Without it a share finds no
     * target, which is the case tapWithoutSendHandlerStartsNothing covers.
     */
    static void installSendHandler() {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.mail";
        handler.activityInfo.name = "com.example.mail.Compose";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), handler);
    }

    /** A package that holds an app widget, which the phone's widget list names. */
    static void installWidgetApp(String packageName, String label) {
        // The package is also an ordinary non-system app, so only its widget can keep it out of
        // the list.
        installApp(packageName, label, 0, null);
        AppWidgetProviderInfo widget = new AppWidgetProviderInfo();
        widget.provider = new ComponentName(packageName, packageName + ".Widget");
        // WDMProvider builds its rows from the installed providers, so this is how the package
        // reaches the widget list.
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).addInstalledProvider(widget);
    }

    /** As on the phone, App Sharing is a preinstalled system app. */
    static void preinstallAppSharing() {
        // The OR keeps the package's other flags. The lookup needs the app's own package to be
        // known to the package manager already.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.htc.appsharing").applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
    }

    /**
     * Starts the activity as its caller does and waits until its background load is delivered, on
     * a phone with App Sharing preinstalled and the widget list provider.
     */
    static <T extends Activity> T start(Class<T> activityClass, Intent intent) throws InterruptedException {
        preinstallAppSharing();
        // Registers the widget list under the authority the activities query, before the activity
        // is built.
        Robolectric.setupContentProvider(WDMProvider.class, "com.htc.wdm.provider.WDMProvider");
        // setup drives the activity through create, start and resume, which is where its
        // background load begins.
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // Joins every live AppInfoLoader thread. Joining a thread that has already ended returns
        // at once.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AppInfoLoader) {
                thread.join();
            }
        }
        // Joining only waits for the thread to end. Idling the main looper then runs whatever the
        // loader queued there, so the list holds the loaded apps before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static ListView list(Activity activity) {
        return (ListView) activity.findViewById(android.R.id.list);
    }

    /** The labels of the rows that the list shows. */
    static List<String> labels(Activity activity) {
        ListView list = list(activity);
        // Measuring and laying out at 480 by 4000 makes the ListView build its row views. With no
        // scrolling, child i is then the row at adapter position i.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.label)).getText().toString());
        }
        return labels;
    }

    static void tap(Activity activity, int position) {
        // Lays the list out first so that getChildAt(position) returns a row. The position is also
        // passed as the row id.
        labels(activity);
        ListView list = list(activity);
        list.performItemClick(list.getChildAt(position), position, position);
    }
}
