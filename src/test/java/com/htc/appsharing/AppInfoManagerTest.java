/*
 * Checks the synchronous load of the instance that AppInfoManager.GetInstance returns. The load
 * should list only non-system installed apps, sorted by label without regard to case. It should
 * also recycle the AppInfo objects already handed in through SetAppInfo, clearing their icon and
 * check state. A held list longer than the number of loaded apps should come back at the loaded
 * size.
 */
package com.htc.appsharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppInfoManagerTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final AppInfoManager manager = AppInfoManager.GetInstance();

    /**
     * Entries start with label "oldN", a non-null icon and checkState true, so a reused entry
     * shows whether the load overwrote or cleared each of them.
     */
    private static ArrayList<AppInfo> held(int count) {
        ArrayList<AppInfo> list = new ArrayList<AppInfo>();
        for (int i = 0; i < count; i++) {
            AppInfo appInfo = new AppInfo();
            appInfo.label = "old" + i;
            appInfo.icon = new ColorDrawable();
            appInfo.checkState = true;
            list.add(appInfo);
        }
        return list;
    }

    /**
     * Walks the manager's entries by index and joins their labels with single spaces. The trim
     * drops the trailing space, so two entries give "camera Maps".
     */
    private String labels() {
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < manager.getAppCount(); i++) {
            labels.append(manager.getAppInfo(i).label).append(' ');
        }
        return labels.toString().trim();
    }

    @Test
    public void syncLoadReusesEntriesAndClearsTheirState() {
        // Marks the test app's own package as a system app, so it is left out of the list like
        // Settings.
        Phone.preinstallAppSharing();
        Phone.installApp("com.example.maps", "Maps", 0, null);
        Phone.installApp("com.example.camera", "camera", 0, null);
        Phone.installApp("com.example.settings", "Settings", ApplicationInfo.FLAG_SYSTEM, null);
        ArrayList<AppInfo> held = held(1);
        AppInfo reused = held.get(0);
        manager.SetAppInfo(held);

        manager.loadAppInfo_Sync(context);

        // "camera" comes before "Maps" although 'c' (99) is above 'M' (77) in plain string order,
        // so the expected order shows the sort ignores case.
        assertEquals("camera Maps", labels());
        // One held entry and two loaded apps: the held object must back one of the two entries, at
        // whichever position.
        assertTrue(reused == manager.getAppInfo(0) || reused == manager.getAppInfo(1));
        assertNull(reused.icon);
        assertFalse(reused.checkState);

        // Five held entries and two apps: the count must fall to two, and no entry may stay
        // selected, since every held entry started with checkState true.
        manager.SetAppInfo(held(5));
        manager.loadAppInfo_Sync(context);
        assertEquals("camera Maps", labels());
        assertFalse(manager.isAppSelected());
    }
}
