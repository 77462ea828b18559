/*
 * Builds share texts from a ComposeMaterial and starts the system chooser over an ACTION_SEND
 * text/plain intent that carries them. The three create methods format string resources with the
 * selected app labels and URLs, and callers store the results in a ShareContext.
 * sendSharedInvitation checks that some activity handles the intent before building it, and logs
 * instead of throwing when nothing does or the chooser cannot start. getWidgetPackageName
 * separately reads package names from a widget-list content provider.
 */
package com.htc.appsharing.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import com.htc.appsharing.ComposeMaterial;
import com.htc.appsharing.R;

import java.util.ArrayList;
import java.util.List;

public final class ShareUtil {

	private static final String LOG_TAG = "AppSharing.ShareUtil";

	private static final String SHARE_ACTION = "share";
	private static final String SHARE_MIME_TYPE = "text/plain";
	private static final String EXTRA_SRCAPP = "extra.SRCAPP";
	private static final String EXTRA_SUBJECT_FOR_MAIL = "com.htc.appsharing.intent.extra.SUBJECT_FOR_MAIL";
	private static final String EXTRA_APP_REFERENCES = "com.htc.appsharing.intent.extra.APP_REFERENCES";
	
	private static final Uri WDM_PROVIDER_URI_WIDGET_LIST = Uri.parse("content://com.htc.wdm.provider.WDMProvider/widgetlist");
	

	public static String createComposeTitle(Context context, ComposeMaterial material) {
		String title;
		// Falls back to the default name when the material's name is null or the literal text
		// "null" in any letter case.
		String userName = ShareConst.DEFAULT_USER_NAME;
		String temp = material.getUserName();
		if (temp != null && !temp.equalsIgnoreCase("null"))
			userName = temp;
		
		// Counts of 0 and 1 both take the single-item format, which reads label 0.
		if (material.getSelectedAppCount() <= 1)
			// share single item
			title = String.format(context.getResources().getString(R.string.compose_title_s), userName, material.getLabel(0));
		else
			// share multipule items
			title = String.format(context.getResources().getString(R.string.compose_title_m), userName);
		
    	return title;
	}
	
	
	public static String createComposeMessage(Context context, ComposeMaterial material) {
		String body;
		if (material.getSelectedAppCount() <= 1)
			// share single item
	    	body = String.format(context.getResources().getString(R.string.compose_msg_s), material.getLabel(0)) + ShareConst.NEW_LINE +
	    		material.getUrl(0);
		else {
			// share multipule items
	    	StringBuilder strBuilder = new StringBuilder();
	    	strBuilder.append(context.getResources().getString(R.string.compose_msg_m));
	    	strBuilder.append(ShareConst.NEW_LINE);
    		strBuilder.append(ShareConst.NEW_LINE);
	    	int selectedAppCount = material.getSelectedAppCount();
	    	// With two apps A and B the body is the header, a blank line, "1. A", A's URL, a blank
	    	// line, "2. B", and B's URL, with no trailing newline.
	    	for (int i=0; i<selectedAppCount; i++) {
	    		strBuilder.append(i+1);
	    		strBuilder.append(ShareConst.DOT);
	    		strBuilder.append(material.getLabel(i));
	    		strBuilder.append(ShareConst.NEW_LINE);
	    		strBuilder.append(material.getUrl(i));
	    		// Blank lines go only between entries, never after the last one.
	    		if (i < selectedAppCount-1) {
		    		strBuilder.append(ShareConst.NEW_LINE);
		    		strBuilder.append(ShareConst.NEW_LINE);
	    		}
	    	}
	    	body = strBuilder.toString();
		}		
		
		return body;
	}
	
	
	/**
	 * Uses label 0 even when several apps are selected.
	 */
	public static String createComposeTitleForGmail(Context context, ComposeMaterial material) {
		
		String title = String.format(context.getResources().getString(R.string.compose_title_gmail), material.getLabel(0));
		
		return title;
	}
	
	
	/**
	 * Ignores ctx and returns DEFAULT_USER_NAME.
	 */
	public static String getUserName(Context ctx) {
		return ShareConst.DEFAULT_USER_NAME;
	}
	
	
	/**
	 * When startForResult is true the context must be an Activity, because it is cast for
	 * startActivityForResult; requestCode is used only in that case.
	 */
	public static void sendSharedInvitation(Context context, ShareContext shareContext, boolean startForResult, int requestCode) {
		LogUtil.i(LOG_TAG, "sendSharedInvitation()");
		
		LogUtil.i(LOG_TAG, "title: [" + shareContext.composeTitle + "]");
		LogUtil.i(LOG_TAG, "message: [" + shareContext.composeMessage + "]");
		LogUtil.i(LOG_TAG, "title for gmail: [" + shareContext.composeTitleForGmail + "]");

		// Null means no activity handles text/plain ACTION_SEND, which is logged as no sharing
		// media.
		Intent it = createSendIntent(context, shareContext);
		if (it != null) {
			try {
				if(startForResult)
				{
					((Activity)context).startActivityForResult(
						Intent.createChooser(it, shareContext.invitationTitle), requestCode);
				}
				else
					context.startActivity(Intent.createChooser(it, shareContext.invitationTitle));
			} catch (ActivityNotFoundException e) {
				// A failed start is logged, not rethrown, so the caller cannot tell that nothing
				// opened.
				LogUtil.e(LOG_TAG, e.getMessage(), e);
				e.printStackTrace();
			}
		}
		else 
			LogUtil.e(LOG_TAG, "no sharing media");  
	}

