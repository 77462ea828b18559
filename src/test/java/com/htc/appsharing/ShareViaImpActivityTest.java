/*
 * ShareViaImpActivity lists the targets that resolve the share intent given in the SHARE_INTENT
 * extra in a "Share via" dialog. A tap on a row starts that target with the share intent's
 * content, and cancelling the dialog finishes the activity. The expected rows also show that one
 * registered target is left out and that labels sort without regard to case.
 */
package com.htc.appsharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareViaImpActivityTest {

    /**
     * The same Intent is registered for every target and passed as the extra, so the activity's
     * lookup matches these targets.
     */
    private final Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hello");

    /**
     * The ResolveInfo's nonLocalizedLabel is what a row shows. Its activity name is the component
     * a tap must start.
     */
    private void addTarget(String packageName, String label) {
        ResolveInfo target = new ResolveInfo();
        target.nonLocalizedLabel = label;
        target.activityInfo = new ActivityInfo();
        target.activityInfo.packageName = packageName;
        target.activityInfo.name = packageName + ".Share";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(share, target);
    }

    private ShareViaImpActivity start() {
        addTarget("com.example.notes", "notes");
        // Registered like the others, but the expected rows leave this package out.
        addTarget("com.facebook.katana", "Facebook");
        addTarget("com.example.blog", "Blog");
        Intent intent = new Intent().putExtra("com.htc.appsharing.intent.extra.SHARE_INTENT", share);
        return Robolectric.buildActivity(ShareViaImpActivity.class, intent).setup().get();
    }

    @Test
    public void listsShareTargetsAndStartsTheTappedOne() {
        ShareViaImpActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();

        assertEquals("Share via", shadowOf(dialog).getTitle().toString());
        ListAdapter rows = dialog.getListView().getAdapter();
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            // Each row is built through the adapter and read from its R.id.text view.
            labels.add(((TextView) rows.getView(i, null, dialog.getListView()).findViewById(R.id.text)).getText().toString());
        }
        // "Blog" before "notes" is the case-insensitive order; the registration order was notes,
        // Facebook, Blog.
        assertEquals(List.of("Blog", "notes"), labels);

        // Position 1 in the sorted rows is "notes".
        shadowOf(dialog).clickOnItem(1);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.notes", "com.example.notes.Share"), started.getComponent());
        // The started intent must target the chosen component and keep the share intent's
        // EXTRA_TEXT.
        assertEquals("hello", started.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelFinishes() {
        ShareViaImpActivity activity = start();

        // The cancel is handled through the main looper, so the looper is idled before checking
        // that the activity finished.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
