/*
 * Shares the app described by a PackageInfo intent extra through ShareUtilEx.shareApp, then
 * finishes immediately without a layout. A missing extra is only logged.
 */
package com.htc.appsharing;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.htc.appsharing.util.LogUtil;
import com.htc.appsharing.util.ShareUtilEx;

public class ShareViaActivity extends Activity {
	private final static String LOG_TAG = "AppSharing.ShareExActivity";
	
	private final static String EXTRA_APP_PACKAGEINFO = "com.htc.appsharing.intent.extra.PACKAGEINFO";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtil.i(LOG_TAG, "+++onCreate");
		
		super.onCreate(savedInstanceState);
		
		PackageInfo packageInfo = (PackageInfo) getIntent().getParcelableExtra(EXTRA_APP_PACKAGEINFO);
		if (packageInfo != null)
			ShareUtilEx.shareApp(this, packageInfo);
		else
			LogUtil.e(LOG_TAG, "invalid package info!");

		// Reached on both paths, so this activity never shows a UI of its own.
		finish();

		LogUtil.i(LOG_TAG, "---onCreate");
	}
}
