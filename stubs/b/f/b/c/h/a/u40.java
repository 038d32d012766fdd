// Stand-in for the ads SDK's adapter initialization listener.
package b.f.b.c.h.a;

public final class u40 {
}
