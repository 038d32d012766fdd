/*
 * Robolectric tests for picking a device photo and turning it into a custom wallpaper, plus the
 * crop screen's reaction to a missing picture. Media is registered under MediaStore.AUTHORITY and
 * answers every query with one row: _id 7 and a _data pointing at a PNG that photo() writes to
 * disk. The gallery therefore lists one picture in one folder. layout gives views a fixed
 * 1080x1920 size so that adapter children exist before clicks are performed on them.
 */
package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.config.RequestGate;
import app.gallery.view.MediaCursorAdapter;
import app.settings.WallpaperSettings;

import app.state.AppState;
import com.live.cute.girly.wallpaper.databinding.ActivityWallpaperDetailBinding;
import com.live.cute.girly.wallpaper.databinding.FragmentWallpaperListBinding;
import com.live.cute.girly.wallpaper.gallery.view.GalleryActivity;
import com.live.cute.girly.wallpaper.gallery.view.GalleryPager;
import com.live.cute.girly.wallpaper.ui.activity.MainActivity;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.ui.activity.cropview.Crop_Activity;
import com.live.cute.girly.wallpaper.ui.activity.cropview.MCCropView;
import com.live.cute.girly.wallpaper.ui.fragment.WallpaperListFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
  /** The host's MediaStore, holding one photo row whose _data is a real file. */
  public static class Media extends ContentProvider {
    /**
     * Static, because Robolectric creates the provider itself; photo() sets the path before
     * registering it.
     */
    static String photo;

    @Override
    public boolean onCreate() {
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String where, String[] args, String order) {
      // A null projection is answered with the _id and _data columns.
      String[] columns = projection == null ? new String[] {"_id", "_data"} : projection;
      MatrixCursor cursor = new MatrixCursor(columns);
      Object[] row = new Object[columns.length];
      for (int i = 0; i < columns.length; i++) {
        // _id is 7 to match the content URI ending in /7 and the item id the tests click, _data is
        // the real file, and any other column reads 0.
        row[i] = columns[i].equals("_id") ? 7 : columns[i].equals("_data") ? photo : 0;
      }
      cursor.addRow(row);
      return cursor;
    }

    @Override
    public String getType(Uri uri) {
      // Every URI reports image/png.
      return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      // Writes are not supported: insert returns null and delete and update report 0 rows.
      return null;
    }

    @Override
    public int delete(Uri uri, String where, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] args) {
      return 0;
    }
  }

  private static void layout(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    view.layout(0, 0, 1080, 1920);
  }

  @Test
  public void cropWithoutPictureSaysSoAndCloses() {
    // Started with an empty intent, the crop screen must show its invalid-path toast and finish.
    Crop_Activity crop = Robolectric.buildActivity(Crop_Activity.class, new Intent()).setup().get();
    assertEquals("Path invalid, please re select", ShadowToast.getTextOfLatestToast());
    assertTrue(crop.isFinishing());
  }

  private static File photo() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File photo = new File(app.getFilesDir(), "DCIM/Camera/p.png");
    photo.getParentFile().mkdirs();
    // A 201x161 PNG is written as the only photo.
    ImageIO.write(new BufferedImage(201, 161, BufferedImage.TYPE_INT_RGB), "png", photo);
    Media.photo = photo.getPath();
    // The provider is registered and READ_MEDIA_IMAGES is granted before the gallery queries the
    // media store.
    Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    return photo;
  }

  @Test
  public void tilePhotoIsCroppedSavedAndAppliedAsCustomWallpaper() throws Exception {
    File photo = photo();

    TestSupport.api();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The five type-1 items from BrowseTest are awaited before the first list page is read.
    TestSupport.await("4k items", () -> BrowseTest.names(main, 1).size() == 5);
    WallpaperListFragment list = (WallpaperListFragment)
        BrowseTest.group(main, 1).getChildFragmentManager().getFragments().get(0);
    RecyclerView tiles = ((FragmentWallpaperListBinding) list.binding).wallpaperList;
    layout(tiles);
    // Position 0 of the first list page opens the gallery instead of a detail.
    tiles.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent pick = shadowOf(main).getNextStartedActivity();
    assertEquals(GalleryActivity.class.getName(), pick.getComponent().getClassName());

    GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
    // The folders are "all" plus the photo's parent directory.
    assertEquals(List.of("all", photo.getParent()), gallery.model.folders);
    GalleryPager all = (GalleryPager) gallery.binding.galleryPager.getChildAt(0);
    TestSupport.await("the photo", () -> all.cursorAdapter != null && all.cursorAdapter.getCount() == 1);
    layout(all.gridView);
    // Clicking position 0 with id 7 selects the content URI ending in /7.
    all.gridView.performItemClick(all.gridView.getChildAt(0), 0, 7);
    assertEquals(List.of(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7")),
        gallery.model.selectedUris);
    // The crop view is added after the selection, and the gallery grid is then hidden.
    TestSupport.await("the crop view", () -> gallery.cropLayout.getChildCount() == 1);
    assertEquals(View.GONE, gallery.galleryLayout.getVisibility());
    ((MCCropView) gallery.cropLayout.getChildAt(0)).cropButton.performClick();

    // The crop is saved under outputDir with this exact file name, and that path becomes
    // AppState's path.
    File saved = new File(RequestGate.outputDir, "wallpqper_crop.png");
    assertEquals(saved.getPath(), AppState.Holder.INSTANCE.getPath());
    BitmapFactory.Options size = new BitmapFactory.Options();
    // inJustDecodeBounds reads only the saved image's size, which must be 90x160.
    size.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(saved.getPath(), size);
    assertEquals("90x160", size.outWidth + "x" + size.outHeight);
    assertTrue(gallery.isFinishing());

    Intent open = shadowOf(gallery).getNextStartedActivity();
    // An index of -100 opens the custom item, named "Add_Wallpaper".
    assertEquals(-100, open.getIntExtra("material_index", 0));
    WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, open).setup().get();
    TestSupport.await("the custom item", () -> detail.material != null);
    assertEquals("Add_Wallpaper", detail.material.getName());
    ((ActivityWallpaperDetailBinding) detail.binding).detailBottomBinding.actionButton.performClick();
    // The setting chooser is created after the action click, so it is awaited before use.
    TestSupport.await("the chooser", () -> detail.settingChooser != null);
    detail.settingChooser.binding.firstOptionView.performClick();
    WallpaperSettings applied = AppState.Holder.INSTANCE.lockSettings.getValue();
    // The first option stores type 1 with the cropped file as the lock screen settings.
    assertEquals(1, applied.type);
    assertEquals(saved.getPath(), applied.path);
  }

  @Test
  public void tapOnAPhotoThatFailedToLoadSelectsNothing() throws Exception {
    photo();
    GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
    GalleryPager all = (GalleryPager) gallery.binding.galleryPager.getChildAt(0);
    TestSupport.await("the photo", () -> all.cursorAdapter != null && all.cursorAdapter.getCount() == 1);
    layout(all.gridView);
    Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7");
    // failedUris is static, so the URI is removed in finally to keep it from affecting other
    // tests.
    MediaCursorAdapter.failedUris.add(uri);
    try {
      all.gridView.performItemClick(all.gridView.getChildAt(0), 0, 7);
      // A tap on a photo listed as failed leaves both the adapter's items and the selection empty.
      assertEquals(List.of(), all.cursorAdapter.items);
      assertEquals(List.of(), gallery.model.selectedUris);
    } finally {
      MediaCursorAdapter.failedUris.remove(uri);
    }
  }
}
