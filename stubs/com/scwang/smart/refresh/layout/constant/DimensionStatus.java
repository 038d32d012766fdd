// Stand-in for SmartRefreshLayout's DimensionStatus: whether a header/footer height is measured (notified).
package com.scwang.smart.refresh.layout.constant;

public final class DimensionStatus {
    public static final DimensionStatus UNSET = new DimensionStatus(false), SET = new DimensionStatus(true);
    public final boolean notified;

    private DimensionStatus(boolean measured) {
        notified = measured;
    }

    /** Asks for the height to be measured again. */
    public DimensionStatus unNotify() {
        return UNSET;
    }
}
