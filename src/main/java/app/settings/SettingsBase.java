package app.settings;

/**
 * Wallpaper values as callers set them (type, path, imageUrl) and as the store keeps
 * them (wallpaperType, wallpaperPath, wallpaperImgPath, glitter values). Type: 1 image, 2 4D,
 * 3 video.
 */
public class SettingsBase {
    public int type = 1;
    public String path = "";
    public String imageUrl = "";
    public int speed;

    public int wallpaperType;
    public String wallpaperPath;
    public String wallpaperImgPath;
    public boolean scrolling;
    public boolean autoDetect;
    public boolean useTexture;
    public boolean useInvert;
    public int range;
    public int countProgress;
    public int sizeProgress;
    public int speedProgress;

    /**
     * Takes the glitter values of another settings object: the four flags and the three progress
     * values.
     */
    public void copyGlitterFrom(SettingsBase other) {
        scrolling = other.scrolling;
        autoDetect = other.autoDetect;
        useTexture = other.useTexture;
        countProgress = other.countProgress;
        sizeProgress = other.sizeProgress;
        speedProgress = other.speedProgress;
        useInvert = other.useInvert;
    }

    /**
     * Static wallpapers such as colours: no 3D, auto-detect or texture, and the three progress
     * values 0. Only the invert flag comes from the other settings object.
     */
    public void copyInvertOnlyFrom(SettingsBase other) {
        scrolling = false;
        autoDetect = false;
        useTexture = false;
        countProgress = 0;
        sizeProgress = 0;
        speedProgress = 0;
        useInvert = other.useInvert;
    }

    /** Copies the stored values into the fields callers read; run after loading. */
    protected void loaded() {
        type = wallpaperType;
        path = wallpaperPath;
        imageUrl = wallpaperImgPath;
    }

    /** Takes the values callers set into the stored fields and saves them. */
    public void prepare() {
        wallpaperType = type;
        wallpaperPath = path;
        wallpaperImgPath = imageUrl;
        save();
    }

    public void save() {
    }
}
