/*
 * Stand-in for the phone maker's HtcAlertDialog, which no registry serves: its Builder is
 * Android's AlertDialog.Builder.
 */
package com.htc.widget;

import android.app.AlertDialog;
import android.content.Context;

public class HtcAlertDialog {

    public static class Builder extends AlertDialog.Builder {

        public Builder(Context context) {
            super(context);
        }
    }
}
