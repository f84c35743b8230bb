/*
 * Deletes the locally cached files of the user's favorite documents on a background thread.
 * doInBackground fetches the favorites list with caching off, then for each document asks
 * CallRelease.getPathDocumentCache for two paths, one with the boolean flag false and one with it
 * true, and deletes whichever of those files exist. A failure on one document is logged and the
 * loop moves on. A failure while fetching the list sets the error flag and a message chosen by
 * exception type, then deletes the last recorded temporary file. Callers read isError,
 * getErrorMessage and getPathToCache once the task has finished.
 */
package br.com.welrelia.async;

import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import br.com.welrelia.R;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.HtmlDependencyType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.exceptions.ECMException;
import br.com.welrelia.fluiglib.core.exceptions.ExpirationKeyException;
import br.com.welrelia.fluiglib.core.exceptions.ProjectException;
import br.com.welrelia.fluiglib.core.exceptions.StoreException;
import br.com.welrelia.fluiglib.core.exceptions.TenantUnavailableException;
import br.com.welrelia.fluiglib.core.exceptions.TimerException;
import br.com.welrelia.ws.object.DocumentDto;
import br.com.welrelia.ws.service.CallRelease;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public class DocumentsFavoritesDeleteAsyncTask extends AsyncTask<Object, Object, Object> {

    private Boolean downloaded = false;

    HttpResponse response;
    private final HttpClient httpclient = new DefaultHttpClient();
    final HttpParams params = httpclient.getParams();
    private final NotificationManager notificationManager;
    private final ServerInformation serverInformation;
    private boolean error = false;
    private String errorMessage = "";
    /**
     * Both path fields are overwritten for every document, so after the loop they hold the last
     * document's paths; deletePaths and getPathToCache rely on this.
     */
    private String pathToCache = null;
    private String pathToCacheTemp = null;
    private final android.os.Handler mHandler = new android.os.Handler(Looper.getMainLooper());
    private final Context context;
    private final NotificationCompat.Builder mBuilder;

    public DocumentsFavoritesDeleteAsyncTask(Context context, ServerInformation serverInformation) {
        this.context = context;
        this.serverInformation = serverInformation;
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.mBuilder = new NotificationCompat.Builder(this.context);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Caso ocorra algum erro no doInBackground deletaremos o arquivo possivelmente baixado
        try {
            // On a new instance pathToCacheTemp is still null, so this call finds nothing to
            // delete.
            deletePaths();

            // The result is cast to ArrayList; a null or empty list skips the loop, and the method
            // then returns null.
            ArrayList<DocumentDto> arrayList = (ArrayList) CallRelease.findFavoritesDocumentsOnDemand(
                    this.context,
                    serverInformation,
                    MethodType.CACHE_NO,
                    0,
                    0
            );

            if (arrayList != null && arrayList.size() > 0) {
                for (DocumentDto doc : arrayList) {
                    // Each document has its own try block, so a failure on one (for example, a bad
                    // path) is only logged and the rest are still deleted.
                    try {
                        Integer documentId = doc.getDocumentId();
                        Integer version = doc.getVersion();
                        String phisicalFile = doc.getPhisicalFile();
                        Long crc = doc.getCrc();

                        String fileURL = "";
                        // A file URL is looked up through getDocument (CACHE_TIME) only when the
                        // server requires it; otherwise an empty string goes into the path
                        // computation.
                        if (CallRelease.isForceDownloadDocumentObject(this.serverInformation)) {
                            fileURL = CallRelease.getDocument(context, this.serverInformation, MethodType.CACHE_TIME, documentId, version).getFileURL();
                        }

                        HtmlDependencyType htmlDependencyType = HtmlDependencyType.NONE;

                        // The two calls pass the same arguments except the boolean flag, so they
                        // give the two cache locations for the same document, version and crc.
                        this.pathToCache = CallRelease.getPathDocumentCache(this.context, this.serverInformation, String.valueOf(documentId), String.valueOf(version), phisicalFile, false, String.valueOf(crc), fileURL, htmlDependencyType);
                        this.pathToCacheTemp = CallRelease.getPathDocumentCache(this.context, this.serverInformation, String.valueOf(documentId), String.valueOf(version), phisicalFile, true, String.valueOf(crc), fileURL, htmlDependencyType);

                        final File fileCache = new File(pathToCache);
                        final File fileCacheTemp = new File(pathToCacheTemp);

                        // Each file is checked before it is deleted, so a document with no local
                        // copy is skipped quietly; the result of delete is not checked.
                        if (fileCache.exists()) {
                            fileCache.delete();
                        }

                        if (fileCacheTemp.exists()) {
                            fileCacheTemp.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (StoreException e) {
            // Catch clauses are tried in order, so each specific exception type keeps its own
            // message, and only other types reach the generic clauses below.
            this.error = true;
            this.errorMessage = e.getMessage();
            e.printStackTrace();
            deletePaths();
        } catch (TimerException e) {
            this.error = true;
            // Timer and expired-key failures show localized strings in place of the exception
            // text.
            this.errorMessage = context.getString(R.string.errortimermessage);
            e.printStackTrace();
            deletePaths();
        } catch (ExpirationKeyException e) {
            this.error = true;
            this.errorMessage = context.getString(R.string.errortokenexpiredtitle);
            e.printStackTrace();
            deletePaths();
        } catch (TenantUnavailableException e) {
            this.error = true;
            this.errorMessage = e.getMessage();
            e.printStackTrace();
            deletePaths();
        } catch (ProjectException e) {
            this.error = true;
            this.errorMessage = e.getMessage();
            e.printStackTrace();
            deletePaths();
        } catch (ECMException e) {
            this.error = true;
            this.errorMessage = e.getMessage();
            e.printStackTrace();
            deletePaths();
        } catch (Exception e) {
            this.error = true;
            // The generic Exception case adds the localized "unexpected error" prefix before the
            // exception's message.
            this.errorMessage = context.getString(R.string.unexpectedError) + ": " + e.getMessage();
            e.printStackTrace();
            deletePaths();
        } catch (Throwable e) {
            // Throwable also catches Errors, so the task still records an error and deletes the
            // temp file instead of crashing the worker thread.
            this.error = true;
            this.errorMessage = e.getMessage();
            e.printStackTrace();
            deletePaths();
        }

        // Returns the final cache path of the last document that reached the path step, or null if
        // none did.
        return this.pathToCache;
    }

    @Override
    protected void onCancelled(Object result) {
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        super.onProgressUpdate(progress);
    }


    /**
     * Deletes only the most recently recorded temporary file; a null path is skipped.
     */
    private void deletePaths() {
        if (this.pathToCacheTemp != null && this.pathToCacheTemp != "") {
            File file = new File(this.pathToCacheTemp);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * Read this and the other getters only after doInBackground has finished, because the worker
     * thread writes these fields.
     */
    public String getErrorMessage() {
        return this.errorMessage;
    }

    public String getPathToCache() {
        return this.pathToCache;
    }

    public boolean isError() {
        return this.error;
    }
}
