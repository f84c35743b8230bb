/*
 * Downloads a document into a local cache file, skipping the network when the cache already holds
 * it, and reports progress and outcome through an optional notification, an optional toast, and
 * every DownloadListener in the shared Constants.downloadListener collection. doInBackground
 * resolves a final and a temp cache path and claims the temp path in a process-wide set. It
 * streams the HTTP content into the temp file, fetches attachments, then renames the file to the
 * final path. Failures set error and errorMessage and delete the temp file, and onPostExecute then
 * reports finished or failed to the listeners. All notification updates share mBuilder and use the
 * document id as notification id; the first notification is posted on the main looper, so
 * notificationLoaded gates every later update.
 */
package br.com.welrelia.async;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import br.com.welrelia.R;
import br.com.welrelia.activities.LinkInterceptedActivity;
import br.com.welrelia.firebase.NotificationUtils;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.HtmlDependencyType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.exceptions.ECMException;
import br.com.welrelia.fluiglib.core.exceptions.ExpirationKeyException;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.fluiglib.core.exceptions.StoreException;
import br.com.welrelia.fluiglib.core.exceptions.TenantUnavailableException;
import br.com.welrelia.fluiglib.core.exceptions.TimerException;
import br.com.welrelia.fluiglib.core.exceptions.WorkFlowException;
import br.com.welrelia.listener.DownloadListener;
import br.com.welrelia.utils.Constants;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.DocumentDto;
import br.com.welrelia.ws.service.CallRelease;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

@SuppressWarnings("deprecation")
public class DocumentDownloadAsyncTask extends AsyncTask<Object, Object, Object> {

    HttpResponse response;

    private Context context;

    private ServerInformation serverInformation;

    /**
     * When false, notificationManager is null and mBuilder stays null; every notification path
     * checks this flag before touching either.
     */
    private Boolean showNotification = true;

    private DocumentDto documentDto;

    /**
     * Becomes true only after the main-looper runnable in createNotification has posted the first
     * notification; progress, error, success and cancel updates are dropped until then.
     */
    private Boolean notificationLoaded = false;

    private final HttpClient httpclient = new DefaultHttpClient();

    final HttpParams params = httpclient.getParams();

    private final NotificationManager notificationManager;

    private boolean error = false;

    private String errorMessage = "";

    private NotificationCompat.Builder mBuilder;

    /**
     * Starts at -1 so the first computed value always differs and triggers an update;
     * updateProgressSizeDownloaded stores a byte count here rather than a percentage.
     */
    private int lastPercentage = -1;

    private String pathToCache = null;

    private String pathToCacheTemp = null;

    private String description = "";

    /**
     * updateProgressPercent divides the downloaded bytes by 1024 twice before comparing with this
     * value, so it is treated as megabytes; zero or less switches progress to the downloaded-byte
     * text.
     */
    private Float documentSize = 0f;

    private final boolean isDownloaded = false;

    private boolean showProgress = true;

    private boolean showToastError = true;

    /**
     * Bound to the main looper so the toast and first notification in createNotification run on
     * the UI thread even though doInBackground calls it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set when another task in this process is already downloading the same temp file; this task
     * then skips every result and cancel callback.
     */
    private boolean isOtherThreadRunning = false;

    /**
     * Static, so all instances in the process share it; Set.add returns false when the path is
     * already claimed, which is how a second task for the same temp file is detected.
     */
    private static final Set<String> runningTempPaths = Collections.synchronizedSet(new HashSet<String>());

    /**
     * The Boolean flags are unboxed, so passing null for showNotification throws a
     * NullPointerException at the check below. A listener added here joins a shared collection, so
     * it also hears progress and results from every other task that iterates
     * Constants.downloadListener.
     */
    public DocumentDownloadAsyncTask(Context context, ServerInformation serverInformation, DocumentDto documentDto, DownloadListener downloadListener, Boolean showProgress, Boolean showNotification, Boolean showToastError) {
        super();

        this.context = context;
        this.serverInformation = serverInformation;
        this.documentDto = documentDto;
        this.description = documentDto.getDocumentDescription();
        this.documentSize = documentDto.getPhisicalFileSize();
        this.showProgress = showProgress;
        this.showNotification = showNotification;
        this.showToastError = showToastError;

        if (showNotification) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(context);
        } else {
            notificationManager = null;
        }

