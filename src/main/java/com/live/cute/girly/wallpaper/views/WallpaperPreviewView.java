package com.live.cute.girly.wallpaper.views;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.download.WallpaperDownloader;
import app.settings.SettingsBase;
import app.settings.WallpaperSettings;
import app.video.render.VideoSurfaceRenderer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.state.AppState;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.LayoutWallpaperPreviewBinding;

import java.io.File;
import java.util.Objects;

/**
 * Shows a wallpaper as it will look: the image of still (1, 5) and 4D (2) items, moved by the
 * accelerometer, and a type 3 video played over its thumbnail once the file is on disk. A material's
 * type and path go into the preview settings when it starts playing, so they follow the page shown.
 */
public class WallpaperPreviewView extends FrameLayout {
    private static final float PARALLAX_SCALE = 1.1f;
    private static final float MAX_TILT = 0.5f;
    private final LayoutWallpaperPreviewBinding binding;
    private WallPaperMaterial material;
    private SettingsBase source;
    private int type;
    private String path;
    private String videoPath;
    private VideoSurfaceRenderer renderer;
    private final float[] rest = new float[2];
    private final float[] tilt = new float[2];
    private boolean sensing;

    public WallpaperPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutWallpaperPreviewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * The settings the glitter editor changes and saves.
     */
    public WallpaperSettings getPreviewWallpaperInfo() {
        return WallpaperSettings.forPreview();
    }

    public void setMaterial(WallPaperMaterial material) {
        this.material = material;
        source = getPreviewWallpaperInfo();
        show(material.getType(), "Add_Wallpaper".equals(material.getName())
                ? AppState.Holder.INSTANCE.getPath() : WallpaperDownloader.getDownloadPath(material), material.getBigImg());
    }

    /**
     * Shows an applied wallpaper from its stored settings.
     */
    public void setLocalWallpaperPath(WallpaperSettings settings) {
        material = null;
        source = settings;
        show(settings.type, settings.path, settings.imageUrl);
    }

    private void show(int type, String path, String imageUrl) {
        this.type = type;
        this.path = path;
        boolean local = path != null && new File(path).isFile();
        String video = type == 3 && local ? path : null;
        if (!Objects.equals(video, videoPath)) {
            release();
            videoPath = video;
        }
        binding.textureView.setVisibility(video != null ? VISIBLE : GONE);
        binding.icon.setVisibility(type == 3 && !local ? VISIBLE : GONE);
        RequestBuilder<?> request;
        if (local && type != 2 && type != 3) {
            // A custom wallpaper is rewritten under the same path, so files skip the caches.
            request = Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        } else {
            request = Glide.with(this).load(imageUrl);
        }
        request.into(binding.background);
    }

    /**
     * Starts playing; resume is handed to the renderer.
     */
    public void startPreview(boolean resume) {
        if (material != null) {
            source.type = source.wallpaperType = type;
            source.path = source.wallpaperPath = path;
        }
        if (videoPath == null) {
            return;
        }
        if (renderer == null) {
            // Takes the video path now, so later pages writing the preview settings don't move it.
            renderer = new VideoSurfaceRenderer(getContext(), source);
            renderer.play(resume);
            binding.textureView.setRenderer(renderer);
        } else {
            // play makes a new player, which the surface callbacks attach.
            renderer.play(resume);
            binding.textureView.recreate();
        }
    }

    public void setPlaying(boolean resume) {
        startPreview(resume);
    }

    public void setPaused(boolean paused) {
        if (paused) {
            pause();
        } else {
            startPreview(false);
        }
    }

    public void pause() {
        if (renderer != null) {
            renderer.pause(false);
        }
    }

    public void pausePreview() {
        pause();
    }

    /**
     * Frees the player and GL thread; the image stays and a later start makes them again.
     */
    public void release() {
        if (renderer != null) {
            binding.textureView.release();
            renderer = null;
        }
    }

    public void releasePreview() {
        release();
    }

    public void stop() {
        release();
    }

    public void refreshPreview() {
        invalidate();
    }

    /**
     * Accelerometer parallax: tilting moves the enlarged image against the turn. The rest position
     * follows slowly, so a held phone shows the image centred again.
     */
    public void setSensorEvent(SensorEvent event) {
        for (int i = 0; i < 2; i++) {
            float value = event.values[i] / SensorManager.GRAVITY_EARTH;
            rest[i] = sensing ? rest[i] + (value - rest[i]) * 0.02f : value;
            tilt[i] += (clamp(value - rest[i]) - tilt[i]) * 0.2f;
        }
        sensing = true;
        ImageView image = binding.background;
        float range = (PARALLAX_SCALE - 1) / 2 / MAX_TILT;
        image.setScaleX(PARALLAX_SCALE);
        image.setScaleY(PARALLAX_SCALE);
        image.setTranslationX(tilt[0] * range * image.getWidth());
        image.setTranslationY(-tilt[1] * range * image.getHeight());
    }

    private static float clamp(float tilt) {
        return Math.max(-MAX_TILT, Math.min(MAX_TILT, tilt));
    }
}
