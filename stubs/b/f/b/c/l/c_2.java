// Stand-in for the Play services tasks' OnCompleteListener.
package b.f.b.c.l;

public interface c_2<T> {
    void a(g_2<T> task);
}
