/*
 * Loads images into ImageViews with a two-level lookup. loadImage checks the memory cache on the
 * calling thread; on a miss it puts an AsyncDrawable holding a new BitmapWorkerTask into the view.
 * That task runs on the shared pool: it tries the disk cache, then processBitmap, stores the
 * result in both cache levels and posts it back. The view's drawable is the only link from a view
 * to its task, so a later call for the same view finds and cancels stale work. Every running task
 * of a fetcher reads its pauseWork and exitTasksEarly flags. addImageCache must come before
 * loading, or both cache levels are skipped.
 */
package br.com.welrelia.image.proc;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;

import br.com.welrelia.enums.ImageAsyncType;
import br.com.welrelia.fluiglib.core.utils.Functions;
import br.com.welrelia.ws.service.CallRelease;

/**
 * Loads the social images into ImageViews off the main thread, scaled to the fetcher's size:
 * from the memory cache, else its disk cache, else the app's stored copy or the server (through
 * CallRelease). A view reused for another key cancels the work started for the old one.
 */
public class ImageFetcher {

    private final Resources resources;
    private final int imageWidth;
    private final int imageHeight;
    private ImageCache imageCache;
    private volatile boolean exitTasksEarly;
    private boolean pauseWork;
    private final Object pauseWorkLock = new Object();

    public ImageFetcher(Context context, int imageSize) {
        this(context, imageSize, imageSize);
    }

    public ImageFetcher(Context context, int imageWidth, int imageHeight) {
        this.resources = context.getResources();
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public void addImageCache(FragmentManager fragmentManager, ImageCache.ImageCacheParams cacheParams) {
        imageCache = ImageCache.getInstance(fragmentManager, cacheParams);
    }

    /**
     * The key names the image for its type: "alias&id&lastUpdate" for a user's picture
     * (PROFILE_GENERAL, COMMENT_GENERAL, CONTACTS_GENERAL), "documentId&version" for a post's
     * thumbnail (POST_GENERAL, VIDEO_GENERAL), the image's URL for VIDEO and ARTICLE.
     */
    public void loadImage(Context context, ImageView imageView, ImageAsyncType type, String key) {
        if (key == null) return;
        // Type and target size are part of the key, so fetchers of different sizes keep separate
        // entries; e.g. PROFILE_GENERAL with "user1&7&123" at 100x100 gives
        // "PROFILE_GENERAL:user1&7&123:100x100".
        String cacheKey = type.name() + ":" + key + ":" + imageWidth + "x" + imageHeight;
        BitmapDrawable cached = imageCache != null ? imageCache.getBitmapFromMemCache(cacheKey) : null;
        if (cached != null) {
            // A null key never matches a task's key, so a memory hit cancels any load still
            // pending for this view and stops work on an image the view no longer shows.
            cancelWork(imageView, null);
            imageView.setImageDrawable(cached);
        } else if (cancelWork(imageView, cacheKey)) {
            BitmapWorkerTask task = new BitmapWorkerTask(context.getApplicationContext(), imageView, type, key, cacheKey);
            // The placeholder is set before execute so that the task, when it runs
            // getAttachedImageView, finds itself in the view.
            imageView.setImageDrawable(new AsyncDrawable(task));
            task.execute();
        }
    }

    /** While set (the fragment is pausing), work in progress ends without touching the views. */
    public void setExitTasksEarly(boolean exitTasksEarly) {
        this.exitTasksEarly = exitTasksEarly;
        // Clearing pause wakes every waiting task so it can see exitTasksEarly and end.
        setPauseWork(false);
    }

    /** While set (a list is flung), new work waits before it loads. */
    public void setPauseWork(boolean pauseWork) {
        synchronized (pauseWorkLock) {
            this.pauseWork = pauseWork;
            // Waiting tasks recheck pauseWork under this same lock, so a wake-up is never lost
            // between their check and their wait.
            if (!pauseWork) pauseWorkLock.notifyAll();
        }
    }

    public void clearCache() {
        if (imageCache != null) imageCache.clearCache();
    }

    public void flushCache() {
        if (imageCache != null) imageCache.flush();
    }

    public void closeCache() {
        if (imageCache != null) imageCache.close();
    }

    /** Cancels the view's work for another key; false when the same key is already loading. */
    private static boolean cancelWork(ImageView imageView, String cacheKey) {
        BitmapWorkerTask task = getBitmapWorkerTask(imageView);
        if (task != null) {
            // Task keys are never null, so a null cacheKey always leads to a cancel.
            if (task.cacheKey.equals(cacheKey)) return false;
            task.cancel(true);
        }
        return true;
    }

    private static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        Drawable drawable = imageView != null ? imageView.getDrawable() : null;
        return drawable instanceof AsyncDrawable ? ((AsyncDrawable) drawable).taskReference.get() : null;
    }

