/*
 * Shows a short Android toast only when AdConfig.DEBUG is true; otherwise makeText does nothing.
 */
package com.lanveza.ironsourcelibrary.util;

import android.content.Context;

import com.lanveza.ironsourcelibrary.AdConfig;

public class Toast {
    public static void makeText (Context context, String text) {
        if (AdConfig.DEBUG) {
            android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
        }
    }
}
