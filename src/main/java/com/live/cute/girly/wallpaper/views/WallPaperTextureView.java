/*
 * Hands the view's SurfaceTexture to a GL thread made for each renderer and forwards size changes
 * and teardown to it. The view side only sets fields under the thread's lock and notifies; the
 * thread copies those fields, clears the flags, and does all EGL and renderer work outside the
 * lock. Replacing or releasing the renderer ends the old thread, which releases its renderer and
 * EGL objects as it exits.
 */
package com.live.cute.girly.wallpaper.views;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

import androidx.annotation.NonNull;

import app.video.layer.FrameListener;
import app.video.layer.LayerRenderer;

/**
 * A TextureView that draws a LayerRenderer on its own GL thread. Transparent until the renderer
 * draws, so the views behind it show through.
 */
public class WallPaperTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private RenderThread thread;

    public WallPaperTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOpaque(false);
        setSurfaceTextureListener(this);
    }

    /**
     * Replaces the renderer; the old one is released on its GL thread. Null leaves none.
     */
    public void setRenderer(LayerRenderer renderer) {
        // The old thread is told to quit and is not joined, so its teardown may still be running
        // when the new thread starts.
        release();
        if (renderer != null) {
            thread = new RenderThread(renderer);
            // When the surface already exists, its availability callback has already fired, so the
            // new thread must be given the texture directly.
            if (isAvailable()) {
                thread.setWindow(getSurfaceTexture(), getWidth(), getHeight());
            }
        }
    }

    /**
     * Runs the renderer's surface callbacks again, as it needs after play.
     */
    public void recreate() {
        if (thread != null) {
            thread.recreate();
        }
    }

    public void release() {
        if (thread != null) {
            // quit only sets a flag; the renderer and EGL teardown happen later on the GL thread.
            thread.quit();
            thread = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        if (thread != null) {
            thread.setWindow(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
        if (thread != null) {
            thread.resize(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        if (thread != null) {
            // Blocks until the GL thread has destroyed its EGL surface; returning true then lets
            // the TextureView release the SurfaceTexture.
            thread.setWindow(null, 0, 0);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
    }

    /**
     * GL thread with an EGL14 context drawing one renderer into a window (SurfaceTexture,
     * SurfaceHolder or Surface). Draws when the renderer reports a frame, or on every loop in
     * render mode 1. Quitting releases the renderer on this thread.
     */
    public static class RenderThread extends Thread implements FrameListener {
        private static final String TAG = "RenderThread";
        private final LayerRenderer renderer;
        /**
         * window, width, height, the flags and hasSurface are guarded by this thread's monitor;
         * the EGL handles below are touched only on the GL thread.
         */
        private Object window;
        private int width;
        private int height;
        private boolean windowChanged;
        private boolean recreate;
        private boolean resized;
        private boolean dirty;
        private boolean exit;
        private boolean hasSurface;
        private EGLDisplay display;
        private EGLContext context;
        private EGLConfig config;
        private EGLSurface surface;

        public RenderThread(LayerRenderer renderer) {
            super("WallpaperGL");
            this.renderer = renderer;
            // Registers as the frame listener and starts at once, so the loop is already waiting
            // before any window arrives.
            renderer.setListener(this);
            start();
        }

        /**
         * A null window drops the current one; this waits until the thread has let it go, as the
         * window's owner destroys it on return.
         */
        public synchronized void setWindow(Object window, int width, int height) {
            this.window = window;
            this.width = width;
            this.height = height;
            windowChanged = true;
            notifyAll();
            // Waits only when a window is being dropped that still has an EGL surface; the 100 ms
            // timeout rechecks isAlive in case the thread has ended, and an interrupt returns
            // without waiting any longer.
            while (window == null && hasSurface && isAlive()) {
                try {
                    wait(100);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }

        public synchronized void resize(int width, int height) {
            this.width = width;
            this.height = height;
            resized = true;
            notifyAll();
        }

        public synchronized void recreate() {
            recreate = true;
            notifyAll();
        }

        @Override
        public synchronized void notifyFrameReady() {
            dirty = true;
            notifyAll();
        }

        public synchronized void quit() {
            exit = true;
            notifyAll();
        }

        @Override
        public void run() {
            try {
                while (true) {
                    Object win;
                    boolean swap;
                    boolean create;
                    boolean change;
                    int w;
                    int h;
                    synchronized (this) {
                        // Sleeps unless it is quitting, the window changed, or a window exists and
                        // there is a recreate, resize, new frame or render mode 1; in mode 1 the
                        // loop therefore runs without waiting while a window is present.
                        while (!exit && !windowChanged && (window == null
                                || !(recreate || resized || dirty || renderer.getRenderMode() == 1))) {
                            wait();
                        }
                        if (exit) {
                            break;
                        }
                        win = window;
                        swap = windowChanged;
                        // A window swap or a recreate request runs onSurfaceCreated, and either of
                        // those or a resize runs onSurfaceChanged, each with the latest size.
                        create = swap || recreate;
                        change = create || resized;
                        w = width;
                        h = height;
                        // All flags are cleared together after the snapshot, so a frame reported
                        // during drawing sets dirty again and causes one more pass.
                        windowChanged = recreate = resized = dirty = false;
                    }
                    if (swap) {
                        destroySurface();
                        if (win != null) {
                            createSurface(win);
                        }
                    }
                    // With no window, or when EGL setup failed, nothing is drawn and the loop goes
                    // back to waiting.
                    if (surface == null) {
                        continue;
                    }
                    if (create) {
                        renderer.onSurfaceCreated(null, null);
                    }
                    if (change) {
                        renderer.onSurfaceChanged(null, w, h);
                    }
                    // Buffers are swapped only when the renderer reports that it drew.
                    if (renderer.onDrawFrame(null)) {
                        EGL14.eglSwapBuffers(display, surface);
                    }
                }
            } catch (InterruptedException ignored) {
            } finally {
                // Reached on quit, on an interrupt during wait, or on an exception from the
                // renderer; the renderer is released before the surface is unbound.
                renderer.release();
                destroySurface();
                if (context != null) {
                    EGL14.eglDestroyContext(display, context);
                    EGL14.eglTerminate(display);
                }
            }
        }

        private void createSurface(Object win) {
            // The display, config and context are made once and reused for later windows; only the
            // window surface is made for each window.
            if (context == null) {
                display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
                int[] version = new int[2];
                // eglInitialize writes the major and minor version into version[0] and version[1].
                if (none(display, EGL14.EGL_NO_DISPLAY) || !EGL14.eglInitialize(display, version, 0, version, 1)) {
                    fail("eglInitialize");
                    return;
                }
                // Eight bits per channel, including alpha, with ES 2 support; the alpha channel
                // lets the non-opaque view blend with what is behind it.
                int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                        EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_NONE};
                EGLConfig[] configs = new EGLConfig[1];
                int[] count = new int[1];
                if (!EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                    fail("eglChooseConfig");
                    return;
                }
                EGLContext created = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                        new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
                if (none(created, EGL14.EGL_NO_CONTEXT)) {
                    fail("eglCreateContext");
                    return;
                }
                config = configs[0];
                context = created;
            }
            EGLSurface created = EGL14.eglCreateWindowSurface(display, config, win, new int[]{EGL14.EGL_NONE}, 0);
            if (none(created, EGL14.EGL_NO_SURFACE)) {
                fail("eglCreateWindowSurface");
                return;
            }
            // hasSurface is set under the lock, so any setWindow(null) call made from now on waits
            // for this surface to be destroyed.
            surface = created;
            synchronized (this) {
                hasSurface = true;
            }
            // If binding fails, the new surface is destroyed at once, which leaves surface null so
            // that run skips drawing.
            if (!EGL14.eglMakeCurrent(display, surface, surface, context)) {
                fail("eglMakeCurrent");
                destroySurface();
            }
        }

        private void destroySurface() {
            if (surface != null) {
                // Unbinds the context before destroying the surface, so the surface is no longer
                // current on this thread.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                EGL14.eglDestroySurface(display, surface);
                surface = null;
            }
            // Runs even when there is no surface, so a setWindow(null) call that is waiting after
            // a failed creation is still woken.
            synchronized (this) {
                hasSurface = false;
                notifyAll();
            }
        }

        private static boolean none(Object handle, Object noHandle) {
            // Treats both a null handle and the matching EGL "no" constant as missing.
            return handle == null || handle.equals(noHandle);
        }

        private static void fail(String call) {
            // Logs the EGL error code from the failed call in hexadecimal.
            Log.e(TAG, call + " failed: 0x" + Integer.toHexString(EGL14.eglGetError()));
        }
    }
}
