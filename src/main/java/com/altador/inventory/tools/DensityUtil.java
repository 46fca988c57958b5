package com.altador.inventory.tools;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp to px with the screen density, rounded to the nearest pixel.
     */
    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
