/*
 * Thin wrappers that pass a tag and message straight to Android's Log.
 */
package com.altador.inventory.tools;

import android.util.Log;

public class TTLog {

    public static void e(String tag, String content){
        Log.e(tag, content);
    }

    public static void v(String tag, String content){
        Log.v(tag, content);
    }
}
