// Stand-in for SmartRefreshLayout's ClassicsAbstract: arrow (q), progress (r) and a title that follows the state.
package com.scwang.smart.refresh.classics;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import b.i.a.b.b.a.a_2;
import b.i.a.b.b.a.e_2;
import b.i.a.b.b.e.b_2;

public abstract class ClassicsAbstract extends LinearLayout implements a_2 {
    /** The kernel of the layout holding this component. */
    public e_2 s;
    public final ImageView q;
    public final ProgressBar r;
    protected final LinearLayout texts;
    private final TextView title;
    private final String[] labels;

    protected ClassicsAbstract(Context context, String... labels) {
        super(context);
        this.labels = labels;
        setGravity(Gravity.CENTER);
        setPadding(0, b_2.c(20), 0, b_2.c(20));
        q = new ImageView(context);
        q.setImageResource(android.R.drawable.arrow_down_float);
        r = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        r.setVisibility(GONE);
        texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(b_2.c(10), 0, 0, 0);
        title = new TextView(context);
        title.setText(labels[0]);
        texts.addView(title);
        addView(q, b_2.c(20), b_2.c(20));
        addView(r, b_2.c(20), b_2.c(20));
        addView(texts);
    }

    @Override
    public void a(e_2 kernel) {
        s = kernel;
    }

    @Override
    public void b(int state) {
        title.setText(labels[state]);
        q.setVisibility(state < 2 ? VISIBLE : GONE);
        q.setRotation(state == 1 ? 180 : 0);
        r.setVisibility(state == 2 ? VISIBLE : GONE);
    }
}
