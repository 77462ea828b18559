/*
 * Mutable record for one listed application, holding its package metadata, display label, lazily
 * loaded icon and selection flag.
 */
package com.htc.appsharing;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

public final class AppInfo {

    public ApplicationInfo      reference;
    public CharSequence         label;
    public Drawable             icon;
    public boolean              checkState;
    
    @Override
    public String toString() {
        return "AppInfo: " + label;
    }
}
