// Stand-in for SmartRefreshLayout's ClassicsAbstract: arrow, progress and a title that follows the state.
package com.scwang.smart.refresh.classics;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public abstract class ClassicsAbstract extends LinearLayout implements RefreshComponent {
    /** The kernel of the layout holding this component. */
    public RefreshKernel refreshKernel;
    public final ImageView arrowView;
    public final ProgressBar progressView;
    protected final LinearLayout texts;
    private final TextView title;
    private final String[] labels;

    protected ClassicsAbstract(Context context, String... labels) {
        super(context);
        this.labels = labels;
        setGravity(Gravity.CENTER);
        setPadding(0, SmartUtil.dp2px(20), 0, SmartUtil.dp2px(20));
        arrowView = new ImageView(context);
        arrowView.setImageResource(android.R.drawable.arrow_down_float);
        // Uses a platform ProgressBar, where the library's classics component spins its own
        // progress drawable.
        progressView = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        progressView.setVisibility(GONE);
        texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        texts.setPadding(SmartUtil.dp2px(10), 0, 0, 0);
        title = new TextView(context);
        title.setText(labels[0]);
        texts.addView(title);
        addView(arrowView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(progressView, SmartUtil.dp2px(20), SmartUtil.dp2px(20));
        addView(texts);
    }

    @Override
    public void onInitialized(RefreshKernel kernel) {
        refreshKernel = kernel;
    }

    @Override
    public void onStateChanged(int state) {
        title.setText(labels[state]);
        arrowView.setVisibility(state < 2 ? VISIBLE : GONE);
        // Turns the arrow at once, where the library's classics header animates the turn.
        arrowView.setRotation(state == 1 ? 180 : 0);
        progressView.setVisibility(state == 2 ? VISIBLE : GONE);
    }
}