	private static Intent createShareIntent(Context context, ShareContext shareContext) {
		Intent it = null;

		if (isIntentAvailable(context, SHARE_ACTION, SHARE_MIME_TYPE)) {
			
			it = new Intent(SHARE_ACTION);
			it.setType(SHARE_MIME_TYPE);
			
			it.putExtra(EXTRA_SRCAPP, "appsharing"); // additional
			
			it.putExtra(Intent.EXTRA_TITLE, shareContext.composeMessage);
			it.putExtra(Intent.EXTRA_TEXT, "");
			it.putExtra(Intent.EXTRA_SUBJECT, shareContext.composeTitleForGmail);
			it.putExtra(EXTRA_SUBJECT_FOR_MAIL, shareContext.composeTitle); // additional
			it.putExtra(EXTRA_APP_REFERENCES, shareContext.appReferences); // additional
		}
		
		return it;
	}
	
	
	/**
	 * composeTitleForGmail fills both EXTRA_TITLE and EXTRA_SUBJECT, the message goes in
	 * EXTRA_TEXT, and composeTitle and appReferences travel under custom keys.
	 */
	private static Intent createSendIntent(Context context, ShareContext shareContext) {
		Intent it = null;

		if (isIntentAvailable(context, Intent.ACTION_SEND, SHARE_MIME_TYPE)) {
			it = new Intent(Intent.ACTION_SEND);
			it.setType(SHARE_MIME_TYPE);
			
			it.putExtra(EXTRA_SRCAPP, "appsharing"); // additional
			
			it.putExtra(Intent.EXTRA_TITLE, shareContext.composeTitleForGmail); 
			it.putExtra(Intent.EXTRA_SUBJECT, shareContext.composeTitleForGmail);
			it.putExtra(Intent.EXTRA_TEXT, shareContext.composeMessage); 
			it.putExtra(EXTRA_SUBJECT_FOR_MAIL, shareContext.composeTitle); // additional
			it.putExtra(EXTRA_APP_REFERENCES, shareContext.appReferences); // additional
		}
		
		return it;
	}

	

	/**
	 * MATCH_DEFAULT_ONLY keeps only activities with CATEGORY_DEFAULT, the ones an implicit
	 * startActivity can reach; the type is set only when non-empty.
	 */
	private static boolean isIntentAvailable(Context context, String action, String mimeType) {
		final PackageManager packageManager = context.getPackageManager();
		final Intent intent = new Intent(action);
		if (mimeType != null && mimeType.length() > 0)
			intent.setType(mimeType);
		List<ResolveInfo> list =
			packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return list.size() > 0;
	}
	
	/**
	 * Returns an empty list for a null cursor, no rows, or any exception; the cursor is closed in
	 * finally on every path.
	 */
	public static ArrayList<String> getWidgetPackageName(Context context)
	{
		ArrayList<String> rets = new ArrayList<String>();
		Cursor c = null;
		try
		{
			c = context.getContentResolver().query(ShareUtil.WDM_PROVIDER_URI_WIDGET_LIST, 
				new String[]{"packageName"}, null, null, null);
			if(c != null && c.getCount() > 0 && c.moveToFirst())
			{
				do
				{
					// Column 0 is packageName, the only projected column.
					rets.add(c.getString(0));
				}while(c.moveToNext());
			}
		}
		catch(Exception e)
		{
			LogUtil.e(LOG_TAG, e.getMessage(), e);
			e.printStackTrace();
		}
		finally
		{
			if(c != null)
				c.close();
		}
		return rets;
	}
}
