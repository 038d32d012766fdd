/*
 * Builds the four pages of the favorites screen. Each position gets a new WallpaperListFragment
 * created from a type code plus the arguments 0 and true. Only the visible page is resumed. The
 * adapter also carries the Context the activity uses to inflate tab items, the SparseArray of tab
 * bindings the activity fills, and the object the pager last made primary.
 */
package com.live.cute.girly.wallpaper.ui.activity;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.live.cute.girly.wallpaper.databinding.TabMainItemBinding;
import com.live.cute.girly.wallpaper.ui.fragment.WallpaperListFragment;

public class FavoritePagerAdapter extends FragmentStatePagerAdapter {

    public Context context;

    /**
     * Filled by the hosting activity, keyed by tab index. The adapter itself only creates the
     * array.
     */
    public final SparseArray<TabMainItemBinding> tabBindings;

    public FavoritePagerAdapter(Context context, FragmentManager fragmentManager) {
        // Fragments that are not current are held at STARTED, so only the shown page reaches
        // RESUMED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        tabBindings = new SparseArray<>();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position maps to type code: 1 gives 2, 2 gives 3, 3 gives 5, and 0 (or any other value)
        // gives 1.
        if (position == 2) {
            return WallpaperListFragment.newInstance(3, 0, true);
        } else if (position == 1) {
            return WallpaperListFragment.newInstance(2, 0, true);
        } else if (position == 3) {
            return WallpaperListFragment.newInstance(5, 0, true);
        } else {
            return WallpaperListFragment.newInstance(1, 0, true);
        }
    }

    @Override
    public int getCount() {
        // Fixed at four, which is also the number of tabs the activity builds.
        return 4;
    }

    /**
     * Null until the pager first calls setPrimaryItem, then the current page's fragment.
     */
    public Object primaryItem;

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // Super runs first so the fragment's state is updated before the reference is recorded.
        primaryItem = object;
    }
}
