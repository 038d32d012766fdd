// Stand-in for SmartRefreshLayout's ClassicsFooter.
package com.scwang.smart.refresh.footer;

import android.content.Context;

import com.scwang.smart.refresh.classics.ClassicsAbstract;

import b.i.a.b.b.a.c_2;

public class ClassicsFooter extends ClassicsAbstract implements c_2 {
    public ClassicsFooter(Context context) {
        super(context, "Pull up to load more");
    }
}
