package app.settings;

/** State shared by every instance of the same material (see MaterialStateRegistry). */
public class MaterialState {
    public boolean favorite;
}