        if (downloadListener != null) {
            Constants.downloadListener.add(downloadListener);
        }
    }

    private void createNotification() {

        Runnable r = new Runnable() {

            @Override
            public void run() {
                try {

                    String downloading = context.getString(R.string.downloading) + ": " + description;
                    Toast.makeText(context.getApplicationContext(), downloading, Toast.LENGTH_SHORT).show();

                    mBuilder.setSmallIcon(R.mipmap.application_icon_round).setWhen(System.currentTimeMillis());
                    mBuilder.setContentTitle(context.getString(R.string.downloading));
                    mBuilder.setContentText(context.getString(R.string.downloading) + ": " + description);
                    mBuilder.setTicker(context.getString(R.string.downloading) + ": " + description);
                    mBuilder.setAutoCancel(true);
                    // Starts a determinate bar with maximum 100 at 0, which updateProgressPercent
                    // later advances.
                    mBuilder.setProgress(Integer.valueOf(100), Integer.valueOf(0), false);

                    Intent intent = new Intent();
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(pendingIntent);

                    Notification notification = mBuilder.build();
                    notification = NotificationUtils.applyNotificationChannel(context, notification);

                    // The document id is the notification id, so each later notify for this
                    // document replaces this one instead of adding another.
                    notificationManager.notify(documentDto.getDocumentId().intValue(), notification);

                    notificationLoaded = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        mHandler.post(r);
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {

            // Read before the download; it later decides whether attachments are fetched with the
            // ATTACHMENT or NONE dependency type.
            boolean isDocSupportAttachments = Utils.isDocumentTypeSupportAttachments(serverInformation, documentDto);

            // Baixa o documento base
            Boolean isDocumentInCacheNotLogged = CallRelease.isDocInCache(context, serverInformation, String.valueOf(documentDto.getDocumentId()), String.valueOf(documentDto.getVersion()), documentDto.getPhisicalFile(), String.valueOf(documentDto.getCrc()), documentDto.getFileURL(), HtmlDependencyType.NONE);

            // The final path, also the result when the document is already in the cache.
            pathToCache = CallRelease.getPathDocumentCache(context, serverInformation, String.valueOf(documentDto.getDocumentId()), String.valueOf(documentDto.getVersion()), documentDto.getPhisicalFile(), false, String.valueOf(documentDto.getCrc()), documentDto.getFileURL(), HtmlDependencyType.NONE);

            // When the document is already cached, nothing is downloaded and the method returns
            // pathToCache with error still false.
            if (!isDownloaded && !isDocumentInCacheNotLogged) {

                // The true argument requests the temp variant of the cache path; the file is
                // written here first.
                pathToCacheTemp = CallRelease.getPathDocumentCache(context, serverInformation, String.valueOf(documentDto.getDocumentId()), String.valueOf(documentDto.getVersion()), documentDto.getPhisicalFile(), true, String.valueOf(documentDto.getCrc()), documentDto.getFileURL(), HtmlDependencyType.NONE);

                // The temp path is claimed by one task at a time; the temp file is renamed to the
                // final path only after the data and attachments are written.
                if (runningTempPaths.add(pathToCacheTemp)) {

                    if (showNotification) {
                        createNotification();
                    }

                    InputStream is = Utils.getHttpResponseFromDownloadDocument(context, serverInformation, documentDto.getDocumentId(), documentDto.getVersion(), documentDto.getPhisicalFile(), documentDto.getCrc(), documentDto.getFileURL(), HtmlDependencyType.NONE).getContent();
                    byte[] buffer = new byte[8192];
                    int bufferLength = 0;
                    FileOutputStream fileOutputStream = new FileOutputStream(pathToCacheTemp);
                    long total = 0;
                    // queue starts at 1 and is incremented after every read, so the first progress
                    // report comes on the 10th read; after each reset to 1 and increment to 2,
                    // reports follow on every 9th read (19, 28, ...).
                    int queue = 1;
                    // Reads of up to 8192 bytes; the loop ends when read returns 0 or -1.
                    while ((bufferLength = is.read(buffer)) > 0) {
                        fileOutputStream.write(buffer, 0, bufferLength);
                        total += bufferLength;

                        if (showProgress) {
                            if (queue == 10) {

                                if (documentSize > 0) {
                                    // The 100 ms pause runs only before percentage updates, so it
                                    // slows downloads of known size.
                                    Thread.sleep(100);
                                    updateProgressPercent(total, documentSize);
                                } else {
                                    updateProgressSizeDownloaded(total);
                                }
                                queue = 1;
                            }
                            queue++;
                        }
                    }

                    if (showProgress) {
                        if (documentSize > 0) {
                            // With a known size, listeners are told 100 directly, since periodic
                            // reports may stop short of it.
                            for (DownloadListener downloadListener : Constants.downloadListener) {
                                downloadListener.updateProgress(documentDto.getDocumentId(), 100);
                            }
                        } else {
                            // -1 is the value updateProgressSizeDownloaded skips, so this call
                            // changes nothing shown.
                            updateProgressSizeDownloaded(-1);
                        }
                    }

                    fileOutputStream.close();

                    HtmlDependencyType htmlDependencyType = HtmlDependencyType.NONE;
                    if (isDocSupportAttachments) {
                        htmlDependencyType = HtmlDependencyType.ATTACHMENT;
                    }

                    // Attachments are fetched before the rename, so the final path appears only
                    // once they are done.
                    Utils.getDocumentAttachments(context, serverInformation, documentDto, MethodType.CACHE_NO, htmlDependencyType);

                    File file = new File(pathToCacheTemp);
                    file.renameTo(new File(pathToCache));

                } else {
                    // Another task holds this temp path: this task writes nothing, returns
                    // pathToCache, and skips its result and cancel callbacks.
                    isOtherThreadRunning = true;
                }
            }

        } catch (StoreException e) {
            error = true;
            errorMessage = e.getMessage();
            e.printStackTrace();
            deletePaths();
        } catch (TimerException e) {
            error = true;
            errorMessage = context.getString(R.string.errortimermessage);
            e.printStackTrace();
            deletePaths();
        } catch (ExpirationKeyException e) {
            error = true;
            errorMessage = context.getString(R.string.errortokenexpiredtitle);
            e.printStackTrace();
            deletePaths();
        } catch (TenantUnavailableException e) {
            error = true;
            errorMessage = e.getMessage();
            e.printStackTrace();
            deletePaths();
        } catch (ProjectException e) {
            error = true;
            errorMessage = e.getMessage();
            e.printStackTrace();
            deletePaths();
        } catch (ECMException e) {
            error = true;
            errorMessage = e.getMessage();
            e.printStackTrace();
            deletePaths();
        } catch (WorkFlowException e) {
            error = true;
            errorMessage = e.getMessage();
            e.printStackTrace();
            deletePaths();
        } catch (Exception e) {
            error = true;
            // With a null message and a cause message "timeout", the result is the unexpectedError
            // string followed by ": timeout"; with both null it is that string alone.
            errorMessage = context.getString(R.string.unexpectedError) + ((e.getMessage() != null) ? ": " + e.getMessage() : (e.getCause() != null) ? ": " + e.getCause().getMessage() : "");
            e.printStackTrace();
            deletePaths();
        } catch (Throwable e) {
            error = true;
            errorMessage = e.getMessage();
            e.printStackTrace();
            deletePaths();
        } finally {
            // Only the task that claimed the path releases it, so a task that found it busy leaves
            // the owner's claim in place.
            if (pathToCacheTemp != null && !isOtherThreadRunning) {
                runningTempPaths.remove(pathToCacheTemp);
            }
        }

        // The result is pathToCache on success, on a cache hit and for a skipped task; on error it
        // is Boolean true. onPostExecute reads the fields rather than this value.
        if (isOtherThreadRunning || !error) {
            return pathToCache;
        }

        // The error notification is built here instead of in onPostExecute; it is posted only if
        // the first notification was posted.
        if (showNotification && notificationLoaded) {
            mBuilder.setContentTitle(context.getString(R.string.downloadError));
            mBuilder.setContentText(context.getString(R.string.downloadError) + ' ' + description);
            mBuilder.setTicker(context.getString(R.string.downloadError) + ' ' + description);
            mBuilder.setAutoCancel(true);
            // Zero maximum and progress removes the progress bar.
            mBuilder.setProgress(0, 0, false);
            Intent intent = new Intent();
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentIntent(pendingIntent);

            Notification notification = mBuilder.build();
            notification = NotificationUtils.applyNotificationChannel(context, notification);

            notificationManager.notify(documentDto.getDocumentId().intValue(), notification);
        }
        return error;
    }

    private void deletePaths() {
        // Removes a partly written temp file so the next attempt starts from an empty file.
        if (pathToCacheTemp != null && pathToCacheTemp != "") {
            File file = new File(pathToCacheTemp);
            if (file.exists()) {
                file.delete();
            }

        }
    }

    @Override
    protected void onPostExecute(Object result) {

        // A skipped task reports nothing, but listeners it registered still hear the outcome from
        // the owning task through the shared collection.
        if (!isOtherThreadRunning) {

            if (!isError()) {

                if (showNotification && notificationLoaded) {
                    mBuilder.setContentTitle(context.getString(R.string.downloadSuccess));
                    mBuilder.setContentText(description);
                    mBuilder.setTicker(context.getString(R.string.downloadSuccess));
                    mBuilder.setAutoCancel(true);
                    mBuilder.setProgress(Integer.valueOf(100), Integer.valueOf(100), false);

                    Intent intent = new Intent(context.getApplicationContext(), LinkInterceptedActivity.class);
                    intent.putExtra("OPEN_DOCUMENTS_WITHOUT_FOLDER", true);
                    intent.putExtra("DOCUMENT_PATH", pathToCache);
                    // Using the document id as request code keeps the pending intents of different
                    // documents distinct, so one success notification does not overwrite another's
                    // target path.
                    PendingIntent pendingIntent = PendingIntent.getActivity(context, documentDto.getDocumentId().intValue(), intent, PendingIntent.FLAG_IMMUTABLE);
                    mBuilder.setContentIntent(pendingIntent);

                    Notification notification = mBuilder.build();
                    notification = NotificationUtils.applyNotificationChannel(context, notification);

                    notificationManager.notify(documentDto.getDocumentId().intValue(), notification);
                }

                // Listeners are also told about cache hits, where no notification was shown.
                for (DownloadListener downloadListener : Constants.downloadListener) {
                    downloadListener.onDownloadFinished(documentDto, getPathToCache());
                }

            } else {
                if (showToastError) {
                    // The toast has an empty title and shows the stored error message.
                    Utils.alertToast("", getErrorMessage(), this.context);
                }
                for (DownloadListener downloadListener : Constants.downloadListener) {
                    downloadListener.onDownloadFailed(documentDto.getDocumentId());
                }
            }
        }
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onCancelled(Object result) {

        if (!isOtherThreadRunning) {

            if (showNotification && notificationLoaded) {
                mBuilder.setContentTitle(context.getString(R.string.downloadCancelled));
                mBuilder.setContentText(context.getString(R.string.downloadCancelled));
                mBuilder.setTicker(context.getString(R.string.downloadCancelled));
                mBuilder.setAutoCancel(true);
                mBuilder.setProgress(Integer.valueOf(0), Integer.valueOf(0), false);
                Notification notification = mBuilder.build();
                notification = NotificationUtils.applyNotificationChannel(context, notification);

                notificationManager.notify(documentDto.getDocumentId().intValue(), notification);
            }

            // On cancel the final cache path is deleted, not the temp path; a partly written temp
            // file stays behind and is overwritten by the next download.
            if (pathToCache != null) {
                File file = new File(pathToCache);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Shows the downloaded byte count as text under an indeterminate bar; -1 is skipped. The int
     * cast keeps only the low 32 bits for counts past 2 GiB.
     */
    private void updateProgressSizeDownloaded(long progress) {

        if (showNotification && progress != -1) {
            int percentual = (int) progress;
            if (progress != lastPercentage) {
                this.lastPercentage = percentual;
                if (notificationLoaded) {
                    mBuilder.setContentText(context.getString(R.string.downloadedSize) + " " + lastPercentage);
                    mBuilder.setAutoCancel(true);
                    mBuilder.setProgress(Integer.valueOf(0), Integer.valueOf(0), true);
                    Notification notification = mBuilder.build();
                    notification = NotificationUtils.applyNotificationChannel(context, notification);
                    notificationManager.notify(documentDto.getDocumentId().intValue(), notification);
                }
            }
        }
    }

    /**
     * Example: 5,242,880 bytes become 5.0 MB; with totalBytes 10.0 the result is 50 percent. The
     * notification changes only when the value differs from lastPercentage, but listeners receive
     * it on every call.
     */
    private void updateProgressPercent(long progress, double totalBytes) {

        double d = Double.valueOf(progress);
        d = d / 1024 / 1024;

        int percentual = (int) (d / totalBytes * 100);
        if (showNotification && percentual != lastPercentage) {
            this.lastPercentage = percentual;
            if (notificationLoaded) {
                mBuilder.setProgress(Integer.valueOf(100), Integer.valueOf(percentual), false);
                mBuilder.setAutoCancel(true);
                // When 100 is reached, the content text switches to the success message with the
                // description.
                if (percentual == 100) {
                    mBuilder.setContentText(context.getString(R.string.downloadSuccess) + ": " + description);
                }
                Notification notification = mBuilder.build();
                notification = NotificationUtils.applyNotificationChannel(context, notification);
                notificationManager.notify(documentDto.getDocumentId().intValue(), notification);
            }
        }

        for (DownloadListener downloadListener : Constants.downloadListener) {
            downloadListener.updateProgress(documentDto.getDocumentId(), percentual);
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getPathToCache() {
        return pathToCache;
    }

    public boolean isError() {

        return error;
    }

}
