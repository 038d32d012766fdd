// Stand-in for the ads SDK's RequestConfiguration (child-directed / under-age tags, -1 = unset).
package b.f.b.c.a;

public final class n {
    public int a = -1;
    public int b = -1;
}
