/*
 * Feeds a single-page ViewPager with one wallpaper list fragment for the given type. getCount
 * always returns 1, so getItem is only asked for position 0 and builds the fragment from type, 0
 * and false. As a FragmentStatePagerAdapter with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, it resumes
 * only the shown page.
 */
package com.live.cute.girly.wallpaper.ui.adapters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.live.cute.girly.wallpaper.data.model.WallPaperGroup;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.ui.fragment.WallpaperListFragment;

import java.util.ArrayList;
import java.util.List;

public class WallPaperGroupAdapter extends FragmentStatePagerAdapter {

    public final Context context;
    public List<WallPaperGroup<? extends WallPaperMaterial>> groups =
            new ArrayList<>();
    public final int type;

    public WallPaperGroupAdapter(Context context, FragmentManager fm, int type) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return WallpaperListFragment.newInstance(type, position, false);
    }

    @Override
    public int getCount() {
        return 1;
    }

}
