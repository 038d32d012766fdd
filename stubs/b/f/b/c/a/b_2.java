// Stand-in for the ads SDK's FullScreenContentCallback: e() when shown, b() when dismissed.
package b.f.b.c.a;

public abstract class b_2 {
    public void b() {
    }

    public void e() {
    }
}
