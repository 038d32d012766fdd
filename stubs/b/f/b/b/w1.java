// Stand-in for ExoPlayer's MediaMetadata (EMPTY only).
package b.f.b.b;

public final class w1 {
    public static final w1 T = new w1();
}
