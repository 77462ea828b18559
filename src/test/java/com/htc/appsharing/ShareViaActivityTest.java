/*
 * ShareViaActivity reads a PackageInfo from the PACKAGEINFO extra. From it, the activity must
 * start a "Share via" chooser carrying the same recommendation extras as a tap in the app list. It
 * must finish from onCreate whether or not the extra is usable.
 */
package com.htc.appsharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.SpannedString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareViaActivityTest {

    private static final String EXTRA_PACKAGEINFO = "com.htc.appsharing.intent.extra.PACKAGEINFO";

    @Before
    public void installSendHandler() {
        // A send handler exists in every test, so when no chooser starts, the cause can only be
        // the missing or empty package extra.
        Phone.installSendHandler();
    }

    private static ShareViaActivity start(Intent intent) {
        // Only create() is run, so the activity must already be finishing when onCreate returns.
        ShareViaActivity activity = Robolectric.buildActivity(ShareViaActivity.class, intent).create().get();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void sharesGivenPackage() {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = "com.example.notes";
        packageInfo.applicationInfo = new ApplicationInfo();
        packageInfo.applicationInfo.packageName = "com.example.notes";
        // The styled label must reach the subject, the text and the mail subject as plain "Notes".
        packageInfo.applicationInfo.nonLocalizedLabel = new SpannedString("Notes");

        ShareViaActivity activity = start(new Intent().putExtra(EXTRA_PACKAGEINFO, packageInfo));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("App recommendation: Notes", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Take a look at Notes:\nhttp://market.android.com/search?q=pname:com.example.notes",
                send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(" recommends Notes", send.getStringExtra("com.htc.appsharing.intent.extra.SUBJECT_FOR_MAIL"));
        // The first reference is compared with the ApplicationInfo put into the extra.
        assertEquals(packageInfo.applicationInfo,
                send.getParcelableArrayExtra("com.htc.appsharing.intent.extra.APP_REFERENCES")[0]);
    }

    @Test
    public void withoutUsablePackageInfoStartsNothing() {
        // No extra, then a PackageInfo with no package name and no ApplicationInfo: neither starts
        // an activity, and both still finish.
        assertNull(shadowOf(start(new Intent())).getNextStartedActivity());
        assertNull(shadowOf(start(new Intent().putExtra(EXTRA_PACKAGEINFO, new PackageInfo()))).getNextStartedActivity());
    }
}
