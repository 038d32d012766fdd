/*
 * Home screen fragment that shows wallpaper groups as tabs over a view pager, fed by a view
 * model's group list. initView builds the adapter, the tabs and the listeners. updateGroups then
 * either attaches the pager adapter or shows an error panel with pull-to-refresh, and the refresh
 * header starts a reload through the view model's group source. Analytics go to FlurryAgent: tab
 * selections, and the time spent on the current page. That time is measured from startTime, which
 * onResume, initView and every stay-time report reset.
 */
package com.live.cute.girly.wallpaper.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.flurry.android.FlurryAgent;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import com.google.android.material.tabs.TabLayout;
import com.live.cute.girly.wallpaper.R;
import app.config.RequestGate;
import com.live.cute.girly.wallpaper.base.BaseFragment;
import com.live.cute.girly.wallpaper.data.model.WallPaperGroup;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.FragmentWallpaperGroupHomeBinding;
import com.live.cute.girly.wallpaper.databinding.TabCategoryItemBinding;
import com.live.cute.girly.wallpaper.ui.adapters.WallPaperGroupAdapter;
import com.live.cute.girly.wallpaper.ui.viewmodel.WallPaperGroupViewModel;

import java.util.HashMap;
import java.util.List;

public class WallpaperGroupFragment extends BaseFragment {

    public WallPaperGroupViewModel viewModel;
    public WallPaperGroupAdapter adapter;
    /**
     * Read from the "material_type" argument; stays 0 when the fragment has no arguments, as
     * happens when it is not built through newInstance.
     */
    public int materialType;

    /**
     * Start in milliseconds of the current timing window that reportStayTime turns into a duration
     * bucket.
     */
    public long startTime;
    /**
     * Page label appended to the stay-time event name; starts as "FirstPage" and becomes the
     * selected tab's group name after each tab-change report.
     */
    public String pageName;

    @Override
    @NonNull
    public ViewBinding inflateBinding() {
        return FragmentWallpaperGroupHomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            materialType = arguments.getInt("material_type");
        }
        viewModel = new ViewModelProvider(this).get(WallPaperGroupViewModel.class);

        // Built before the tab loop because the loop reads adapter.context and adapter.groups; it
        // is not put on the pager until updateGroups receives a non-empty list.
        adapter = new WallPaperGroupAdapter(requireActivity(), getChildFragmentManager(), materialType);
        ((FragmentWallpaperGroupHomeBinding) binding).tabLayout.setupWithViewPager(((FragmentWallpaperGroupHomeBinding) binding).contentPager);
        ((FragmentWallpaperGroupHomeBinding) binding).tabLayout.setTabMode(TabLayout.MODE_AUTO);
        // Gives each tab a custom view labelled with the group at the same index, so index i must
        // exist in adapter.groups.
        for (int i = 0; i < ((FragmentWallpaperGroupHomeBinding) binding).tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = ((FragmentWallpaperGroupHomeBinding) binding).tabLayout.getTabAt(i);
            TabLayout tabLayout = ((FragmentWallpaperGroupHomeBinding) binding).tabLayout;
            TabCategoryItemBinding itemBinding = TabCategoryItemBinding.inflate(LayoutInflater.from(adapter.context), tabLayout, false);
            WallPaperGroup<? extends WallPaperMaterial> group = adapter.groups.get(i);
            itemBinding.label.setText(group.getGroupName());
            // The group name is also stored as the view's tag, which onTabSelected reads back to
            // name the analytics event and the page.
            itemBinding.getRoot().setTag(group.getGroupName());
            TextView tabView = itemBinding.rootView;
            // When getTabAt returns null, a new tab is created and appended so the custom view
            // still has a tab to sit in.
            if (tab == null) {
                tab = ((FragmentWallpaperGroupHomeBinding) binding).tabLayout.newTab();
                ((FragmentWallpaperGroupHomeBinding) binding).tabLayout.addTab(tab);
            }
            tab.setCustomView(tabView);
        }

        pageName = "FirstPage";
        // Starts the first timing window, attributed to "FirstPage" until a tab is selected.
        startTime = System.currentTimeMillis();
        ((FragmentWallpaperGroupHomeBinding) binding).tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    Object tag = tab.getCustomView().getTag();
                    if (tag instanceof String) {
                        HashMap<String, String> params = new HashMap<>();
                        String tabSelect = (String) tag;
                        params.put("select", tabSelect);
                        FlurryAgent.logEvent("home_fragment", params);
                        // Reported before pageName changes, so the elapsed time is logged under
                        // the page that was showing, e.g. "home_fm_FirstPage", and the window
                        // restarts for the new tab.
                        reportStayTime(false);
                        pageName = tabSelect;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        ((FragmentWallpaperGroupHomeBinding) binding).refreshLayout.finishRefresh(false);
        ((FragmentWallpaperGroupHomeBinding) binding).refreshLayout.enableRefresh = false;
        ((FragmentWallpaperGroupHomeBinding) binding).refreshLayout.onMultiListener = new com.scwang.smart.refresh.layout.listener.OnMultiListener() {
            @Override
            public void onHeaderStartAnimator(RefreshHeader movingLayout, int headerHeight, int bottomOffset) {
                // The refresh header animation picks the load flag from the selected tab: position
                // 4 loads with true, every other position with false. The title then shows the
                // no-network text and the subtitle is cleared.
                if (((FragmentWallpaperGroupHomeBinding) binding).tabLayout.getSelectedTabPosition() == 4) {
                    viewModel.groupSource.load(true);
                } else {
                    viewModel.groupSource.load(false);
                }
                ((FragmentWallpaperGroupHomeBinding) binding).titleText.setText(R.string.home_editor_no_network);
                ((FragmentWallpaperGroupHomeBinding) binding).subtitleText.setText("");
            }
        };
    }

