package com.common.common.utils;

import android.content.Context;

public class DensityUtils {
    /** dp to px with the screen's density, rounded. */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
