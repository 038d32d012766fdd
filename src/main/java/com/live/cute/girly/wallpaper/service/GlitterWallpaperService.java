/*
 * Each GlitterEngine keeps the type, path and image url it last loaded and compares them with the
 * lock settings on create and on each show, rebuilding only when one differs. Stills are fetched
 * with Glide at screen size, skipping both caches, and drawn on the surface canvas once both a
 * bitmap and a surface exist. Videos get a renderer and a RenderThread, which is handed the window
 * on surface changes and released when the surface is destroyed. stop tears down whichever
 * pipeline is active before the next load and when the engine ends.
 */
package com.live.cute.girly.wallpaper.service;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.settings.WallpaperSettings;
import app.video.render.VideoSurfaceRenderer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.live.cute.girly.wallpaper.views.WallPaperTextureView;

import java.util.Objects;

/**
 * The app's live wallpaper. Shows what the home-screen apply stored in the "wallpaper_lock"
 * settings: a still (types 1, 5) or 4D image (type 2) drawn to fill the screen, or a type 3 video
 * through VideoSurfaceRenderer on a GL thread. The settings are read again whenever it shows.
 */
public class GlitterWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new GlitterEngine();
    }

    public class GlitterEngine extends Engine {
        private final WallpaperSettings settings = WallpaperSettings.forLock();
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        /**
         * Stays false until the first load, so the first call never takes the early return, even
         * when the settings match the zeroed fields.
         */
        private boolean loaded;
        private int type;
        private String path;
        private String imageUrl;
        private VideoSurfaceRenderer renderer;
        private WallPaperTextureView.RenderThread thread;
        private CustomTarget<Bitmap> target;
        private Bitmap bitmap;
        private boolean hasSurface;
        private SurfaceHolder holder;
        private int width;
        private int height;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            load();
        }

        /**
         * Takes the stored wallpaper if it differs from the one shown.
         */
        private void load() {
            if (loaded && type == settings.type && Objects.equals(path, settings.path)
                    && Objects.equals(imageUrl, settings.imageUrl)) {
                return;
            }
            stop();
            loaded = true;
            type = settings.type;
            path = settings.path;
            imageUrl = settings.imageUrl;
            // The video pipeline is built without drawing. If the surface already exists, the
            // thread gets it now; otherwise onSurfaceChanged hands it over later.
            if (type == 3) {
                renderer = new VideoSurfaceRenderer(GlitterWallpaperService.this, settings);
                thread = new WallPaperTextureView.RenderThread(renderer);
                if (hasSurface) {
                    thread.setWindow(getSurfaceHolder(), width, height);
                }
                return;
            }
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Type 2 loads imageUrl, and every other non-video type loads the local path. Both
            // caches are skipped, so each load reads the source again.
            target = Glide.with(getApplicationContext()).asBitmap().load(type == 2 ? imageUrl : path)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(new CustomTarget<Bitmap>(metrics.widthPixels, metrics.heightPixels) {
                        // The result may arrive before the surface does; draw then returns early,
                        // and onSurfaceChanged draws the stored bitmap later.
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            bitmap = resource;
                            draw();
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            bitmap = null;
                        }
                    });
        }

        /**
         * Drops the video or image shown. The GL thread lets the surface go first, so a canvas can
         * draw on it again.
         */
        private void stop() {
            if (thread != null) {
                thread.setWindow(null, 0, 0);
                thread.quit();
                thread = null;
                renderer = null;
            }
            if (target != null) {
                // Clearing the target stops the old request so its bitmap can be released.
                Glide.with(getApplicationContext()).clear(target);
                target = null;
            }
        }

        /**
         * Draws the image centred and scaled to fill the surface.
         */
        private void draw() {
            // Needs both the loaded bitmap and a live surface. Either can come first, and
            // whichever arrives second triggers the draw.
            if (bitmap == null || !hasSurface) {
                return;
            }
            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null when the surface cannot be locked. The method returns before
            // the try, so no unlock is posted for a canvas that was never locked.
            if (canvas == null) {
                return;
            }
            try {
                // Cover scaling: the larger ratio fills both axes. Example: a 1000x1000 bitmap on
                // a 1080x2340 canvas gives scale 2.34 and a drawn width of 2340, offset by (1080 -
                // 2340) / 2 = -630, so 630 px are cut off each side.
                float scale = Math.max(canvas.getWidth() / (float) bitmap.getWidth(),
                        canvas.getHeight() / (float) bitmap.getHeight());
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                matrix.postTranslate((canvas.getWidth() - bitmap.getWidth() * scale) / 2,
                        (canvas.getHeight() - bitmap.getHeight() * scale) / 2);
                canvas.drawColor(Color.BLACK);
                canvas.drawBitmap(bitmap, matrix, paint);
            } finally {
                // Posts even if drawing throws, so the surface is not left locked.
                holder.unlockCanvasAndPost(canvas);
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Only records the surface here. The first draw or window hand-off waits for
            // onSurfaceChanged, which carries the size.
            this.holder = holder;
            hasSurface = true;
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            this.width = width;
            this.height = height;
            if (thread != null) {
                thread.setWindow(holder, width, height);
            } else {
                draw();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            // The flag is cleared first, so a late Glide result does not try to lock a surface
            // that is going away. The render thread drops its window before super releases the
            // surface.
            hasSurface = false;
            if (thread != null) {
                thread.setWindow(null, 0, 0);
            }
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // load runs first, so settings changed while the wallpaper was hidden are picked up
            // before it plays or draws.
            if (visible) {
                load();
                if (renderer != null) {
                    // play makes a new player, which the surface callbacks attach.
                    renderer.play(false);
                    thread.recreate();
                } else {
                    draw();
                }
            } else if (renderer != null) {
                // A hidden still image needs no work; only a video is paused.
                renderer.pause(false);
            }
        }

        @Override
        public void onDestroy() {
            stop();
            super.onDestroy();
        }
    }
}
