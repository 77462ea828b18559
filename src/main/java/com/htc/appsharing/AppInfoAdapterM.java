/*
 * Relies on AppInfoAdapterS for all row display and adds no behaviour of its own.
 */
package com.htc.appsharing;

import android.content.Context;

/**
 * Adapter of the multiple-choice list, which SINGLE_SELECTION switches off; it shows the rows as
 * AppInfoAdapterS does.
 */
public class AppInfoAdapterM extends AppInfoAdapterS {

    AppInfoAdapterM(Context c) {
        super(c);
    }
}
