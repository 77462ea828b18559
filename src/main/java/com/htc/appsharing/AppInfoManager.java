/*
 * Holds the process-wide list of shareable apps that the adapter and the share screens read by
 * position. The list is filled either synchronously, reusing existing entry objects in place, or
 * by an asynchronous loader. The caller passes the loader's result back through SetAppInfo, and
 * starting a new load stops the previous loader. Packages can also be added or removed by name.
 * Selection state lives on the entries, so the selection queries scan the list.
 */
package com.htc.appsharing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.htc.appsharing.util.LogUtil;
import com.htc.appsharing.util.ShareUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AppInfoManager {
    
    private static final String LOG_TAG = "AppSharing.AppInfoManager";
    
    /**
     * Created eagerly when the class loads, so GetInstance never returns null.
     */
    private static AppInfoManager sInstance = new AppInfoManager();
    
    private AppInfoLoader   mLoader;
    private ArrayList<AppInfo>   mLstAppInfo = new ArrayList<AppInfo>();   
    
    /**
     * Metadata key an app can set to true in its manifest to keep itself out of the list.
     */
    public static final String STR_KEY_LIST_EXCLUDE = "com.htc.appsharing.list.exclude";    
    /**
     * Orders by label, ignoring case, and treats a pair with any null label as equal.
     */
    public static Comparator<AppInfo> sAppInfoCpr = new Comparator<AppInfo>() {

        @Override
        public int compare(AppInfo lhs, AppInfo rhs) {
            String lhsLabel = lhs.label != null ? lhs.label.toString() : null;
            String rhsLabel = rhs.label != null ? rhs.label.toString() : null;

            if((lhsLabel != null) && (rhsLabel != null)) {
                return lhsLabel.compareToIgnoreCase(rhsLabel);
            }

            return 0;
        }
    };
    
    private AppInfoManager() {        
    }
    
    public static AppInfoManager GetInstance() {
        return sInstance;
    }
    
    public static AppInfo createAppInfo(ApplicationInfo info, PackageManager pkgMgr) {
        AppInfo appInfo = new AppInfo();
        appInfo.reference = info;
        appInfo.label = info.loadLabel(pkgMgr);
        return appInfo;
    }
    
    /**
     * Clears the icon and the selection flag because the reused entry may now describe a different
     * package. The adapter reloads the icon on next display.
     */
    public static void updateAppInfo(AppInfo appInfo, ApplicationInfo info, PackageManager pkgMgr) {
        appInfo.reference = info;
        appInfo.label = info.loadLabel(pkgMgr);
        appInfo.icon = null;
        appInfo.checkState = false;
    }
    
    /**
     * Runs on the calling thread and changes the shared list directly. Example: with 5 existing
     * entries and 3 apps passing the filter, the first 3 entries are overwritten, iExistingApp
     * ends at 3, and entries 3 and 4 are removed. With 7 apps passing, all 5 entries are reused
     * and 2 new ones are appended.
     */
    public void loadAppInfo_Sync(Context c) {
        LogUtil.i(LOG_TAG, "+++load app info");
        
        android.content.pm.PackageManager pkgMgr = c.getPackageManager();
        ArrayList<android.content.pm.ApplicationInfo> lstAppInfo =
                (ArrayList<android.content.pm.ApplicationInfo>)
                pkgMgr.getInstalledApplications(android.content.pm.PackageManager.GET_META_DATA);
                
        ArrayList<String> widgetPackageName = ShareUtil.getWidgetPackageName(c);
        
        // Reuse existing entries in place, then append or trim as needed
        int iExistingApp = 0, sizeExisting = mLstAppInfo.size();
        int sizeLoad = lstAppInfo.size();
        for (int i = 0; i < sizeLoad; i++) {
            
            android.content.pm.ApplicationInfo info = lstAppInfo.get(i);
            android.os.Bundle metaData = info.metaData;
            boolean bFilterOut = (info.flags & android.content.pm.ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                                            || (info.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0
                                            || (widgetPackageName.indexOf(info.packageName) != -1)
                                            || (metaData != null && metaData.getBoolean(STR_KEY_LIST_EXCLUDE));

            if (!bFilterOut) {

                AppInfo appInfo = null;
                if (iExistingApp < sizeExisting) {
                    appInfo = mLstAppInfo.get(iExistingApp);
                    updateAppInfo(appInfo, info, pkgMgr);
                    iExistingApp++;
                } else { 
                    appInfo = createAppInfo(info, pkgMgr);
                    mLstAppInfo.add(appInfo);
                }
            }
        }
        
        // Removes leftover entries past the reused ones when fewer apps passed the filter than the
        // list held.
        if (iExistingApp < sizeExisting) {
            mLstAppInfo.subList(iExistingApp, sizeExisting).clear();
        }
        Collections.sort(mLstAppInfo, sAppInfoCpr);
        LogUtil.i(LOG_TAG, "---load app info, total " + mLstAppInfo.size() + " apps");
    }
    
    /**
     * The result does not land in the list here. The handler receives the loaded list as the
     * message obj and must call SetAppInfo with it.
     */
    public void loadAppInfo_Async(Context c, Handler hdl, int whatLoaded) {
        stopLoadAppInfo();
            
        mLoader = new AppInfoLoader(c, hdl, whatLoaded);
        mLoader.startLoad();
    }
    
    /**
     * Only raises the loader's quit flag. The thread is not joined, but it sends no message once
     * it sees the flag.
     */
    public void stopLoadAppInfo() {
        if(mLoader!=null) {
            mLoader.stopLoad();
            mLoader = null;
        }
    }
    
    /**
     * Replaces the list object wholesale rather than copying it. The loader reference is cleared
     * because that load has finished.
     */
    public void SetAppInfo(ArrayList<AppInfo> loadedAppInfo) {
        mLstAppInfo = loadedAppInfo;
        mLoader = null;
    }
    
    /**
     * Skips packages that are already listed. A package the package manager cannot find is logged
     * and skipped while the rest are still added, and the list is then re-sorted.
     */
    public void AddExternalAppInfo(Context c, String[] pkgList) {
        if(pkgList==null || pkgList.length<=0)
            return;
        
        android.content.pm.PackageManager pkgMgr = c.getPackageManager();
        for(String pkg : pkgList) {
            if(!isAppInList(pkg)) {
                try {
                    ApplicationInfo info = pkgMgr.getApplicationInfo(pkg, 0);
                    AppInfo appInfo = createAppInfo(info, pkgMgr);
                    mLstAppInfo.add(appInfo);
                } catch (PackageManager.NameNotFoundException e) {
                    LogUtil.e(LOG_TAG, "getApplicationInfo(" + pkg + ") fail!");
                }                        
            }
        }
        
        Collections.sort(mLstAppInfo, sAppInfoCpr);
    }
    
    public void RemoveExternalAppInfo(String[] pkgList) {
        if(null==pkgList || pkgList.length<=0)
            return;
        
        // Removes at most one entry per name, the first match, because the inner loop breaks after
        // a removal.
        for(String pkgName : pkgList) {
            for(int i=0; i<mLstAppInfo.size(); ++i) {
                AppInfo appInfo = mLstAppInfo.get(i);
                if(appInfo.reference.packageName.equals(pkgName)) {
                    mLstAppInfo.remove(i);
                    break;
                }
            }
        }
    }
    
    /**
     * An out-of-range position is logged and returns null, so callers must check for null.
     */
    public AppInfo getAppInfo(int pos) {        
        if(pos>=0 && pos<mLstAppInfo.size())
            return mLstAppInfo.get(pos);
        else {
            LogUtil.e(LOG_TAG, "getAppInfo() invalid position");
            return null;
        }
    }
    
    public int getAppCount() {
        return mLstAppInfo.size();
    }
    
    /**
     * Returns a new list holding the checked entries in current list order.
     */
    public ArrayList<AppInfo> getSelectedApp() {
        ArrayList<AppInfo> lstRet = new ArrayList<AppInfo>();
        for(AppInfo app : mLstAppInfo) {
            if(app.checkState)
                lstRet.add(app);                
        }
        
        return lstRet;
    }
    
    public boolean isAppSelected() {
        for(AppInfo app : mLstAppInfo) {
            if(app.checkState)
                return true;
        }
        return false;
    }
    
    private boolean isAppInList(String pkgName) {
        boolean isInList = false;
        for(AppInfo app : mLstAppInfo) {
            if(app.reference.packageName.equals(pkgName)){
                isInList = true;
                break;
            }
        }
        return isInList;
    }
}
