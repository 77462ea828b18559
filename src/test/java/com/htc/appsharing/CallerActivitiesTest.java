/*
 * Starts each of the three pick activities as a caller would, taps the first row and checks the
 * result Intent that each one hands back before finishing. Every activity must return the same
 * composed recommendation text for the tapped app. The two friend-stream activities must also
 * return the ApplicationInfo of the tapped package, each under its own extras.
 */
package com.htc.appsharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Parcelable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Other apps start these activities for a result and read what a tap on an app returns. */
@RunWith(RobolectricTestRunner.class)
public class CallerActivitiesTest {

    private static final String MESSAGE = "Take a look at Maps:\nhttp://market.android.com/search?q=pname:com.example.maps";

    @Before
    public void installApps() {
        // Zebra is installed first, but the sorted list puts Maps at position 0, which is the row
        // tapMaps taps.
        Phone.installApp("com.example.zebra", "Zebra", 0, null);
        Phone.installApp("com.example.maps", "Maps", 0, null);
    }

    /**
     * Taps row 0 and requires the activity to have finished with RESULT_OK before handing back its
     * result Intent for the caller-specific checks.
     */
    private static Intent tapMaps(Activity activity) {
        Phone.tap(activity, 0);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void getSelectionReturnsComposeMessage() throws Exception {
        Intent result = tapMaps(Phone.start(GetSelectionActivity.class, null));

        // The compose screen receives only the message text, under RETURN_SELECTION_TEXT.
        assertEquals(MESSAGE, result.getStringExtra("RETURN_SELECTION_TEXT"));
    }

    @Test
    public void friendStreamSelectShareReturnsMessageAndAppInfo() throws Exception {
        Intent result = tapMaps(Phone.start(FriendStreamSelectShareActivity.class, null));

        assertEquals(MESSAGE, result.getStringExtra("com.htc.friendstream.intent.EXTRA_MESSAGE"));
        // The extra must hold the tapped app's own ApplicationInfo, so the caller can tell which
        // package was picked.
        ApplicationInfo app = result.getParcelableExtra("com.htc.friendstream.intent.EXTRA_APP_INFO");
        assertEquals("com.example.maps", app.packageName);
    }

    @Test
    public void friendStreamAttachmentReturnsAppsAttachment() throws Exception {
        Intent result = tapMaps(Phone.start(FriendStreamAttachmentSelectActivity.class, null));

        assertEquals("com.htc.friendstream.intent.action.ATTACHMENT_RESPONSE", result.getAction());
        // The test expects an attachment type of 1. Passing 0 as the default makes a missing extra
        // fail the check rather than pass it.
        assertEquals(1, result.getIntExtra("com.htc.friendstream.intent.EXTRA_ATTACHMENT_TYPE", 0));
        assertEquals(MESSAGE, result.getStringExtra("com.htc.friendstream.intent.EXTRA_ATTACHMENT_MESSAGE"));
        Parcelable[] data = result.getParcelableArrayExtra("com.htc.friendstream.intent.EXTRA_ATTACHMENT_DATA");
        // Exactly one Parcelable, the ApplicationInfo of the single tapped app.
        assertEquals(1, data.length);
        assertEquals("com.example.maps", ((ApplicationInfo) data[0]).packageName);
    }
}
