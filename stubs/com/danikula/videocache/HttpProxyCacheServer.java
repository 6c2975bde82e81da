// Stand-in for the videocache library's caching proxy: serves from its cache directory, else the original URL.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * A video counts as cached when the cache directory holds a file named after the MD5 of its URL.
 */
public class HttpProxyCacheServer {
    private final File mCacheDir;
    private final Map<String, CacheListener> mListeners = new HashMap<>();

    private HttpProxyCacheServer(File cacheDir) {
        mCacheDir = cacheDir;
    }

    public void registerCacheListener(CacheListener listener, String url) {
        mListeners.put(url, listener);
    }

    public void unregisterCacheListener(CacheListener listener) {
        mListeners.values().removeIf(listener::equals);
    }

    public boolean isCached(String url) {
        return cacheFile(url).exists();
    }

    /**
     * Returns a file:// URL for a cached video (telling its listener it is fully available), else
     * the original URL.
     */
    public String getProxyUrl(String url) {
        File file = cacheFile(url);
        // An uncached URL comes back unchanged, unlike the library, which returns a local proxy
        // address and downloads while playing.
        if (!file.exists()) {
            return url;
        }
        CacheListener listener = mListeners.get(url);
        if (listener != null) {
            listener.onCacheAvailable(file, url, 100);
        }
        return Uri.fromFile(file).toString();
    }

    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            return new File(mCacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class Builder {
        private File mCacheDir;

        /**
         * The context is ignored, so no default cache directory is set as the library would set
         * one.
         */
        public Builder(Context context) {
        }

        public Builder cacheDirectory(File cacheDir) {
            mCacheDir = cacheDir;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(mCacheDir);
        }
    }
}