    @Override
    public void observeData() {
        // Bound to the fragment as lifecycle owner, so updates arrive only while it is active.
        viewModel.groups.observe(this, this::updateGroups);
    }

    public void updateGroups(List groups) {
        ((FragmentWallpaperGroupHomeBinding) binding).refreshLayout.finishRefresh();
        // A non-empty list attaches the adapter (only if the pager does not already hold it),
        // clears both RequestGate flags, turns refresh off and hides the error panel. An empty
        // list detaches the adapter, turns refresh on and shows the connection-error texts.
        if (groups.size() > 0) {
            if (adapter != ((FragmentWallpaperGroupHomeBinding) binding).contentPager.getAdapter()) {
                ((FragmentWallpaperGroupHomeBinding) binding).contentPager.setAdapter(adapter);
            }
            RequestGate.requestMade = false;
            RequestGate.refreshRequired = false;
            ((FragmentWallpaperGroupHomeBinding) binding).refreshLayout.enableRefresh = false;
            ((FragmentWallpaperGroupHomeBinding) binding).contentGroup.setVisibility(View.GONE);
        } else {
            ((FragmentWallpaperGroupHomeBinding) binding).contentPager.setAdapter(null);
            // Marks a refresh as required only if RequestGate.requestMade was still set when an
            // empty list arrived.
            if (RequestGate.requestMade) {
                RequestGate.refreshRequired = true;
            }
            ((FragmentWallpaperGroupHomeBinding) binding).refreshLayout.enableRefresh = true;
            ((FragmentWallpaperGroupHomeBinding) binding).contentGroup.setVisibility(View.VISIBLE);
            ((FragmentWallpaperGroupHomeBinding) binding).titleText.setText(R.string.home_editor_network_connect_error);
            ((FragmentWallpaperGroupHomeBinding) binding).subtitleText.setText(R.string.home_editor_network_connect_error_2);
        }
        // In both branches the adapter takes the new list and is notified, and the tab strip is
        // then hidden.
        adapter.groups = groups;
        adapter.notifyDataSetChanged();
        ((FragmentWallpaperGroupHomeBinding) binding).tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing closes the current timing window; the event name gets a "pause_" prefix, e.g.
        // "home_fm_pause_FirstPage".
        reportStayTime(true);
    }

    public final void reportStayTime(boolean isPause) {
        // Whole seconds, truncated: 7499 ms gives 7, which lands in "5to10s".
        long stayTime = (System.currentTimeMillis() - startTime) / 1000;
        String value;
        // Buckets are half-open, lower bound included and upper excluded. Exactly 60 s maps to
        // "1to2min", and 3600 s or more falls to "60mintomore". A negative duration matches no
        // range and also falls to "60mintomore".
        if (0 <= stayTime && stayTime < 5) {
            value = "0to5s";
        } else if (5 <= stayTime && stayTime < 10) {
            value = "5to10s";
        } else if (10 <= stayTime && stayTime < 15) {
            value = "10to15s";
        } else if (15 <= stayTime && stayTime < 20) {
            value = "15to20s";
        } else if (20 <= stayTime && stayTime < 25) {
            value = "20to25s";
        } else if (25 <= stayTime && stayTime < 30) {
            value = "25to30s";
        } else if (30 <= stayTime && stayTime < 45) {
            value = "30to45s";
        } else if (45 <= stayTime && stayTime < 60) {
            value = "45to60s";
        } else if (60 <= stayTime && stayTime < 120) {
            value = "1to2min";
        } else if (120 <= stayTime && stayTime < 300) {
            value = "2to5min";
        } else if (300 <= stayTime && stayTime < 600) {
            value = "5to10min";
        } else if (600 <= stayTime && stayTime < 900) {
            value = "10to15min";
        } else if (900 <= stayTime && stayTime < 1800) {
            value = "15to30min";
        } else if (1800 <= stayTime && stayTime < 2700) {
            value = "30to45min";
        } else if (2700 <= stayTime && stayTime < 3600) {
            value = "45to60min";
        } else {
            value = "60mintomore";
        }

        // The window restarts here, so the next report measures only time after this one.
        startTime = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        params.put("time", value);
        FlurryAgent.logEvent("home_fm_" + (isPause ? "pause_" : "") + pageName, params);
    }

    @Override
    public void onResume() {
        // Resuming starts a fresh window, so time spent paused is not counted in the next report.
        startTime = System.currentTimeMillis();
        super.onResume();
    }

    /**
     * Packs the material type under "material_type", the key initView reads back with getInt.
     */
    public static WallpaperGroupFragment newInstance(int materialType) {
        Bundle bundle = new Bundle();
        WallpaperGroupFragment fragment = new WallpaperGroupFragment();
        bundle.putInt("material_type", materialType);
        fragment.setArguments(bundle);
        return fragment;
    }
}
