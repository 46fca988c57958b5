// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry: only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Lets the app wire up its own picker layout (buttons) once it is inflated. */
public interface CustomListener {
    void customLayout(View v);
}
