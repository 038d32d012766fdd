// Stand-in for the ads SDK's "initialization unavailable" status.
package b.f.b.c.h.a;

public final class ws {
    public ws(xs settings) {
    }
}
