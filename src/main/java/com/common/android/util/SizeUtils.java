package com.common.android.util;

import com.screen.display.util.DisplayUtils;

public final class SizeUtils {
    public static int dp2px(float dp) {
        return DisplayUtils.dp(dp);
    }
}
