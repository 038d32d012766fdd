package com.common.ui.util;

import com.screen.display.util.DisplayUtils;

public final class DensityUtil {
    public static int dpToPx(float dp) {
        return DisplayUtils.dp(dp);
    }
}
