/*
 * Background thread that builds a label-sorted list of user-installed apps. It hands the list to a
 * handler as a message whose what code was given at construction and whose obj is the list. The
 * package-manager query runs under a class-wide lock, so only one loader at a time performs it.
 * Filtering, label loading and sorting then run outside that lock. A quit flag set by stopLoad is
 * checked at three points, and once it is seen no message is sent.
 */
package com.htc.appsharing;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.htc.appsharing.util.LogUtil;
import com.htc.appsharing.util.ShareUtil;

import java.util.ArrayList;
import java.util.Collections;

public class AppInfoLoader extends Thread {
    
    private static final String LOG_TAG = "AppSharing.AppInfoLoader";
    
    /**
     * Shared by all loader instances, unlike mLock, which only guards this instance's quit flag.
     */
    private static Object sLock = new Object();
    
    private Context     mContext;
    private Handler     mContextHandler;
    private int         mWhatLoaded;
    private boolean     mQuit = false;
    private Object      mLock = new Object();
    
    AppInfoLoader(Context c, Handler hdl, int whatLoaded) {
        mContext = c;
        mContextHandler = hdl;
        mWhatLoaded = whatLoaded;
    }

    public void run() {
        loadAppInfo();
    }
    
    /**
     * Starts the thread. As with Thread.start, this can be called only once per instance.
     */
    public void startLoad() {
        start();
    }
    
    public void stopLoad() {
        synchronized(mLock) {
            mQuit = true;
        }
    }
    
    private void loadAppInfo() {
        LogUtil.i(LOG_TAG, "+++loadAppInfo()");
        ArrayList<AppInfo> loadedAppInfo = new ArrayList<AppInfo>();
        android.content.pm.PackageManager pkgMgr = null;
        ArrayList<android.content.pm.ApplicationInfo> lstAppInfo = null;
        ArrayList<String> widgetPackageName = null;
        synchronized(sLock) {
            LogUtil.i(LOG_TAG, "+++load required info");
            if(isQuitLoading()) {
                LogUtil.i(LOG_TAG, "quit loading 1");
                return;
            }
            
            pkgMgr = mContext.getPackageManager();
            lstAppInfo = (ArrayList<android.content.pm.ApplicationInfo>) pkgMgr
                            .getInstalledApplications(android.content.pm.PackageManager.GET_META_DATA);
            widgetPackageName = ShareUtil.getWidgetPackageName(mContext);
            LogUtil.i(LOG_TAG, "---load required info");
        }
        
        if(isQuitLoading()) {
            LogUtil.i(LOG_TAG, "quit loading 2");
            return;
        }
        
        int sizeAppInfo = lstAppInfo.size();
        for (int i = 0; i < sizeAppInfo; i++) {
            
            android.content.pm.ApplicationInfo info = lstAppInfo.get(i);
            android.os.Bundle metaData = info.metaData;
            // Drops system apps and updated system apps, packages named in the widget list, and
            // any app whose manifest metadata sets the exclude key to true. The manager's
            // synchronous load applies the same test.
            boolean bFilterOut = (info.flags & android.content.pm.ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                                            || (info.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0
                                            || (widgetPackageName.indexOf(info.packageName) != -1)
                                            || (metaData != null && metaData.getBoolean(AppInfoManager.STR_KEY_LIST_EXCLUDE));

            if (!bFilterOut) {
                AppInfo appInfo = AppInfoManager.createAppInfo(info, pkgMgr);
                loadedAppInfo.add(appInfo);
            }
        }
        
        Collections.sort(loadedAppInfo, AppInfoManager.sAppInfoCpr);
        
        // This last check comes after sorting, so a stop requested during filtering still keeps
        // the list from being sent.
        if(isQuitLoading()) {
            LogUtil.i(LOG_TAG, "quit loading 3");
            return;
        }
        
        android.os.Message msg = Message.obtain(mContextHandler, mWhatLoaded);
        msg.obj = loadedAppInfo;
        mContextHandler.sendMessage(msg);
        LogUtil.i(LOG_TAG, "---loadAppInfo(), total " + loadedAppInfo.size() + " apps");    
    }
    
    private boolean isQuitLoading() {
        synchronized(mLock) {
            return mQuit;
        }
    }
}
