/*
 * Stand-in for the phone maker's HtcListView, which no registry serves: Android's ListView through
 * HtcAdapterView.
 */
package com.htc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

public class HtcListView extends HtcAdapterView<ListAdapter> {

    public HtcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
