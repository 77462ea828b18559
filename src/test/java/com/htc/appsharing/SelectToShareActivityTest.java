/*
 * Starts SelectToShareActivity on a phone set up by Phone. It checks which installed apps the list
 * shows and in what order, and what a tap on a row shares. It also checks how the list follows
 * packages that become available or unavailable. The expected results set the rules: system apps,
 * updated system apps, widget apps and apps whose metadata asks to be excluded stay out, and
 * labels sort without regard to case.
 */
package com.htc.appsharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.text.SpannedString;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SelectToShareActivityTest {

    /**
     * Metadata under AppInfoManager.STR_KEY_LIST_EXCLUDE. True keeps the app out of the list,
     * while false leaves it listed, as leavesOutUpdatedSystemWidgetAndExcludedApps shows.
     */
    private static Bundle exclude(boolean value) {
        Bundle metaData = new Bundle();
        metaData.putBoolean(AppInfoManager.STR_KEY_LIST_EXCLUDE, value);
        return metaData;
    }

    @Test
    public void listsInstalledNonSystemAppsSortedByLabel() throws Exception {
        Phone.installApp("com.example.zebra", "zebra", 0, null);
        Phone.installApp("com.example.maps", "Maps", 0, null);
        Phone.installApp("com.example.banana", "banana", 0, null);
        Phone.installApp("com.android.settings", "Settings", ApplicationInfo.FLAG_SYSTEM, null);

        SelectToShareActivity activity = Phone.start(SelectToShareActivity.class, null);

        // "Maps" falls between "banana" and "zebra" only in a case-insensitive order, and the
        // Settings system app is absent.
        assertEquals(Arrays.asList("banana", "Maps", "zebra"), Phone.labels(activity));
    }

    @Test
    public void leavesOutUpdatedSystemWidgetAndExcludedApps() throws Exception {
        // Only FLAG_UPDATED_SYSTEM_APP is set, without FLAG_SYSTEM, and the app is still expected
        // to be left out.
        Phone.installApp("com.example.updated", "Updated", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP, null);
        // Clock is a plain non-system app whose only mark is its widget, so its absence tests the
        // widget-list check.
        Phone.installWidgetApp("com.example.clock", "Clock");
        Phone.installApp("com.example.hidden", "Hidden", 0, exclude(true));
        Phone.installApp("com.example.shown", "Shown", 0, exclude(false));

        SelectToShareActivity activity = Phone.start(SelectToShareActivity.class, null);

        assertEquals(Collections.singletonList("Shown"), Phone.labels(activity));
    }

    @Test
    public void showsNoAppsTextWhenNothingIsLeft() throws Exception {
        // With nothing installed, only the app's own system package exists. The list must be
        // INVISIBLE rather than GONE, with the empty text shown.
        SelectToShareActivity activity = Phone.start(SelectToShareActivity.class, null);

        assertEquals(View.INVISIBLE, Phone.list(activity).getVisibility());
        assertEquals("No apps to share", ((TextView) activity.findViewById(R.id.empty_list_text)).getText().toString());
    }

    @Test
    public void tapOpensShareChooserWithRecommendation() throws Exception {
        Phone.installApp("com.example.maps", "Maps", 0, null);
        Phone.installSendHandler();
        SelectToShareActivity activity = Phone.start(SelectToShareActivity.class, null);

        // Row 0 is Maps, the only app. The tap must start a chooser that wraps the send intent.
        Phone.tap(activity, 0);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("App recommendation: Maps", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("App recommendation: Maps", send.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("Take a look at Maps:\nhttp://market.android.com/search?q=pname:com.example.maps",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("appsharing", send.getStringExtra("extra.SRCAPP"));
        // The expected value begins with a space, followed by "recommends" and the label.
        assertEquals(" recommends Maps", send.getStringExtra("com.htc.appsharing.intent.extra.SUBJECT_FOR_MAIL"));
        Parcelable[] references = send.getParcelableArrayExtra("com.htc.appsharing.intent.extra.APP_REFERENCES");
        // The first reference is the ApplicationInfo of the shared package.
        assertEquals("com.example.maps", ((ApplicationInfo) references[0]).packageName);
    }

    @Test
    public void appWithStyledLabelIsListedAndShared() throws Exception {
        Phone.installApp("com.example.maps", "Maps", 0, null);
        // A SpannedString label must still sort among plain labels ("Camera" before "Maps") and
        // reach the subject as plain text.
        Phone.installApp("com.example.camera", new SpannedString("Camera"), 0, null);
        Phone.installSendHandler();
        SelectToShareActivity activity = Phone.start(SelectToShareActivity.class, null);
        assertEquals(Arrays.asList("Camera", "Maps"), Phone.labels(activity));

        Phone.tap(activity, 0);

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("App recommendation: Camera", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void tapWithoutSendHandlerStartsNothing() throws Exception {
        Phone.installApp("com.example.maps", "Maps", 0, null);
        SelectToShareActivity activity = Phone.start(SelectToShareActivity.class, null);

        Phone.tap(activity, 0);

        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing is started; the only trace is a "no sharing media" line logged under the
        // AppSharing.ShareUtil tag.
        assertTrue(ShadowLog.getLogsForTag("AppSharing.ShareUtil").stream().anyMatch(l -> l.msg.equals("no sharing media")));
    }

    @Test
    public void externalAppsComeAndGo() throws Exception {
        Phone.installApp("com.example.maps", "Maps", 0, null);
        SelectToShareActivity activity = Phone.start(SelectToShareActivity.class, null);
        assertEquals(Collections.singletonList("Maps"), Phone.labels(activity));

        // Camera is installed after the first load. It must appear once the available broadcast
        // names it.
        Phone.installApp("com.example.camera", "Camera", 0, null);
        broadcast(activity, Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE, "com.example.camera");
        assertEquals(Arrays.asList("Camera", "Maps"), Phone.labels(activity));

        // An unavailable broadcast with no package list must leave the list unchanged.
        broadcast(activity, Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        assertEquals(Arrays.asList("Camera", "Maps"), Phone.labels(activity));

        // Both packages are still installed in the package manager, yet the list must empty. The
        // activity must therefore drop the named packages itself rather than reread what is
        // installed.
        broadcast(activity, Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE, "com.example.maps", "com.example.camera");
        assertEquals(View.INVISIBLE, Phone.list(activity).getVisibility());
        assertEquals("No apps to share", ((TextView) activity.findViewById(R.id.empty_list_text)).getText().toString());
    }

    /**
     * Adds EXTRA_CHANGED_PACKAGE_LIST only when packages are given, so the bare form tests a
     * broadcast without the list. Idling the main looper delivers the broadcast, and any work it
     * posts, before the test reads the list.
     */
    private static void broadcast(SelectToShareActivity activity, String action, String... packages) {
        Intent intent = new Intent(action);
        if (packages.length > 0) {
            intent.putExtra(Intent.EXTRA_CHANGED_PACKAGE_LIST, packages);
        }
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
