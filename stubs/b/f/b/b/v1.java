// Stand-in for ExoPlayer's MediaItem: keeps the local file Uri the player opens.
package b.f.b.b;

import android.net.Uri;

import java.util.List;
import java.util.UUID;

public final class v1 {
    public final i b;

    public v1(String mediaId, d_2 clipping, i localConfiguration, g_2 liveConfiguration, w1 metadata, Object requestMetadata) {
        b = localConfiguration;
    }

    public static final class d_2 {
        public static final class a_2 {
            public d_2 a() {
                return new d_2();
            }
        }
    }

    public static final class f_2 {
        public f_2(a_2 builder, Object unused) {
        }

        public static final class a_2 {
            public UUID a;
            public Uri b;

            public a_2(UUID scheme) {
                a = scheme;
            }
        }
    }

    public static final class g_2 {
        public static final class a_2 {
            public g_2 a() {
                return new g_2();
            }
        }
    }

    public static final class i {
        public final Uri a;

        public i(Uri uri, String mimeType, f_2 drm, Object ads, List<?> streamKeys, String cacheKey,
                 List<?> subtitles, Object tag, Object extra) {
            a = uri;
        }
    }
}
