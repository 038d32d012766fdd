/*
 * Fetches an API response on a worker thread, backed by a 24-hour disk copy and an in-memory table
 * of calls keyed by an MD5 of the URL and parameters. request is the entry point. From two stored
 * timestamps and the RequestGate flags it decides whether to reuse a stored call, force a
 * network-only call, or start a new caching call. Each constructor RSA-encrypts the request body
 * and queues a task at once; that task reads the disk copy when caching is on and isFresh holds,
 * and otherwise posts through fetchNetwork. unwrapBody turns either reply shape into the JSON that
 * Gson parses into the requested type.
 */
package app.remote;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import app.config.RequestGate;
import app.prefs.CachePrefs;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UtilsBridge;
import com.blankj.utilcode.util.CacheDiskUtils;
import com.blankj.utilcode.util.CacheMemoryUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;
import app.common.AppHelpers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.blankj.utilcode.util.ThreadUtils;
import com.live.cute.girly.wallpaper.app.WallGlitterApplication;
import com.live.cute.girly.wallpaper.data.remote.RemoteResponse;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;

import javax.crypto.Cipher;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One remote call and its result future; instances are also the values kept in the shared memory
 * store, so a later request for the same key can hand back the same future.
 */
public class CachedRemoteCall<T> {
    /**
     * Shared by all instances and by request and takeCached; assigned once in the static block
     * below.
     */
    public static final CacheMemoryUtils cacheStore;
    /**
     * Holds, per cache key, the time in ms of the last network reply written to disk; isFresh
     * reads it and fetchNetwork writes it.
     */
    public final MMKV prefs = MMKV.mmkvWithID("app_config");
    public final Type responseType;
    public final String url, cacheKey;
    /**
     * Not final because request swaps in a new future when a stored call is stale, so a caller
     * should use the future request returns rather than an older one.
     */
    public Future<T> future;
    /**
     * When false, the task never reads or writes the disk copy, and unwrapBody updates the server
     * clock offset instead.
     */
    public final boolean useCache;
    /**
     * The form body sent by fetchNetwork, holding the single field data with the encrypted
     * request.
     */
    public final Map<String, String> params;

    static {
        // Double-checked lookup in the library's shared map, so every user of the name
        // remote_request gets the same 256-entry LRU store.
        CacheMemoryUtils store = CacheMemoryUtils.CACHE_MAP.get("remote_request");
        if (store == null) {
            synchronized (CacheMemoryUtils.class) {
                store = CacheMemoryUtils.CACHE_MAP.get("remote_request");
                if (store == null) {
                    store = new CacheMemoryUtils("remote_request", new LruCache<>(256));
                    CacheMemoryUtils.CACHE_MAP.put("remote_request", store);
                }
            }
        }
        cacheStore = store;
    }

