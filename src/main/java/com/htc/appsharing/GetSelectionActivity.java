/*
 * Selection screen that, instead of sending a share, builds the compose message from the chosen
 * material. It returns the text to the calling activity under RETURN_SELECTION_TEXT with an OK
 * result, logs the text, and then finishes.
 */
package com.htc.appsharing;

import android.app.Activity;
import android.content.Intent;

import com.htc.appsharing.util.LogUtil;
import com.htc.appsharing.util.ShareUtil;

public class GetSelectionActivity extends SelectToShareActivity {
    
    private static final String LOG_TAG = "AppSharing.GetSelectionActivity";
    protected static final String RETURN_SELECTION_TEXT = "RETURN_SELECTION_TEXT";
    
    @Override
    protected void shareApp(ComposeMaterial material) {
        Intent data = new Intent();
        String message = ShareUtil.createComposeMessage(this, material);
        data.putExtra(RETURN_SELECTION_TEXT, message);
        setResult(Activity.RESULT_OK, data);
        LogUtil.i(LOG_TAG, "shareApp() get selection text: [" + message + "]");
        finish();
    }
}
