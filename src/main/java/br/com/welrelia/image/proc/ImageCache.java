package br.com.welrelia.image.proc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.LruCache;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Two levels of already scaled images: a memory cache, kept across configuration changes by a
 * retained fragment, and a folder of the app's cache directory named by the params.
 */
public class ImageCache {

    /**
     * In KB, the unit sizeOf counts in; 5 * 1024 KB is 5 MB.
     */
    private static final int DEFAULT_MEM_CACHE_SIZE = 5 * 1024; // KB
    /**
     * In bytes (10 MB), and enforced only when flush runs.
     */
    private static final long DISK_CACHE_SIZE = 10 * 1024 * 1024;
    private static final String TAG = "ImageCache:";

    private final LruCache<String, BitmapDrawable> memoryCache;
    private final File diskCacheDir;
    private boolean diskOpen;

    public static class ImageCacheParams {
        final String uniqueName;
        final File diskCacheDir;
        int memCacheSize = DEFAULT_MEM_CACHE_SIZE;

        public ImageCacheParams(Context context, String diskCacheDirectoryName) {
            uniqueName = diskCacheDirectoryName;
            diskCacheDir = new File(context.getCacheDir(), diskCacheDirectoryName);
        }

        /** The memory cache gets this share (0.01 to 0.8) of the heap the app may use. */
        public void setMemCacheSizePercent(float percent) {
            if (percent < 0.01f || percent > 0.8f) {
                throw new IllegalArgumentException("setMemCacheSizePercent - percent must be between 0.01 and 0.8 (inclusive)");
            }
            // E.g. 0.25 of a 64 MB heap: 0.25 * 67108864 / 1024 = 16384 KB.
            memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
        }
    }

    private ImageCache(ImageCacheParams params) {
        memoryCache = new LruCache<String, BitmapDrawable>(params.memCacheSize) {
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // Counted in KB to match the budget; a bitmap under 1 KB counts as 1, so no entry
                // costs nothing.
                int size = value.getBitmap().getByteCount() / 1024;
                return size == 0 ? 1 : size;
            }
        };
        diskCacheDir = params.diskCacheDir;
    }

    /** The cache kept for these params in the fragment manager, or a new one kept there. */
    static ImageCache getInstance(FragmentManager fragmentManager, ImageCacheParams params) {
        String tag = TAG + params.uniqueName;
        RetainFragment retainFragment = (RetainFragment) fragmentManager.findFragmentByTag(tag);
        if (retainFragment == null) {
            retainFragment = new RetainFragment();
            // This add is allowed after state is saved, but may then be lost if the activity is
            // restored.
            fragmentManager.beginTransaction().add(retainFragment, tag).commitAllowingStateLoss();
        }
        // a fragment restored after the process died comes back without its cache
        if (retainFragment.cache == null) retainFragment.cache = new ImageCache(params);
        // Asking for the cache reopens the disk level that close turned off.
        retainFragment.cache.diskOpen = true;
        return retainFragment.cache;
    }

    void addBitmapToCache(String key, BitmapDrawable value) {
        memoryCache.put(key, value);
        File file = diskFile(key);
        // A key's disk file is never rewritten, and nothing is written while the disk level is
        // closed.
        if (file == null || file.exists()) return;
        try {
            diskCacheDir.mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG keeps transparency; opaque images go to JPEG at quality 80, which PNG
                // ignores.
                value.getBitmap().compress(value.getBitmap().hasAlpha() ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 80, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Removes a partly written file so a later read does not decode a broken image.
            file.delete();
        }
    }

    BitmapDrawable getBitmapFromMemCache(String key) {
        return memoryCache.get(key);
    }

    Bitmap getBitmapFromDiskCache(String key) {
        File file = diskFile(key);
        // decodeFile gives null for an undecodable file, which callers treat as a miss.
        return file != null && file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
    }

    void clearCache() {
        memoryCache.evictAll();
        File[] files = diskCacheDir.listFiles();
        if (files != null) {
            for (File file : files) file.delete();
        }
    }

    /** Files are written as they come, so flushing only trims the folder to its size, oldest first. */
    void flush() {
        File[] files = diskCacheDir.listFiles();
        if (files == null) return;
        // Least recently modified first, so those are removed first.
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long total = 0;
        for (File file : files) total += file.length();
        // E.g. files of 6, 5 and 4 MB (15 MB): only the oldest 6 MB goes, leaving 9 MB under the
        // 10 MB limit.
        for (int i = 0; total > DISK_CACHE_SIZE && i < files.length; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    /** Trims and stops using the disk level until the cache is asked for again. */
    void close() {
        flush();
        diskOpen = false;
    }

    private File diskFile(String key) {
        // While the disk level is closed, null makes every disk read and write skip.
        if (!diskOpen) return null;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // The MD5 in hex gives a file name usable for any key; dropped leading zeros still
            // leave one name per digest.
            return new File(diskCacheDir, new BigInteger(1, digest).toString(16));
        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so this is not expected to run.
            return new File(diskCacheDir, String.valueOf(key.hashCode()));
        }
    }

    /** Keeps a cache while its activity is recreated. */
    public static class RetainFragment extends Fragment {
        ImageCache cache;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Survives activity recreation, so the memory cache and its bitmaps outlive a
            // rotation.
            setRetainInstance(true);
        }
    }
}
