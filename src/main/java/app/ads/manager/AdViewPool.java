package app.ads.manager;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.function.Consumer;

/**
 * One container per ad position of a list. A container is filled when it is bound while the pool
 * is visible, or when the pool turns visible with the container in the visible range; a container
 * whose load failed stays empty and is tried again later.
 */
public abstract class AdViewPool {
    public AdViewPoolListener listener;
    public int firstVisiblePosition;
    public int lastVisiblePosition;
    protected final Context context;
    private final SparseArray<FrameLayout> containers = new SparseArray<>();
    private boolean visible = true;

    protected AdViewPool(Context context) {
        this.context = context;
    }

    public View getView(int position) {
        FrameLayout container = containers.get(position);
        if (container == null) {
            container = new FrameLayout(context);
            containers.put(position, container);
        }
        if (visible) {
            fill(container);
        }
        return container;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (visible) {
            for (int i = 0; i < containers.size(); i++) {
                int position = containers.keyAt(i);
                if (position >= firstVisiblePosition && position <= lastVisiblePosition) {
                    fill(containers.valueAt(i));
                }
            }
        }
    }

    public void release() {
        containers.clear();
    }

    private void fill(FrameLayout container) {
        // The tag marks a container that is loading or filled.
        if (container.getTag() != null) {
            return;
        }
        container.setTag(Boolean.TRUE);
        load(adView -> {
            if (adView == null) {
                container.setTag(null);
            } else {
                container.addView(adView);
            }
        });
    }

    /**
     * Loads one ad view and hands it on, or null when no ad is available.
     */
    protected abstract void load(Consumer<View> onResult);

    public interface AdViewPoolListener {
    }
}
