/*
 * Process-wide state shared with DownloadCallback. listeners is a copy-on-write list, so the
 * main-thread loops can iterate it while listeners are added or removed. downloadingUrls is a
 * concurrent set, and each callback removes its own url when it finishes.
 */
package app.download;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

/** The one download client, the urls in flight and the listeners told about them. */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();

    public final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    public final Collection<String> downloadingUrls = ConcurrentHashMap.newKeySet();
    public final OkHttpClient client = new OkHttpClient();

    public static DownloadManager getInstance() {
        return instance;
    }

    public interface DownloadListener {
        void onFailure(String url);

        void onProgress(String url, int progress);

        void onComplete(String url);
    }
}
