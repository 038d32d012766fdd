/*
 * Favorites screen with four swipeable wallpaper lists. initView wires the back icon and title,
 * then builds a FavoritePagerAdapter and attaches it to the ViewPager. Linking the TabLayout to
 * that pager creates the tabs, and each tab's default view is then swapped for an inflated tab
 * item whose binding is stored in the adapter's tabBindings under the same index. Tab index and
 * page index line up: 0 is "4k", 1 is "4d", 2 is "live" and 3 is "color", matching getItem's type
 * codes 1, 2, 3 and 5. The system bars are hidden last. getOpenEvent and getBackAdPlacement only
 * return fixed names for BaseActivity.
 */
package com.live.cute.girly.wallpaper.ui.activity;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.BarHide;
import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.base.BaseActivity;
import com.live.cute.girly.wallpaper.databinding.ActivityFavoriteBinding;
import com.live.cute.girly.wallpaper.databinding.TabMainItemBinding;

public class FavoriteActivity extends BaseActivity {
    public FavoritePagerAdapter pagerAdapter;

    @NonNull
    @Override
    public ViewBinding inflateBinding() {
        return ActivityFavoriteBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        ActivityFavoriteBinding viewBinding = (ActivityFavoriteBinding) binding;
        viewBinding.leftIcon.setImageResource(R.mipmap.ic_back_white);
        viewBinding.leftIcon.setOnClickListener((v) -> finish());
        viewBinding.title.setText(R.string.my_favorites);
        pagerAdapter = new FavoritePagerAdapter(this, getSupportFragmentManager());

        // With only four pages, a limit of 5 keeps every page's fragment alive once created
        // instead of dropping those scrolled away from.
        viewBinding.viewPager.setOffscreenPageLimit(5);
        viewBinding.viewPager.setAdapter(pagerAdapter);
        // Linking builds one tab per adapter page, so the loop below sees getCount() tabs.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager);

        // The index picks the label, icon and tag. Any index other than 1, 2 or 3 falls through to
        // "4k", which covers index 0.
        for (int i = 0; i < viewBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = viewBinding.tabLayout.getTabAt(i);
            // Inflated against the TabLayout for layout params but not attached, because
            // setCustomView below attaches it.
            TabMainItemBinding itemBinding = TabMainItemBinding.inflate(LayoutInflater.from(pagerAdapter.context), viewBinding.tabLayout, false);
            if (i == 2) {
                itemBinding.icon.setImageResource(R.mipmap.theme_live);
                itemBinding.label.setText("live");
                itemBinding.root.setTag("live");
            } else if (i == 1) {
                itemBinding.icon.setImageResource(R.mipmap.theme_live);
                itemBinding.label.setText("4d");
                itemBinding.root.setTag("4d");
            } else if (i == 3) {
                itemBinding.icon.setImageResource(R.mipmap.theme_live);
                itemBinding.label.setText("color");
                itemBinding.root.setTag("color");
            } else {
                itemBinding.icon.setImageResource(R.mipmap.theme_live);
                itemBinding.label.setText("4k");
                itemBinding.root.setTag("4k");
            }
            // Kept under the tab index so code holding the adapter can reach the tab item for a
            // page.
            pagerAdapter.tabBindings.put(i, itemBinding);
            final LinearLayout tabView = itemBinding.root;
            // A new tab is created and appended only when no tab exists at this index. Otherwise
            // the linked tab is reused.
            if (tab == null) {
                tab = viewBinding.tabLayout.newTab();
                viewBinding.tabLayout.addTab(tab);
            }
            tab.setCustomView(tabView);
        }

        // Hides the status and navigation bars for this screen.
        ImmersionBar bar = ImmersionBar.with(this);
        bar.hideBar(BarHide.FLAG_HIDE_BAR);
        bar.init();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public String getOpenEvent() {
        return "AppOpen_favorite";
    }

    @Override
    public String getBackAdPlacement() {
        return "back_favorite";
    }

    @Override
    public void onReady() {

    }
}
