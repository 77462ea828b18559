/*
 * Shares one app described by a PackageInfo, building the same single-app texts as ShareUtil from
 * string resources looked up by name in APP_SHARING_PACKAGE's Resources. It checks the PackageInfo
 * and its applicationInfo, formats the chooser title, compose title, message with market query
 * link, and compose title for gmail, then sends a ShareContext whose only reference is the
 * ApplicationInfo. Missing resources or a missing package are logged, and nothing is shared.
 */
package com.htc.appsharing.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Parcelable;

public final class ShareUtilEx {

	private final static String LOG_TAG = "AppSharing.ShareUtilEx";
	
	private final static String APP_SHARING_PACKAGE = "com.htc.appsharing";

	private final static String COMPOSE_TITLE = "compose_title_s";
	private final static String COMPOSE_MSG = "compose_msg_s";
	private final static String COMPOSE_TITLE_GMAIL = "compose_title_gmail";
	private final static String INVITATION_TITLE = "share_via";

	
	public static void shareApp(Context context, PackageInfo packageInfo) {
		if (packageInfo == null) {
			LogUtil.e(LOG_TAG, "invalid pkgInfo");
			return;
		}
		
		ApplicationInfo app = packageInfo.applicationInfo;
		if (app == null) {
			LogUtil.e(LOG_TAG, "invalid pkgInfo.applicationInfo");
			return;
		}
		
		String appName = app.loadLabel(context.getPackageManager()).toString();
		String packageName = app.packageName;
		
		try {
			// Throws NameNotFoundException if that package is not installed; it is caught below.
			Resources res = context.getPackageManager().getResourcesForApplication(APP_SHARING_PACKAGE);
			
			ShareContext shareContext = new ShareContext();
			// getIdentifier returns 0 for an unknown name, and getString(0) then throws
			// Resources.NotFoundException, which is caught below.
			int resId = res.getIdentifier(INVITATION_TITLE, "string", APP_SHARING_PACKAGE);
			shareContext.invitationTitle = res.getString(resId);
			
			// compose title
			String userName = ShareUtil.getUserName(context);
			if (userName == null || userName.equalsIgnoreCase("null"))
				userName = ShareConst.DEFAULT_USER_NAME;
			resId = res.getIdentifier(COMPOSE_TITLE, "string", APP_SHARING_PACKAGE);
			shareContext.composeTitle =  String.format(res.getString(resId), userName, appName);
			
			// compose message
			resId = res.getIdentifier(COMPOSE_MSG, "string", APP_SHARING_PACKAGE);
			// The message is the formatted label, a newline, then the query prefix plus the
			// package name, so package "a.b" ends the text with the prefix followed by "a.b".
			shareContext.composeMessage =  String.format(res.getString(resId), appName) + ShareConst.NEW_LINE +
				ShareConst.URL_MARKET_QUERY_PNAME + packageName;
			
			// compose title for gmail
			resId = res.getIdentifier(COMPOSE_TITLE_GMAIL, "string", APP_SHARING_PACKAGE);
			shareContext.composeTitleForGmail =  String.format(res.getString(resId), appName);
			
			// ApplicationInfo is Parcelable, so it can be the single app reference.
			shareContext.appReferences = new Parcelable[1];
			shareContext.appReferences[0] = app;
			
			ShareUtil.sendSharedInvitation(context, shareContext, false, 0);
		} catch (Resources.NotFoundException e) {
			LogUtil.e(LOG_TAG, e.getMessage(), e);
			e.printStackTrace();
			return;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(LOG_TAG, e.getMessage(), e);
			e.printStackTrace();
			return;
		}
	}
}
