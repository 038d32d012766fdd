/*
 * Handles the HTTP response of one download. It streams the body into the temp file, posts
 * progress to the DownloadManager's listeners on the main thread, then moves the temp file onto
 * the target path. On 206 it appends to the bytes already in the temp file; on any other
 * successful code it rewrites the file. Both callbacks end in finish, which removes the url from
 * downloadingUrls and posts onComplete or onFailure.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Writes one download into its ".temp" file (appending on 206, rewriting on 200), reports the
 * percentage, renames the file to the target when done and tells the listeners on the main thread.
 */
public class DownloadCallback implements Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final DownloadManager manager;
    private final String url, target;
    private final File temp;

    public DownloadCallback(DownloadManager manager, String url, File temp, boolean is4d, String target) {
        this.manager = manager;
        this.url = url;
        this.temp = temp;
        this.target = target;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        finish(false);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
            boolean append = response.code() == 206;
            long done = append ? temp.length() : 0L;
            // With 400 bytes already in the temp file and a 600-byte body, total is 1000. An
            // unknown length (-1) leaves progress at 0 for the whole download.
            long total = body.contentLength() < 0 ? -1L : done + body.contentLength();
            int last = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // Posts only when the whole percentage changes, so one download sends at most
                    // 101 progress updates rather than one per buffer.
                    if (progress != last) {
                        last = progress;
                        MAIN.post(() -> {
                            for (DownloadManager.DownloadListener l : manager.listeners) l.onProgress(url, progress);
                        });
                    }
                }
            }
            File file = new File(target);
            // Any existing target is removed before the rename; if the rename fails, the download
            // is reported as failed.
            file.delete();
            if (!temp.renameTo(file)) throw new IOException("rename failed");
            finish(true);
        } catch (Exception e) {
            finish(false);
        }
    }

    private void finish(boolean ok) {
        manager.downloadingUrls.remove(url);
        MAIN.post(() -> {
            for (DownloadManager.DownloadListener l : manager.listeners) {
                if (ok) l.onComplete(url); else l.onFailure(url);
            }
        });
    }
}
