/*
 * Shows one material type's wallpapers in a grid, fed by WallPaperListViewModel's LiveData;
 * submitMaterials copies each emitted list, may put an "Add_Wallpaper" entry first, toggles the
 * empty-state group and hands the list to the adapter's differ. A tap stores the item and its
 * position, then handleItemClick uses remote config and a saved click counter to decide whether an
 * interstitial ad comes first; openDetail runs either at once or when the ad closes. openDetail
 * asks for image permission where needed, starts the detail or gallery screen and logs the click.
 * observeData uses viewModel and adapter, so initView must run before it.
 */
package com.live.cute.girly.wallpaper.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lib.common.util.storage.PrefsManager;
import lib.common.util.storage.PrefsUtil;
import lib.stats.events.EventTracker;
import lib.ads.mediation.core.listener.DetailCallback;
import app.state.AppState;
import app.settings.WallpaperSettings;
import app.ads.manager.AdViewPool;
import app.ads.manager.format.InterstitialAdManager;
import app.ads.manager.format.RemoteConfig;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.live.cute.girly.wallpaper.base.BaseFragment;
import com.live.cute.girly.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.FragmentWallpaperListBinding;
import com.live.cute.girly.wallpaper.gallery.view.GalleryActivity;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.ui.adapters.WallPaperListAdapter;
import com.live.cute.girly.wallpaper.ui.viewmodel.WallPaperListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The wallpaper list.
 */
public class WallpaperListFragment extends BaseFragment {

    /**
     * Created in initView; the observers, the span lookup and the item decoration all read it, so
     * none of them may run before initView.
     */
    public WallPaperListAdapter adapter;
    public int materialGroupIndex;
    public int materialType;
    /**
     * Adapter position of the last tapped item; openDetail may shift it before passing it on.
     */
    public int selectedPosition;
    /**
     * Column count of the grid; rows of view type 1 take all of these columns.
     */
    public int spanCount = 3;
    public ProgressDialog progressDialog;
    /**
     * Permission requested before images are opened; initView replaces it with READ_MEDIA_IMAGES
     * on API 33 and above.
     */
    public String[] permissions = {"STORAGE"};
    public WallPaperMaterial selectedMaterial;
    public WallPaperListViewModel viewModel;
    public boolean favorite;
    public boolean adShowing;
    /**
     * Shared AppState instance; its getPath() chooses between the detail and gallery flows, and
     * its prefs hold the crop-change flag read in onResume.
     */
    public AppState wallpaperSettings;

    /**
     * These argument keys must match the ones initView reads and the ones WallPaperListViewModel
     * reads from its SavedStateHandle, which the fragment's default view model factory fills from
     * the arguments.
     */
    public static WallpaperListFragment newInstance(int materialType, int materialGroupIndex, boolean isFavorite) {
        Bundle args = new Bundle();
        WallpaperListFragment fragment = new WallpaperListFragment();
        args.putInt("material_type", materialType);
        args.putInt("material_group_index", materialGroupIndex);
        args.putBoolean("is_favorite", isFavorite);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public ViewBinding inflateBinding() {
        return FragmentWallpaperListBinding.inflate(getLayoutInflater());
    }

    @Override
    public void observeData() {
        viewModel.materials.observe(this, this::submitMaterials);
        // This replaces the adapter list directly and bypasses submitMaterials, so no placeholder
        // is added and the empty-state group is not updated.
        viewModel.settings.listChanged.observe(this, list -> adapter.differ.submitList(list));
        // A settings change keeps the list and only rebinds every visible item.
        viewModel.settings.settingsChanged.observe(this,this::refreshAdapter);
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        wallpaperSettings = AppState.Holder.INSTANCE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};
        }

        // With no arguments, type and group index stay 0 and the favorite flag stays false.
        if (arguments != null) {
            materialGroupIndex = arguments.getInt("material_group_index", 0);
            materialType = arguments.getInt("material_type");
            favorite = arguments.getBoolean("is_favorite", false);
        }

        viewModel = new ViewModelProvider(this).get(WallPaperListViewModel.class);
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Processing...");


