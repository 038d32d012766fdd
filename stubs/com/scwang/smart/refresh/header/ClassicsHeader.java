// Stand-in for SmartRefreshLayout's ClassicsHeader: lastUpdateText shows the last update time when enableLastTime is set.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.scwang.smart.refresh.classics.ClassicsAbstract;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class ClassicsHeader extends ClassicsAbstract implements RefreshHeader {
    public final TextView lastUpdateText;
    public boolean enableLastTime = true;

    public ClassicsHeader(Context context) {
        super(context, "Pull down to refresh", "Release to refresh", "Refreshing...", "Refresh completed", "Refresh failed");
        lastUpdateText = new TextView(context);
        texts.addView(lastUpdateText);
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        // Keeps the time in memory only, where the library's header saves it in preferences.
        if (state == 3 && enableLastTime) lastUpdateText.setText("Last update " + DateFormat.format("M-d HH:mm", System.currentTimeMillis()));
    }
}
