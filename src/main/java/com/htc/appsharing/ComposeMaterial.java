/*
 * Captures what a share message needs: the sharing user's name and, for each selected app, its
 * label, a market query URL built from its package name, and its ApplicationInfo as a Parcelable.
 * The three per-app arrays are index-aligned, so position i refers to the same app in each.
 */
package com.htc.appsharing;

import android.os.Parcelable;

import com.htc.appsharing.util.ShareConst;

import java.util.ArrayList;

public final class ComposeMaterial {

    private String[]        mLabels;
    private String[]        mUrls;
    private String          mUserName;
    private Parcelable[]    mAppReferences;
    
    /**
     * The arrays are sized from the list and filled in list order, so an empty list gives a count
     * of zero. A null label stays null.
     */
    public ComposeMaterial(ArrayList<AppInfo> lstSelApp, String userName) {
        mUserName = userName;
        mLabels = new String[lstSelApp.size()];
        mUrls = new String[lstSelApp.size()];
        mAppReferences = new Parcelable[lstSelApp.size()];
        for(int i=0; i<mLabels.length; ++i) {
            AppInfo app = lstSelApp.get(i);
            mLabels[i] = app.label != null ? app.label.toString() : null;
            mUrls[i] = ShareConst.URL_MARKET_QUERY_PNAME + app.reference.packageName;
            mAppReferences[i] = app.reference;            
        }
    }
    
    public ComposeMaterial(AppInfo selApp, String userName) {
        mUserName = userName;
        mLabels = new String[1];
        mUrls = new String[1];
        mAppReferences = new Parcelable[1];
        mLabels[0] = selApp.label != null ? selApp.label.toString() : null;
        mUrls[0] = ShareConst.URL_MARKET_QUERY_PNAME + selApp.reference.packageName;
        mAppReferences[0] = selApp.reference;
    }
    
    public int getSelectedAppCount() {
        return mLabels.length;
    }
    
    public String getUserName() {
        return mUserName;
    }
    
    public String getLabel(int pos) {
        return mLabels[pos];
    }
    
    public String getUrl(int pos) {
        return mUrls[pos];
    }
    
    /**
     * Returns the internal array itself.
     */
    public Parcelable[] getAppReferences() {
        return mAppReferences;
    }
}
