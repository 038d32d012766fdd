/*
 * Robolectric test of the favourites screen. Favourites are written directly through
 * FavoriteRepository on the database write executor, and the screen is reached from MainActivity's
 * first navigation item. Its pages are then checked for which type each shows, their order and the
 * detail intent a tile click fires. page finds the WallpaperListFragment for a type among the
 * activity's fragments, and names reads the names the page adapter's differ currently holds.
 */
package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.favorite.FavoriteRepository;

import com.live.cute.girly.wallpaper.data.database.WallpaperDatabase;
import com.live.cute.girly.wallpaper.data.model.FavoriteWallpaper;
import com.live.cute.girly.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.ActivityFavoriteBinding;
import com.live.cute.girly.wallpaper.databinding.ActivityMainBinding;
import com.live.cute.girly.wallpaper.databinding.FragmentWallpaperListBinding;
import com.live.cute.girly.wallpaper.ui.activity.FavoriteActivity;
import com.live.cute.girly.wallpaper.ui.activity.MainActivity;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.ui.fragment.WallpaperListFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
  static WallpaperListFragment page(FavoriteActivity favorites, int type) {
    // Every fragment is cast to WallpaperListFragment, so any other fragment here would throw
    // ClassCastException; an AssertionError is thrown when no page has the type.
    for (Fragment f : favorites.getSupportFragmentManager().getFragments()) {
      if (((WallpaperListFragment) f).materialType == type) return (WallpaperListFragment) f;
    }
    throw new AssertionError("no page of type " + type);
  }

  static List<String> names(WallpaperListFragment page) {
    // getCurrentList reflects only the last list the differ committed, so callers await the names
    // they expect.
    return page.adapter.differ.getCurrentList().stream().map(WallPaperMaterial::getName).toList();
  }

  @Test
  public void favouritesListUnderTheirTypeAndOpenTheirDetail() throws Exception {
    TestSupport.api();
    FavoriteRepository repository = FavoriteRepository.getInstance();
    // Each row holds uniqid, name and type: two favourites of type 1 and one of type 2.
    Object[][] stored = {{"fav_rose", "Rose", 1}, {"fav_iris", "Iris", 1}, {"fav_dawn", "Dawn 4D", 2}};
    for (int i = 0; i < stored.length; i++) {
      RemoteWallpaperMaterial material = new RemoteWallpaperMaterial();
      material.setUniqid((String) stored[i][0]);
      material.setName((String) stored[i][1]);
      material.setType((Integer) stored[i][2]);
      FavoriteWallpaper favorite = FavoriteWallpaper.createInstance(material);
      // timeMils of 1000, 1001 and 1002 make each entry newer than the one before, so Iris is
      // newer than Rose.
      favorite.timeMils = 1000 + i;
      // get() blocks until the insert has run, so the screen opened below reads all three rows.
      WallpaperDatabase.databaseWriteExecutor.submit(() -> repository.insert(favorite)).get();
    }

    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    ((ActivityMainBinding) main.binding).navigationLayout.firstItem.performClick();
    Intent open = shadowOf(main).getNextStartedActivity();
    assertEquals(FavoriteActivity.class.getName(), open.getComponent().getClassName());
    FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class, open).setup().get();
    // The favourites pager holds four pages.
    assertEquals(4, favorites.pagerAdapter.getCount());
    WallpaperListFragment fourKTab = page(favorites, 1);
    WallpaperListFragment fourDTab = page(favorites, 2);
    TestSupport.await("favourites", () -> names(fourKTab).contains("Rose") && names(fourDTab).contains("Dawn 4D"));
    // Newest first, no "Add_Wallpaper" tile in favourite mode.
    List<String> fourKNames = names(fourKTab);
    assertFalse(fourKNames.contains("Add_Wallpaper") || fourKNames.contains("Dawn 4D"));
    // Iris sits directly before Rose because its timeMils is 1001 against Rose's 1000.
    int rose = fourKNames.indexOf("Rose");
    assertEquals(rose - 1, fourKNames.indexOf("Iris"));
    // Each page shows only favourites of its own type.
    assertFalse(names(fourDTab).contains("Rose"));
    assertFalse(names(page(favorites, 3)).contains("Dawn 4D"));

    RecyclerView grid = ((FragmentWallpaperListBinding) fourKTab.binding).wallpaperList;
    // The grid is measured and laid out at 1080x4000 so that view holders exist;
    // findViewHolderForAdapterPosition returns null for positions that are not laid out.
    grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    grid.layout(0, 0, 1080, 4000);
    grid.findViewHolderForAdapterPosition(rose).itemView.performClick();
    Intent detail = shadowOf(favorites).getNextStartedActivity();
    assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
    // The detail intent carries type 1, Rose's adapter position as the index, and is_favorite set
    // to true.
    assertEquals(1, detail.getIntExtra("material_type", 0));
    assertEquals(rose, detail.getIntExtra("material_index", -1));
    assertTrue(detail.getBooleanExtra("is_favorite", false));
    ((ActivityFavoriteBinding) favorites.binding).leftIcon.performClick();
    assertTrue(favorites.isFinishing());
  }
}
