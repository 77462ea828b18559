/*
 * Handles a click in the inherited app list by returning the chosen app to the caller as an
 * attachment result, then closing. The position is looked up in the AppInfoManager singleton. When
 * that gives an app with an ApplicationInfo reference, a compose message built from the app and
 * the user name goes into the response intent as RESULT_OK. Otherwise the same bare intent goes
 * back as RESULT_CANCELED.
 */
package com.htc.appsharing;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.htc.appsharing.util.ShareUtil;
import com.htc.widget.HtcAdapterView;

/**
 * Activity for friendstream to select application to be shared.
 *
 */
public class FriendStreamAttachmentSelectActivity extends
		SelectToShareActivity {
	/**
	 * extra key: attachment type, int
	 */
	private static final String EXTRA_ATTACHMENT_TYPE = "com.htc.friendstream.intent.EXTRA_ATTACHMENT_TYPE";

	/**
	 * extra key: attachment message, String
	 */
	private static final String EXTRA_ATTACHMENT_MESSAGE = "com.htc.friendstream.intent.EXTRA_ATTACHMENT_MESSAGE";

	/**
	 * extra key: attachment data, application info object array
	 */
	private static final String EXTRA_ATTACHMENT_DATA = "com.htc.friendstream.intent.EXTRA_ATTACHMENT_DATA";

	/**
	 * action name of FriendStream Attachment
	 */
	private static final String ACTION_ATTACHMENT_RESPONSE = "com.htc.friendstream.intent.action.ATTACHMENT_RESPONSE";

	/**
	 * enum of AttachmentType
	 */
	private static final int ATTACHMENT_TYPE_APPS = 1;

	@Override
	public void onItemClick(HtcAdapterView<?> parent, View view, int position,
			long id) {

		AppInfo appInfo = AppInfoManager.GetInstance().getAppInfo(position);
		// cm is built only when the lookup gave an app with a reference, so a null cm marks an
		// unusable pick.
		ComposeMaterial cm = appInfo != null && appInfo.reference != null ? new ComposeMaterial(appInfo,
				ShareUtil.getUserName(FriendStreamAttachmentSelectActivity.this)) : null;

		Intent data = new Intent(ACTION_ATTACHMENT_RESPONSE);

		// When all checks pass, the type extra is always ATTACHMENT_TYPE_APPS and the data array
		// holds exactly one entry.
		if (appInfo != null && appInfo.reference != null && cm != null) {
			String message = ShareUtil.createComposeMessage(this, cm);
			data.putExtra(EXTRA_ATTACHMENT_TYPE, ATTACHMENT_TYPE_APPS);
			data.putExtra(EXTRA_ATTACHMENT_MESSAGE, message);
			data.putExtra(EXTRA_ATTACHMENT_DATA,
					new ApplicationInfo[] { appInfo.reference });
			setResult(RESULT_OK, data);
		} else {
			setResult(RESULT_CANCELED, data);
		}

		// Both branches finish, so the activity never stays open after a single click.
		this.finish();
	}
	
}
