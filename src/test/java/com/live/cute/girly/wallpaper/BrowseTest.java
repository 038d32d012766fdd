/*
 * Robolectric tests of browsing served wallpapers. Each test opens the launch screen, then
 * MainActivity, against the test API, and waits for the home tabs' lists. The tests cover item
 * names, badges and the detail intent; the retry state after a failed load and recovery on
 * refresh; a refetch after the disk copy is gone; a single Add_Wallpaper tile after recreation;
 * and hot badges in grids that contain ad cells. The helpers find a tab's WallpaperGroupFragment
 * by material type, read its first child list's current items, and lay out its grid at 1080x1920
 * so that view holders exist for badge checks.
 */
package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.CachedRemoteCall;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.live.cute.girly.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.FragmentWallpaperGroupHomeBinding;
import com.live.cute.girly.wallpaper.databinding.FragmentWallpaperListBinding;
import com.live.cute.girly.wallpaper.ui.activity.LaunchActivity;
import com.live.cute.girly.wallpaper.ui.activity.MainActivity;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.ui.adapters.WallPaperListAdapter;
import com.live.cute.girly.wallpaper.ui.fragment.WallpaperGroupFragment;
import com.live.cute.girly.wallpaper.ui.fragment.WallpaperListFragment;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
  static WallpaperGroupFragment group(MainActivity main, int type) {
    // Returns the first attached group fragment whose materialType matches, or null when no tab of
    // that type is attached; callers use the result directly.
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof WallpaperGroupFragment && ((WallpaperGroupFragment) f).materialType == type) {
        return (WallpaperGroupFragment) f;
      }
    }
    return null;
  }

  static List<String> names(MainActivity main, int type) {
    List<Fragment> pages = group(main, type).getChildFragmentManager().getFragments();
    // Returns an empty list while the tab has no child page yet, so await polls can call this
    // before loading finishes.
    return pages.isEmpty() ? List.of() : ((WallpaperListFragment) pages.get(0)).adapter.differ
        .getCurrentList().stream().map(WallPaperMaterial::getName).toList();
  }

  /** Launch (which asks ConfigLoader for every list) then the home screen. */
  static MainActivity home() {
    Robolectric.buildActivity(LaunchActivity.class).setup();
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  static RecyclerView grid(MainActivity main, int type) {
    // Takes the first child page and throws if the tab has none yet, so call it only once names
    // shows items.
    WallpaperListFragment list =
        (WallpaperListFragment) group(main, type).getChildFragmentManager().getFragments().get(0);
    RecyclerView grid = ((FragmentWallpaperListBinding) list.binding).wallpaperList;
    // Measuring and laying out by hand creates and binds the view holders that
    // findViewHolderForAdapterPosition needs.
    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1080, 1920);
    return grid;
  }

  static int badge(RecyclerView grid, int position) {
    // The position must be laid out, or the holder is null and this throws.
    return ((WallPaperListAdapter.MyViewHolder) grid.findViewHolderForAdapterPosition(position))
        .binding.badgeImage.getVisibility();
  }

  @Test
  public void servedWallpapersShowInEachTabAndTapOpensDetail() {
    TestSupport.api();
    MainActivity main = home();
    // Tab type 1 shows five entries: the leading Add_Wallpaper tile plus four served items.
    TestSupport.await("4k items", () -> names(main, 1).size() == 5);
    assertEquals(List.of("Add_Wallpaper", "Pink", "Lilac", "Mint", "Peach"), names(main, 1));
    WallpaperGroupFragment fourKTab = group(main, 1);
    assertEquals("Pastel", fourKTab.adapter.groups.get(1).getGroupName());
    // The 4D, live and colour tabs are types 2, 3 and 5, and each is checked once its own count is
    // reached.
    TestSupport.await("4d, live, color items", () -> names(main, 2).size() == 2
        && names(main, 3).size() == 2 && names(main, 5).size() == 3);
    assertEquals(List.of("Sky 4D", "Lemon 4D"), names(main, 2));
    assertEquals(List.of("Peach Live", "Pink Live"), names(main, 3));
    assertEquals(List.of("Pink", "Lilac", "Lemon"), names(main, 5));

    WallpaperListFragment list =
        (WallpaperListFragment) fourKTab.getChildFragmentManager().getFragments().get(0);
    RecyclerView grid = ((FragmentWallpaperListBinding) list.binding).wallpaperList;
    // The same layout as the grid helper, so that tiles 1 and 2 have bound holders.
    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1080, 1920);
    // Pink at tile 1 shows its badge, while Lilac at tile 2 has none.
    assertEquals(View.VISIBLE, badge(grid, 1));
    assertEquals(View.GONE, badge(grid, 2));
    // Tapping Lilac's tile must start WallpaperDetailActivity with the tab's material type, 1.
    grid.findViewHolderForAdapterPosition(2).itemView.performClick();
    Intent detail = shadowOf(main).getNextStartedActivity();
    assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals(1, detail.getIntExtra("material_type", 0));
    // The detail list has no "Add_Wallpaper" tile, so Lilac (tile 2) is its item 1.
    assertEquals(1, detail.getIntExtra("material_index", -1));
    // The default of true makes a missing extra fail the check, so the grid must send false
    // explicitly.
    assertFalse(detail.getBooleanExtra("is_favorite", true));
  }

  @Test
  public void failedLoadShowsRetryAndRefreshRecovers() throws Exception {
    String api = TestSupport.api().url();
    // Binding port 0 picks a free port; closing the socket when the try block ends leaves nothing
    // listening there, so loads against that base fail.
    try (ServerSocket closed = new ServerSocket(0)) {
      System.setProperty("wallpaper.api.base", "http://127.0.0.1:" + closed.getLocalPort());
    }
    // Evicting the in-memory calls forces a real request instead of reusing one made by an earlier
    // test.
    CachedRemoteCall.cacheStore.memoryCache.evictAll();
    MainActivity main = home();
    FragmentWallpaperGroupHomeBinding home =
        (FragmentWallpaperGroupHomeBinding) group(main, 1).binding;
    // The retry state is: contentGroup shown, pull-to-refresh enabled, and no adapter on the
    // pager.
    TestSupport.await("retry state", () -> home.contentGroup.getVisibility() == View.VISIBLE);
    assertTrue(home.refreshLayout.enableRefresh);
    assertEquals(null, home.contentPager.getAdapter());

    System.setProperty("wallpaper.api.base", api);
    // After the working base is restored, calling the refresh header's start callback directly, as
    // a pull gesture would, triggers the reload.
    home.refreshLayout.onMultiListener.onHeaderStartAnimator(home.refreshLayout.refreshHeader, 0, 0);
    TestSupport.await("items after refresh", () -> names(main, 1).size() == 5);
    // Once recovered, the retry group is hidden and refresh is disabled again.
    assertEquals(View.GONE, home.contentGroup.getVisibility());
    assertFalse(home.refreshLayout.enableRefresh);
  }

  @Test
  public void listWhoseDiskCopyIsGoneIsFetchedAgain() {
    TestSupport.api();
    CachedRemoteCall.cacheStore.memoryCache.evictAll();
    MainActivity first = home();
    TestSupport.await("4k items", () -> names(first, 1).size() == 5);
    // The fetch time stays recorded; the cached files go (the system cleared the cache dir), and
    // the in-memory calls with them (a new process).
    for (File f : new File(first.getCacheDir(), "cacheUtils").listFiles()) f.delete();
    CachedRemoteCall.cacheStore.memoryCache.evictAll();
    // A fresh launch must fetch the list again rather than fail on the missing file, so no retry
    // group appears.
    MainActivity main = home();
    TestSupport.await("4k items again", () -> names(main, 1).size() == 5);
    assertEquals(View.GONE, ((FragmentWallpaperGroupHomeBinding) group(main, 1).binding).contentGroup.getVisibility());
  }

  @Test
  public void recreatedHomeKeepsOneAddTile() {
    TestSupport.api();
    Robolectric.buildActivity(LaunchActivity.class).setup();
    ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
    TestSupport.await("4k items", () -> names(home.get(), 1).size() == 5);
    // The wait accepts five or more, so a doubled Add_Wallpaper tile still ends the wait and is
    // then caught by the exact list check.
    home.recreate();
    TestSupport.await("4k items again", () -> names(home.get(), 1).size() >= 5);
    assertEquals(List.of("Add_Wallpaper", "Pink", "Lilac", "Mint", "Peach"), names(home.get(), 1));
  }

  @Test
  @Config(qualifiers = "h2000dp") // every cell stays on screen, so none is rebound from the pool
  public void withAdCellsAReplacedItemShowsInItsCell() throws Exception {
    TestSupport.api();
    // list_native_as 100 turns list native ads on; the finally block puts the default config back
    // whatever the outcome.
    AdsConfigTest.fetch(new JSONObject().put("as_js", "{\"list_native_as\":100}"));
    try {
      MainActivity main = home();
      TestSupport.await("4d items", () -> names(main, 2).size() == 2);
      WallpaperListFragment list =
          (WallpaperListFragment) group(main, 2).getChildFragmentManager().getFragments().get(0);
      assertNotNull(list.adapter.adController);
      List<WallPaperMaterial> items = new ArrayList<>();
      // Twelve type-2 items with distinct uniqids, so each one counts as its own entry when the
      // list is diffed.
      for (int i = 0; i < 12; i++) {
        RemoteWallpaperMaterial item = new RemoteWallpaperMaterial();
        item.setType(2);
        item.setUniqid("w" + i);
        item.setName("w" + i);
        items.add(item);
      }
      // Setting the view model's list directly feeds the adapter without any network load.
      list.viewModel.materials.setValue(items);
      TestSupport.await("12 items", () -> names(main, 2).size() == 12);
      // Lays the grid out once so the cells are bound before the list changes.
      grid(main, 2);
      // cells 0-5 hold items 0-5, cell 6 is an ad, cells 7-12 hold items 6-11
      RemoteWallpaperMaterial hot = new RemoteWallpaperMaterial();
      hot.setType(2);
      hot.setUniqid("hot");
      hot.setName("hot");
      hot.setIs_hot(1);
      List<WallPaperMaterial> changed = new ArrayList<>(items);
      // Item 7 becomes the hot item; with the ad in cell 6, item 7 sits in cell 8.
      changed.set(7, hot);
      list.viewModel.materials.setValue(changed);
      TestSupport.await("the hot item", () -> names(main, 2).contains("hot"));
      RecyclerView grid = grid(main, 2);
      // The hot badge must show in cell 8, while cell 7, which still holds item 6, shows none; a
      // one-cell shift from the ad would reverse these.
      assertEquals(View.VISIBLE, badge(grid, 8));
      assertEquals(View.GONE, badge(grid, 7));
    } finally {
      AdsConfigTest.fetch(FirebaseRemoteConfig.getInstance().defaultConfigsCache.current().configs);
    }
  }
}