        if (favorite) {
            spanCount = 3;
        } else {
            spanCount = 3;
        }
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), spanCount);
        // With 3 columns, an item of view type 1 fills the whole row (span 3) and each wallpaper
        // takes one cell (span 1).
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == 1 ? spanCount : 1;
            }
        });
        ((FragmentWallpaperListBinding) binding).wallpaperList.setLayoutManager(layoutManager);
        adapter = new WallPaperListAdapter(requireContext(), materialType, !favorite);
        adapter.adGroupSize = spanCount;
        adapter.adInterval = 2;
        // The list's left padding is reused as the gutter around each cell.
        final int padding = ((FragmentWallpaperListBinding) binding).wallpaperList.getPaddingLeft();
        ((FragmentWallpaperListBinding) binding).wallpaperList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                final int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // Full-width rows get horizontal padding only; the other cells get padding on
                // every side, so two neighbouring tiles are separated by twice the padding, e.g. 8
                // px padding gives a 16 px gap.
                if (adapter.getItemViewType(position) == 1) {
                    outRect.set(padding, 0, padding, 0);
                } else
                    outRect.set(padding, padding, padding, padding);
            }
        });
        ((FragmentWallpaperListBinding) binding).wallpaperList.setItemAnimator(null);

        ((FragmentWallpaperListBinding) binding).wallpaperList.setAdapter(adapter);
        adapter.setOnItemClickListener((position, item) -> {
            selectedMaterial = item;
            selectedPosition = position;
            handleItemClick();
        });
    }

    /**
     * The settings value is not read; every item from 0 to getItemCount() is rebound.
     */
    public void refreshAdapter(WallpaperSettings settings){
        adapter.notifyItemRangeChanged(0,adapter.getItemCount());
    }

    /**
     * Returns without doing anything when no item is selected, the item's type is -1, or the
     * fragment has no context.
     */
    public final void openDetail() {
        if (this.selectedMaterial == null || this.selectedMaterial.getType() == -1 || getContext() == null) {
            return;
        }

        if (materialType == 1) {
            if (favorite) {
                // When getPath() is null, selectedPosition is raised by one and the start call
                // below subtracts one again, so the detail gets the tapped position but the field
                // stays one higher.
                if (AppState.Holder.INSTANCE.getPath() == null) selectedPosition = selectedPosition + 1;
                if (AppState.Holder.INSTANCE.getPath() != null)
                    WallpaperDetailActivity.start(getContext(), materialType, materialGroupIndex, selectedPosition, favorite);
                else
                    WallpaperDetailActivity.start(getContext(), materialType, materialGroupIndex, selectedPosition - 1, favorite);
            } else {
                // With permission granted, the Add_Wallpaper entry opens the detail with group 0
                // and position -100 when a path exists, and otherwise opens the gallery limited to
                // one picture.
                if (selectedMaterial.getName().equals("Add_Wallpaper")) {
                    PermissionUtils permissionUtils = new PermissionUtils(permissions);
                    permissionUtils.simpleCallback = new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            if (wallpaperSettings.getPath() != null)
                                WallpaperDetailActivity.start(getContext(), 1, 0, -100, false);
                            else {
                                Intent intent = new Intent(getContext(), GalleryActivity.class);
                                intent.putExtra("max_select_pic_number_key", 1);
                                intent.putExtra("show_people_tip_key", true);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onDenied() {

                        }
                    };
                    permissionUtils.request();
                } else {
                    // When getPath() is null, submitMaterials has put Add_Wallpaper at index 0, so
                    // the position is lowered by one: tapping position 3 sends 2.
                    if (AppState.Holder.INSTANCE.getPath() != null)
                        WallpaperDetailActivity.start(getContext(), materialType, materialGroupIndex, selectedPosition, favorite);
                    else
                        WallpaperDetailActivity.start(getContext(), materialType, materialGroupIndex, selectedPosition - 1, favorite);
                }

            }
        } else if (materialType == 5) {
            // Type 5 also opens only after permission is granted; a denial shows a toast.
            PermissionUtils permissionUtils = new PermissionUtils(permissions);
            permissionUtils.simpleCallback = new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    WallpaperDetailActivity.start(getContext(), materialType, materialGroupIndex, selectedPosition, favorite);
                }

                @Override
                public void onDenied() {
                    Toast.makeText(getContext(), "No permission, please grant permission", Toast.LENGTH_LONG).show();
                }
            };
            permissionUtils.request();
        } else {
            WallpaperDetailActivity.start(getContext(), materialType, materialGroupIndex, selectedPosition, favorite);
        }
        // Logging runs straight after the start call or the permission request, without waiting
        // for a grant. Types 1 to 3 get their own event names and every other type uses the
        // default.
        HashMap<String, String> map = new HashMap<>();
        map.put("name", selectedMaterial.getName());
        String event = "wallpaper_list_click";
        switch (materialType) {
            case 1 -> event = "4K_list_Click";
            case 2 -> event = "4D_list_Click";
            case 3 -> event = "LIve_list_Click";
        }
        EventTracker.logEvent(event, map);

        Bundle bundle = new Bundle();
        bundle.putSerializable("map", map);
        FirebaseAnalytics.getInstance(getContext()).logEvent("w_click", bundle);

    }

    public final void submitMaterials(List<WallPaperMaterial> data) {
        // The placeholder is added only to non-empty lists. The empty-state group is visible only
        // when data is empty. A copy is taken first: the view model's list may come again after
        // the view is recreated.
        data = new ArrayList<>(data);
        if (data.size() > 0) {
            // These conditions match the one-position offset that openDetail applies for type 1
            // when not showing favorites.
            if (materialType == 1 && !favorite
                    && AppState.Holder.INSTANCE.getPath() == null) {
                RemoteWallpaperMaterial material = new RemoteWallpaperMaterial();
                material.setName("Add_Wallpaper");
                data.add(0, material);
            }
            ((FragmentWallpaperListBinding) binding).contentGroup.setVisibility(View.GONE);
        } else {
            ((FragmentWallpaperListBinding) binding).contentGroup.setVisibility(View.VISIBLE);
        }
        // The copy is a new list instance, which AsyncListDiffer needs: it ignores a list
        // identical to the one it already holds.
        adapter.differ.submitList(data);
    }

    /**
     * Any exception falls back to opening the detail directly.
     */
    public void handleItemClick() {
        adShowing = false;
        try {
            // The counter is read and stored only when this remote percentage check passes;
            // otherwise the detail opens at once with no ad.
            if (RemoteConfig.isInPercentage("as_js", "click_as")) {
                int clickInterval = RemoteConfig.getIntConfig("as_js", "click_interval");
                int clickCount = PrefsManager.getInstance("", 0).preferences.getInt("theme_click", 0);
                // An ad is tried when the count is a multiple of interval + 1. With interval 2,
                // that is counts 0, 3, 6 and so on. An interval of -1 divides by zero, and the
                // catch then opens the detail.
                if (clickCount % (clickInterval + 1) == 0) {
                    // Shows the ad the usual way
                    if (RemoteConfig.isDisabled("click_st")) {
                        adShowing = true;
                        adShowing = false;
                        // showAd reports whether an ad was shown. If it was, openDetail waits for
                        // onAdClosed; if not, the detail opens now.
                        boolean adShown = InterstitialAdManager.getInstance().showAd(getActivity(), new DetailCallback() {
                            @Override
                            public void onAdClosed() {
                                openDetail();
                            }
                        }, "wallpaper_list");
                        if (!adShown) {
                            openDetail();
                        }
                    } else {
                        adShowing = false;
                        boolean adShown = InterstitialAdManager.getInstance().showAd(getActivity(), new DetailCallback() {
                            @Override
                            public void onAdClosed() {
                                openDetail();
                            }
                        }, "wallpaper_list");
                        if (!adShown) {
                            adShowing = false;
                            openDetail();
                        }
                    }
                } else {
                    openDetail();
                }
                // The counter grows after every click that passes the percentage check, whether or
                // not an ad was shown.
                clickCount++;
                PrefsUtil.saveInt("theme_click", clickCount);
            } else {
                openDetail();
            }
        } catch (Exception e) {
            openDetail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (adShowing) {
            adShowing = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Clearing the listener drops the click lambda that refers to this fragment. The ad pool
        // is released and set to null, so a later call does not release it again.
        super.onDestroyView();
        if (adapter != null) {
            adapter.onItemClickListener = null;
            AdViewPool adViewPool = adapter.adController;
            if (adViewPool != null) {
                adViewPool.release();
                adapter.adController = null;
            }
        }
    }

    @Override
    public void onPause() {
        // Ad autoplay and ad refresh stop while the fragment is paused and restart in onResume.
        super.onPause();
        if (adapter != null) {
            adapter.autoPlay = false;
            adapter.toggleAdRefresh(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.autoPlay = true;
            adapter.toggleAdRefresh(true);
        }
        // A crop change since the last resume redraws item 0, where the Add_Wallpaper entry or
        // first item sits, and the flag is then cleared through setCropChanged(false).
        if (wallpaperSettings.prefs.getBoolean("wallpaper_crop_path__change_key", false)) {
            if (adapter != null) adapter.notifyItemChanged(0);
            wallpaperSettings.setCropChanged(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