    private Bitmap processBitmap(Context context, ImageAsyncType type, String key) throws Exception {
        // A limit of -1 keeps trailing empty fields, so "user1&7&" still splits into three parts.
        // A key with too few parts for its type throws an out-of-bounds exception, which
        // doInBackground logs and turns into no image.
        String[] args = key.split("&", -1);
        FileInputStream in;
        switch (type) {
            case PROFILE_GENERAL:
            case COMMENT_GENERAL:
            case CONTACTS_GENERAL:
                in = CallRelease.getUserThumbInCache(context, args[0], args[1], args[2]);
                if (in == null) in = CallRelease.getUserThumbStream(context, args[0], args[1], args[2]);
                break;
            case POST_GENERAL:
            case VIDEO_GENERAL:
                in = CallRelease.getCroppedThumbImageInCache(context, args[0], args[1]);
                if (in == null) in = CallRelease.getImageThumbStream(context, args[0], args[1]);
                break;
            case VIDEO:
                in = CallRelease.getCroppedVideoInCachePath(context, key);
                if (in == null) in = CallRelease.getImageVideoStream(context, key);
                break;
            case ARTICLE:
                in = CallRelease.getImagePageInCachePath(context, key);
                if (in == null) in = CallRelease.getImagePageStream(context, key);
                break;
            default:
                // Other types produce no image.
                return null;
        }
        if (in == null) return null;
        try {
            FileDescriptor fd = in.getFD();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into options, so the sample size is chosen
            // from the real size before any pixels are allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fd, null, options);
            options.inSampleSize = Functions.calculateInSampleSize(options, imageWidth, imageHeight);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFileDescriptor(fd, null, options);
        } finally {
            // The stream is closed whether decoding succeeds or throws.
            in.close();
        }
    }

    private class BitmapWorkerTask extends AsyncTask<Void, Void, BitmapDrawable> {
        private final Context context;
        private final WeakReference<ImageView> imageViewReference;
        private final ImageAsyncType type;
        private final String key;
        private final String cacheKey;

        BitmapWorkerTask(Context context, ImageView imageView, ImageAsyncType type, String key, String cacheKey) {
            this.context = context;
            this.imageViewReference = new WeakReference<>(imageView);
            this.type = type;
            this.key = key;
            this.cacheKey = cacheKey;
        }

        @Override
        protected BitmapDrawable doInBackground(Void... nothing) {
            try {
                // cancel(true) interrupts the pool thread, which breaks this wait with
                // InterruptedException. A cancel that arrives while the task is not waiting is
                // caught by the isCancelled check in the loop.
                synchronized (pauseWorkLock) {
                    while (pauseWork && !isCancelled()) pauseWorkLock.wait();
                }
                // These checks run after any pause, so a cancelled task, a pausing fragment or a
                // view reused for another key skip the disk and network work.
                if (isCancelled() || exitTasksEarly || getAttachedImageView() == null) return null;
                Bitmap bitmap = imageCache != null ? imageCache.getBitmapFromDiskCache(cacheKey) : null;
                if (bitmap == null) bitmap = processBitmap(context, type, key);
                if (bitmap == null) return null;
                BitmapDrawable drawable = new BitmapDrawable(resources, bitmap);
                // The image goes into both levels. The disk level writes the file only if it does
                // not exist yet.
                if (imageCache != null) imageCache.addBitmapToCache(cacheKey, drawable);
                return drawable;
            } catch (InterruptedException e) {
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(BitmapDrawable drawable) {
            ImageView imageView = getAttachedImageView();
            // The view is checked again on the main thread, because it may have been given another
            // task while this one ran.
            if (drawable != null && imageView != null && !exitTasksEarly) imageView.setImageDrawable(drawable);
        }

        /** The view, while it still waits for this task. */
        private ImageView getAttachedImageView() {
            ImageView imageView = imageViewReference.get();
            // This is an identity check: a view that now holds another task, or a cached image, no
            // longer points back to this task.
            return getBitmapWorkerTask(imageView) == this ? imageView : null;
        }
    }

    /** Stands in the view while its image loads, and remembers the work that loads it. */
    private static class AsyncDrawable extends ColorDrawable {
        /**
         * The reference is weak, so a placeholder left in a view does not keep a finished task
         * alive. A cleared reference reads as no pending work.
         */
        final WeakReference<BitmapWorkerTask> taskReference;

        AsyncDrawable(BitmapWorkerTask task) {
            super(Color.TRANSPARENT);
            taskReference = new WeakReference<>(task);
        }
    }
}
