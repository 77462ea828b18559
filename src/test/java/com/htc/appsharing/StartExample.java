/*
 * Builds a phone with three ordinary apps, one system app, one widget app and a send handler. It
 * starts the list screen with a launcher intent and prints the labels shown. It then taps the
 * first row and prints the chooser title along with every extra of the wrapped send intent. It
 * asserts nothing and only prints what a run produces.
 */
package com.htc.appsharing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * The README's example, not a test: plays the phone, starts the launcher screen, prints the list
 * and shares the first app.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        Phone.installApp("com.example.notes", "Notes", 0, null);
        // The lowercase "maps" shows the case-insensitive order when the list is printed.
        Phone.installApp("com.example.maps", "maps", 0, null);
        Phone.installApp("com.example.camera", "Camera", 0, null);
        Phone.installApp("com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM, null);
        // Weather is expected to stay out of the list because of its widget, and Settings because
        // it is a system app.
        Phone.installWidgetApp("com.example.weather", "Weather");
        Phone.installSendHandler();

        // Starts the screen with the same action and category a launcher uses.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SelectToShareActivity activity = Phone.start(SelectToShareActivity.class, launch);
        System.out.println("Apps listed: " + Phone.labels(activity));

        Phone.tap(activity, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        System.out.println("Chooser title: " + chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
        System.out.println("Subject: " + send.getStringExtra(Intent.EXTRA_SUBJECT));
        System.out.println("Text: " + send.getStringExtra(Intent.EXTRA_TEXT));
        // Prints every extra of the send intent. Parcelable arrays go through Arrays.toString so
        // their elements are printed, not just the array's type and hash.
        for (String key : send.getExtras().keySet()) {
            Object value = send.getExtras().get(key);
            System.out.println("Extra " + key + ": "
                    + (value instanceof Parcelable[] ? Arrays.toString((Parcelable[]) value) : value));
        }
    }
}
