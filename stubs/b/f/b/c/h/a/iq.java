// Stand-in for the ads SDK's flag reader: each flag reads as its default.
package b.f.b.c.h.a;

public final class iq {
    public static final iq d = new iq();
    public final Flags c = new Flags();

    public static final class Flags {
        public <T> T a(au<T> flag) {
            return flag.a;
        }
    }
}
