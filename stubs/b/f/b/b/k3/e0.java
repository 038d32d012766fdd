// Stand-in for ExoPlayer's Util (constrainValue).
package b.f.b.b.k3;

public final class e0 {
    public static float l(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
