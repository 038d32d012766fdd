// Stand-in for SmartRefreshLayout's ClassicsFooter.
package com.scwang.smart.refresh.footer;

import android.content.Context;

import com.scwang.smart.refresh.classics.ClassicsAbstract;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

public class ClassicsFooter extends ClassicsAbstract implements RefreshFooter {
    public ClassicsFooter(Context context) {
        // Has one label only, where the library's footer has one for each state.
        super(context, "Pull up to load more");
    }
}
