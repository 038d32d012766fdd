/*
 * Supplies the main screen's pages to a ViewPager: four wallpaper group pages and, while
 * hasGiftTab is true, a fifth gift page. FragmentStatePagerAdapter builds pages on demand and
 * saves and destroys off-screen fragments. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the
 * current page is resumed. setPrimaryItem records the current page object for outside code.
 */
package com.live.cute.girly.wallpaper.ui.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.live.cute.girly.wallpaper.databinding.TabMainItemBinding;
import com.live.cute.girly.wallpaper.ui.fragment.WallpaperGroupFragment;
import com.live.cute.girly.wallpaper.wallpaper.brivelia.ui.GiftHomeFragment;

public class HomePagerAdapter extends FragmentStatePagerAdapter {

    public Context context;

    public final SparseArray<TabMainItemBinding> tabBindings;
    /**
     * getCount reads this on each call. A change takes effect only after notifyDataSetChanged is
     * called on the pager adapter.
     */
    public boolean hasGiftTab=true;

    public HomePagerAdapter(Context context, FragmentManager fm) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        tabBindings = new SparseArray<>();
    }


    @Override
    public int getCount() {
        return hasGiftTab ? 5 : 4;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Position 4 exists only when hasGiftTab is true. Pages 0 to 3 pass 1, 2, 3 and 5 to
        // WallpaperGroupFragment, so the value is not simply the position plus one.
        if (position==4){
            return GiftHomeFragment.newInstance();
        }else {
            if (position == 2) {
                return WallpaperGroupFragment.newInstance(3);
            } else if (position == 1) {
                return WallpaperGroupFragment.newInstance(2);
            } else if (position == 3) {
                return WallpaperGroupFragment.newInstance(5);
            }
            return WallpaperGroupFragment.newInstance(1);
        }
    }

    /**
     * The object last passed to setPrimaryItem, which is the page shown now. It is null until the
     * pager first calls that method.
     */
    public Object primaryItem;

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        this.primaryItem = object;
    }
}
