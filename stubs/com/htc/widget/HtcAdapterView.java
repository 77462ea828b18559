/*
 * Stand-in for the phone maker's HtcAdapterView, which no registry serves: a ListView that hands
 * row taps to an HtcAdapterView.OnItemClickListener with itself as the parent.
 */
package com.htc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

public class HtcAdapterView<T extends Adapter> extends ListView {

    public interface OnItemClickListener {
        void onItemClick(HtcAdapterView<?> parent, View view, int position, long id);
    }

    public HtcAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(HtcAdapterView.this, view, position, id);
            }
        });
    }
}
