/*
 * Variant of the selection screen that shares one app per tap. The tapped entry becomes a one-app
 * compose message, which is returned along with the app's ApplicationInfo as result extras. The
 * activity then finishes.
 */
package com.htc.appsharing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.htc.appsharing.util.ShareUtil;
import com.htc.widget.HtcAdapterView;

public class FriendStreamSelectShareActivity extends SelectToShareActivity {
    private static final String EXTRA_MESSAGE = "com.htc.friendstream.intent.EXTRA_MESSAGE";
    private static final String EXTRA_APP_INFO = "com.htc.friendstream.intent.EXTRA_APP_INFO";

    @Override
    public void onItemClick(HtcAdapterView<?> parent, View view, int position, long id) {
        AppInfo selApp = AppInfoManager.GetInstance().getAppInfo(position);
        ComposeMaterial material = selApp != null && selApp.reference != null
                ? new ComposeMaterial(selApp, ShareUtil.getUserName(this)) : null;
        
        Intent data = new Intent();
        // A tap on a position with no entry, or on an entry without package info, returns a
        // cancelled result instead.
        if(selApp == null || selApp.reference == null || material == null) {
            setResult(Activity.RESULT_CANCELED, data);
            finish();
            return;
        }
        String message = ShareUtil.createComposeMessage(this, material);
        data.putExtra(EXTRA_MESSAGE, message);
        data.putExtra(EXTRA_APP_INFO, selApp.reference);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
