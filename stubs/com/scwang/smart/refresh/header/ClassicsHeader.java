// Stand-in for SmartRefreshLayout's ClassicsHeader: E shows the last update time when H is set.
package com.scwang.smart.refresh.header;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.scwang.smart.refresh.classics.ClassicsAbstract;

import b.i.a.b.b.a.d_2;

public class ClassicsHeader extends ClassicsAbstract implements d_2 {
    public final TextView E;
    public boolean H = true;

    public ClassicsHeader(Context context) {
        super(context, "Pull down to refresh", "Release to refresh", "Refreshing...", "Refresh completed", "Refresh failed");
        E = new TextView(context);
        texts.addView(E);
    }

    @Override
    public void b(int state) {
        super.b(state);
        if (state == 3 && H) E.setText("Last update " + DateFormat.format("M-d HH:mm", System.currentTimeMillis()));
    }
}
