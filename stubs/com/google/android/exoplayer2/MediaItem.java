// Stand-in for ExoPlayer's MediaItem: keeps the local file Uri the player opens.
package com.google.android.exoplayer2;

import android.net.Uri;

import java.util.List;
import java.util.UUID;

/**
 * Keeps only the local configuration's Uri; clipping, live settings, metadata, MIME type, DRM and
 * the other arguments are dropped, unlike ExoPlayer's MediaItem.
 */
public final class MediaItem {
    public final LocalConfiguration localConfiguration;

    public MediaItem(String mediaId, ClippingProperties clipping, LocalConfiguration localConfiguration, LiveConfiguration liveConfiguration, MediaMetadata metadata, Object requestMetadata) {
        this.localConfiguration = localConfiguration;
    }

    public static final class ClippingProperties {
        public static final class Builder {
            public ClippingProperties build() {
                return new ClippingProperties();
            }
        }
    }

    public static final class DrmConfiguration {
        public DrmConfiguration(Builder builder, Object unused) {
        }

        public static final class Builder {
            public UUID scheme;
            public Uri licenseUri;

            public Builder(UUID scheme) {
                this.scheme = scheme;
            }
        }
    }

    public static final class LiveConfiguration {
        public static final class Builder {
            public LiveConfiguration build() {
                return new LiveConfiguration();
            }
        }
    }

    public static final class LocalConfiguration {
        public final Uri uri;

        public LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drm, Object ads, List<?> streamKeys, String cacheKey,
                                  List<?> subtitles, Object tag, Object extra) {
            this.uri = uri;
        }
    }
}
