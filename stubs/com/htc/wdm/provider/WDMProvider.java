/*
 * Stand-in for the phone's widget list provider (content://com.htc.wdm.provider.WDMProvider/widgetlist):
 * answers with one packageName row for each package that holds an installed app widget provider.
 * Whoever plays the phone registers it for that authority.
 */
package com.htc.wdm.provider;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.LinkedHashSet;
import java.util.Set;

public class WDMProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Set<String> packages = new LinkedHashSet<String>();
        for (AppWidgetProviderInfo info : AppWidgetManager.getInstance(getContext()).getInstalledProviders()) {
            packages.add(info.provider.getPackageName());
        }
        MatrixCursor cursor = new MatrixCursor(new String[] { "packageName" });
        for (String packageName : packages) {
            cursor.addRow(new Object[] { packageName });
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