    /**
     * When the property is unset, the replacement $0 reinserts the matched scheme and host,
     * leaving the URL unchanged; a set value is itself a replacement string, so $ and backslash in
     * it are special.
     */
    public CachedRemoteCall(String url, final JSONObject requestJson, String cacheKey, final Type type, boolean useCache) {
        // The system property wallpaper.api.base, when set, replaces the scheme and host.
        this.url = url.replaceFirst("^https?://[^/]+", System.getProperty("wallpaper.api.base", "$0"));
        this.useCache = useCache;
        this.cacheKey = cacheKey;
        this.responseType = type;

        String data = null;
        try {
            // The whole request JSON is encrypted as one RSA block with an embedded public key.
            // PKCS#1 v1.5 padding limits the plaintext to the modulus size minus 11 bytes, and on
            // any failure data stays null.
            byte[] publicKeyBytes = Base64.decode("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAto4URLiN/OkTVcD1XNF8\nZ7Guj0TP6ZhsWb3qr9ycv6ZG4ZUI/781SmzKqJLYlb2xAXJj+6wqkiqwLWE/VYlI\n+42G3o466iZt2KCfu/ce+OAeJYbAcFUzkZFGnH+VorZ63YMWx6SHIpJHKYsFdCcg\nwcbPlXkOL37/f9VrzcD1DJAMPAFn7kMRWbWKqCzQskJzi3KyJmcnydbuP8bvXs4/\nYSKqTg0kH12aWZbeNVTGhNli7raOONeN4LTYcgaihER1Rkp0a1gb86bfoco2c3IA\njPp8D9NMeR8t7IRoy70Fhn9H2oJZ3o6RSMCiaSNokK+XYyxTUbdZfxwdy8l9P2CB\n1QIDAQAB", Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(publicKeyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // Base64.DEFAULT wraps its output with line breaks, and these are sent as part of the
            // field.
            data = Base64.encodeToString(cipher.doFinal(requestJson.toString().getBytes("UTF-8")), Base64.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // params must be filled before the task is submitted, because the task reads it through
        // fetchNetwork as soon as a pool thread picks it up.
        params = new HashMap<>();
        params.put("data", data);

        // A failure while reading the fresh disk copy falls through to the network instead of
        // failing the future.
        future = ThreadUtils.getPoolByTypeAndPriority(10).submit(() -> {
            if (this.useCache && this.isFresh()) {
                try {
                    return readCache();
                } catch (Exception ex) {
                    return fetchNetwork(1);
                }
            }
            return fetchNetwork(1);
        });
    }

    /**
     * The key depends on params.toString(), so the same values in a different JSON key order give
     * a different key; the '_' means the input is never empty, and the result is 32 hex
     * characters, two per MD5 byte.
     */
    public static String buildCacheKey(String url, Object params) {
        String key = url + '_' + params.toString();
        if (key != null && key.length() != 0) {
            byte[] bytes = key.getBytes();
            byte[] digest = null;
            if (bytes != null && bytes.length > 0) {
                try {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    md5.update(bytes);
                    digest = md5.digest();
                } catch (NoSuchAlgorithmException ex) {
                    ex.printStackTrace();
                }
            }
            if (digest != null) {
                // hex-encode the MD5 digest
                char[] hexDigits = EncryptUtils.HEX_DIGITS;
                int length = digest.length;
                if (length > 0) {
                    char[] hex = new char[length << 1];
                    int pos = 0;
                    for (int index = 0; index < length; index++) {
                        // The shift sign-extends negative bytes, but the 0xf mask keeps only one
                        // nibble: byte 0xA5 gives digit indices 10 and 5.
                        hex[pos++] = hexDigits[digest[index] >> 4 & 0xf];
                        hex[pos++] = hexDigits[digest[index] & 0xf];
                    }
                    return new String(hex);
                }
            }
        }
        return "";
    }

    /**
     * Synchronized so that the timestamp check, the RequestGate flags and the memory store are
     * read and updated as one step for every caller.
     */
    public synchronized static <V> Future<V> request(String url, JSONObject params, Type type, boolean useCache) {

        String cacheKey = buildCacheKey(url, params);
        if (!useCache) {
            return new CachedRemoteCall<V>(url, params, cacheKey, type, false).future;
        }

        // A second timestamp, in the default SharedPreferences, marks when each key last started a
        // period; unlike isFresh, it is compared in whole-hour buckets by isDataExpired.
        if (CachePrefs.preferences == null) {
            CachePrefs.preferences = PreferenceManager.getDefaultSharedPreferences(WallGlitterApplication.instance);
        }
        if (CachePrefs.preferences.getLong(cacheKey, -1L) != -1L){
            if (CachePrefs.preferences == null) {
                CachePrefs.preferences = PreferenceManager.getDefaultSharedPreferences(WallGlitterApplication.instance);
            }
            if (isDataExpired(CachePrefs.preferences.getLong(cacheKey, -1L))){
                // Expired: start a network-only call, yet still store it in memory and reset the
                // timestamp, so requests in the new period reuse this call.
                CachedRemoteCall<V> value = new CachedRemoteCall<>(url, params, cacheKey, type, false);
                cacheStore.put(cacheKey, value);
                CachePrefs.putValue(WallGlitterApplication.instance, cacheKey, System.currentTimeMillis());
                return value.future;
            }
        }else {
            // First request for this key: record the current time and continue to the normal cache
            // path.
            CachePrefs.putValue(WallGlitterApplication.instance, cacheKey, System.currentTimeMillis());
        }

        if (cacheStore == null) {
            return new CachedRemoteCall<V>(url, params, cacheKey, type, false).future;
        }

        // Once an earlier request has set requestMade, refreshRequired sends every further request
        // to the network, each replacing the stored call.
        if (RequestGate.requestMade && RequestGate.refreshRequired) {
            CachedRemoteCall<V> value = new CachedRemoteCall<>(url, params, cacheKey, type, false);
            cacheStore.put(cacheKey, value);
            CachePrefs.putValue(WallGlitterApplication.instance, cacheKey, System.currentTimeMillis());
            return value.future;
        }
        RequestGate.requestMade = true;

        // look up a pending call in the memory cache, dropping it once its due time has passed
        CacheMemoryUtils.CacheValue entry = cacheStore.memoryCache.get(cacheKey);
        Object cached = null;
        if (entry != null) {
            long dueTime = entry.dueTime;
            // A dueTime of -1 never expires; a past due time drops the entry so a new call is
            // built below.
            if (dueTime != -1L && dueTime < System.currentTimeMillis()) {
                cacheStore.memoryCache.remove(cacheKey);
            } else {
                cached = entry.value;
            }
        }
        CachedRemoteCall<V> value = (CachedRemoteCall<V>) cached;
        if (value == null) {
            // The only place a caching call, with useCache true, is created.
            value = new CachedRemoteCall<>(url, params, cacheKey, type, true);
            cacheStore.put(cacheKey, value);
        } else if (!value.isFresh()) {
            CachedRemoteCall<V> call = value;
            value.future = ThreadUtils.getPoolByTypeAndPriority(10).submit(() -> {
                if (call.useCache && call.isFresh()) {
                    try {
                        return call.readCache();
                    } catch (Exception ex) {
                        return call.fetchNetwork(1);
                    }
                }
                return call.fetchNetwork(1);
            });
        }

        return value.future;
    }

    /**
     * Removes the memory entry and returns the stored call object, or null; RemoteRequest uses it
     * after a null result so the next request does not get the same failed future.
     */
    public static synchronized Object takeCached(String url, JSONObject params) {
        String cacheKey = buildCacheKey(url, params);
        CacheMemoryUtils.CacheValue remove = cacheStore.memoryCache.remove(cacheKey);
        return remove == null ? null : remove.value;
    }

    public final boolean isFresh() {
        // Fresh means a stored timestamp within the last 86400000 ms (24 hours); a key with no
        // stored timestamp is never fresh.
        return prefs.contains(cacheKey) && (System.currentTimeMillis() - prefs.getLong(cacheKey, 0L)) < 86400000L;
    }

    @NonNull
    public final T readCache() {
        // Reads the st_-prefixed disk file directly, then strips any due-time header and parses
        // the payload. Apart from isFresh, it also applies the file's own due time: an expired
        // file is deleted, and the manager's size, count and usage records are reduced to match.
        CacheDiskUtils diskCache = CacheDiskUtils.getInstance();
        String json = null;
        String fileKey = "st_" + cacheKey;
        CacheDiskUtils.DiskCacheManager cacheManager = diskCache.getDiskCacheManager();
        byte[] cache = null;
        if (cacheManager != null) {
            File file = cacheManager.getFileIfExists(fileKey);
            if (file != null) {
                if (FileUtils.isFileExists(file)) {
                    FileChannel channel = null;
                    try {
                        channel = new RandomAccessFile(file, "r").getChannel();
                        if (channel == null) {
                            Log.e("FileIOUtils", "fc is null.");
                            cache = new byte[0];
                        } else {
                            ByteBuffer buffer = ByteBuffer.allocate((int) channel.size());
                            // read returns 0 once the buffer is full, which ends the loop.
                            while (channel.read(buffer) > 0) {
                                // keep reading until the channel is drained
                            }
                            cache = buffer.array();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        cache = null;
                    } finally {
                        if (channel != null) {
                            try {
                                channel.close();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
                // cached entries may carry a due-time header that precedes the payload
                long dueTime;
                if (UtilsBridge.hasTimeInfo(cache)) {
                    // Bytes 2 to 11 hold ten digits of seconds; they are multiplied by 1000 to
                    // compare with currentTimeMillis, and an unparsable value counts as having no
                    // due time.
                    String dueSeconds = new String(UtilsBridge.copyOfRange(cache, 2, 12));
                    try {
                        dueTime = Long.parseLong(dueSeconds) * 1000L;
                    } catch (NumberFormatException ex) {
                        dueTime = -1L;
                    }
                } else {
                    dueTime = -1L;
                }
                if (!(dueTime != -1L && System.currentTimeMillis() > dueTime)) {
                    // Refreshes the file's recorded usage time, then drops the 14-byte header so
                    // only the stored reply remains.
                    CacheDiskUtils.DiskCacheManager.updateModify(cacheManager, file);
                    if (UtilsBridge.hasTimeInfo(cache)) {
                        cache = UtilsBridge.copyOfRange(cache, 14, cache.length);
                    }
                } else {
                    File expired = cacheManager.getFileIfExists(fileKey);
                    long expiredLength = expired == null ? 0L : expired.length();
                    if (expired != null && expired.delete()) {
                        cacheManager.cacheSize.addAndGet(-expiredLength);
                        cacheManager.cacheCount.addAndGet(-1);
                        cacheManager.lastUsageDates.remove(expired);
                    }
                    cache = null;
                }
            }
        }
        if (cache != null) {
            try {
                json = new String(cache, (StringUtils.isSpace("") || !Charset.isSupported("")) ? "UTF-8" : "");
            } catch (UnsupportedEncodingException ex) {
                ex.printStackTrace();
                json = new String(cache);
            }
        }
        // unwrapBody returns an empty string for a null or unparsable body, and Gson gives null
        // for that, which leads to the exception below.
        T result = new Gson().fromJson(unwrapBody(json), responseType);
        if (result == null) {
            // No usable disk copy (missing, unreadable or expired): the callers fetch instead.
            throw new IllegalStateException("no cached copy for " + fileKey);
        }
        return result;
    }

    /**
     * Handles two reply shapes: when data is a string, it holds Base64 text after a 5-character
     * prefix; when it is an array, its JSON text is returned; any other shape or parse failure
     * yields an empty string.
     */
    public final String unwrapBody(String body) {
        try {
            JSONObject object = new JSONObject(body);
            Object result = object.get("data");
            if (result instanceof String) {
                RemoteResponse<String> response = new Gson().fromJson(body, new TypeToken<RemoteResponse<String>>() {}.getType());
                if (!useCache) {
                    // The offset is server_time in seconds, turned to ms, minus the device's
                    // elapsed time: server_time 1000 with elapsedRealtime 400000 gives 600000 ms.
                    // Replies read from disk never update it, because only caching calls read the
                    // disk.
                    ServerClock.Holder.INSTANCE.offset = response.getServer_time() * 1000L - SystemClock.elapsedRealtime();
                }
                String base64 = response.getData();
                // Data of 5 characters or fewer yields an empty string; the decoded bytes are read
                // in the platform default charset.
                if (base64 != null && base64.length() > 4) {
                    base64 = base64.substring(5);
                    byte[] decoded = base64 == null || base64.length() == 0 ? new byte[0] : Base64.decode(base64, Base64.NO_WRAP);
                    return new String(decoded);
                }
                return "";
            } else {
                // A JSONObject or any other value fails this cast and is caught, so the method
                // returns an empty string.
                return ((JSONArray) result).toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * attempts starts at 1, and each exception or empty body retries with attempts + 1, so at most
     * five posts are made before null is returned.
     */
    public final T fetchNetwork(int attempts) {
        if (attempts > 5) {
            return null;
        }
        try {
            String response = AppHelpers.postForm(url, this.params).body().string();
            String body = unwrapBody(response);

            T result = null;
            if (!TextUtils.isEmpty(body)) {
                // A String response type gets the unwrapped text as it is, without Gson.
                result = responseType == String.class ? (T) body : new Gson().fromJson(body, responseType);
                if (useCache) {
                    prefs.encode(cacheKey, System.currentTimeMillis());
                    // The raw reply is stored, not the unwrapped body, so readCache runs
                    // unwrapBody on it again.
                    UtilsBridge.putStringToCacheDisk(cacheKey, response);
                }
            } else {
                result = fetchNetwork(attempts + 1);
            }

            return result;
        } catch (Exception ex) {
        }
        return fetchNetwork(attempts + 1);
    }

    /**
     * Compares whole hours since the epoch and expires when they differ by more than 23: saved at
     * hour 100.9 and checked at hour 124.0 gives 124 - 100 = 24, expired after only 23.1 real
     * hours.
     */
    private static boolean isDataExpired(long savedTime) {
        Date date = new Date(System.currentTimeMillis());
        boolean isExpired = false;
        try {
            long savedHours = (savedTime / 1000L / 60L / 60L);
            long currHours = (date.getTime() / 1000L / 60L / 60L);
            long diff = (currHours - savedHours);
            if (diff > 23L) isExpired = true;
        } catch (Exception ignored) {
        }
        return isExpired;
    }
}
