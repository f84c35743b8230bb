/*
 * Callbacks reporting a document download's progress by document id, then either the finished
 * document with its file name or a failure for that id.
 */
package br.com.welrelia.listener;

import br.com.welrelia.ws.object.DocumentDto;

public interface DownloadListener {

    void updateProgress(Integer idDocument, int progress);
    void onDownloadFinished(DocumentDto document, String fileName);
    void onDownloadFailed(Integer idDocument);
}
