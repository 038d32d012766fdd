/*
 * Pager adapter that builds one GalleryPager per entry of model.folders; each page view is also
 * its own key object. instantiateItem needs model.view to be a GalleryActivity, and that
 * activity's config becomes the pager's options. Position 0 gets no folder, so it lists every
 * image, while every other position filters by its folder path. Page titles are the last segment
 * of the folder path.
 */
package app.gallery.data;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.gallery.model.GalleryModel;

import com.live.cute.girly.wallpaper.gallery.view.GalleryActivity;
import com.live.cute.girly.wallpaper.gallery.view.GalleryPager;

/**
 * One GalleryPager per folder. Page 0 ("all") has no folder path, so it shows every image.
 */
public class GalleryAdapterImpl extends PagerAdapter implements GalleryAdapter {
    public final GalleryModel model;

    public GalleryAdapterImpl(GalleryModel model) {
        this.model = model;
    }

    @Override
    public int getCount() {
        return model.folders.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        GalleryActivity activity = (GalleryActivity) model.view;
        GalleryPager pager = new GalleryPager(activity);
        pager.selectFolder = position == 0 ? null : model.folders.get(position);
        pager.mediaKind = 1;
        pager.options = activity.config;
        container.addView(pager);
        return pager;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String folder = model.folders.get(position);
        // For a folder "/storage/DCIM/Camera" the title is "Camera". A value with no slash is
        // returned whole, because lastIndexOf gives -1.
        return folder.substring(folder.lastIndexOf('/') + 1);
    }
}
