// Stand-in for SmartRefreshLayout's default header/footer creators.
package b.i.a.b.b.c;

import android.content.Context;

import b.i.a.b.b.a.f_2;

public interface b_2<T> {
    T a(Context context, f_2 layout);
}
