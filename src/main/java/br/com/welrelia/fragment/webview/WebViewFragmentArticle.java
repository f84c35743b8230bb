/*
 * Shows a document as a page in the WebView. The document comes from the launching intent. When
 * the server forces it, or when no DocumentDto was passed, background task 86 fetches the
 * document's active record. The fragment then either reuses a cached copy or starts a download.
 * Finally it runs task 0, whose end handler loads the local file URL. The single documentDto field
 * is replaced by the fetch and read by every later step.
 */
package br.com.welrelia.fragment.webview;

import android.content.Intent;
import android.os.Bundle;

import br.com.welrelia.R;
import br.com.welrelia.async.DocumentDownloadAsyncTask;
import br.com.welrelia.fluiglib.core.enums.HtmlDependencyType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.exceptions.StoreException;
import br.com.welrelia.listener.DownloadListener;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.DocumentDto;
import br.com.welrelia.ws.service.CallRelease;

public class WebViewFragmentArticle extends WebViewFragmentDefault implements DownloadListener {

	// Variáveis globais
	private String				documentId		= "";
	private String				documentVersion	= "";
	private DocumentDto			documentDto		= null;

	public WebViewFragmentArticle() {
		super();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The progress bar shown here stays up until task 0 ends, a download fails, or
		// verifyDownloaded catches an exception.
		showProgressBar();

		// Busca o documento no servidor quando necessário.
		if (CallRelease.isForceDownloadDocumentObject(null)) {
			// Busca o documento no servidor.
			runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 86);
		} else {
			// Without a DocumentDto from the intent there is nothing to check against the cache,
			// so the record is fetched first, as in the forced case.
			if (documentDto == null) {
				runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 86);
			} else {
				verifyDownloaded();
			}
		}

	}

	@Override
	public void loadVariables(Intent data) {
		// Recuperar informações passadas para a tela.
		Bundle param = data.getExtras();
		if (param != null) {
			// The base onCreate runs loadVariables with the activity's intent, so these fields are
			// set before onActivityCreated reads them.
			if (param.get("DOCUMENT_ID") != null)
				documentId = param.getString("DOCUMENT_ID");

			if (param.get("DOCUMENT_VERSION") != null)
				documentVersion = param.getString("DOCUMENT_VERSION");

			if (param.get("DOCUMENT") != null)
				documentDto = (DocumentDto) param.get("DOCUMENT");
		}
	}

	@Override
	protected void backgroundMethod(int taskId) throws Throwable {
		if (taskId == 86) {
			// Buscar o documento no servidor
			Integer docId;
			// The id comes from the DTO when one was passed. Otherwise DOCUMENT_ID is parsed,
			// which throws NumberFormatException if that extra was absent and documentId is still
			// empty.
			if (documentDto == null)
				docId = Integer.parseInt(documentId);
			else
				docId = documentDto.getDocumentId();
			// The returned record replaces documentDto, so verifyDownloaded works with the fetched
			// version, file name and CRC.
			documentDto = CallRelease.getActiveDocument(fragmentActivity, null, MethodType.CACHE_TIME, docId, "");
		}
	}

	@Override
	protected void onEndBackgroundRun(int taskId) {
		// Task 86 only refreshes the record. Task 0 is the final step, started by
		// onDownloadFinished after path is set.
		if (taskId == 86) {
			verifyDownloaded();
		} else if (taskId == 0) {
			hideProgressBar();
			webView.loadUrl(path);
		}
	}

	@Override
	Boolean isArticle() {
		return true;
	}

	/**
	 * Método que verifica se o Arquivo já existe no cache do aplicativo.
	 */
	private void verifyDownloaded() {
		try {

			// The return value is discarded; any exception it throws goes to the catch blocks
			// below.
			Utils.isDocumentTypeSupportAttachments(null, documentDto);

			// Tipo de dependência HTML usado em isDocInCache e getDocPath
			HtmlDependencyType htmlDependency = HtmlDependencyType.NONE;

			// The cache lookup takes id, version, physical file, CRC, file URL and the NONE
			// dependency, the same arguments getDocPath receives below.
			Boolean docInCache = CallRelease.isDocInCache(fragmentActivity, null, documentDto.getDocumentId().toString(),
					documentDto.getVersion().toString(), documentDto.getPhisicalFile(), String.valueOf(documentDto.getCrc()),
					documentDto.getFileURL(), htmlDependency);

			if (!docInCache) {
				if (documentDto.getPhisicalFileSize() > 0.0f) {
					// The download task receives this fragment as its DownloadListener.
					new DocumentDownloadAsyncTask(fragmentActivity, application.getServerLoggued(), documentDto, this, true, false, true).execute();
				} else {
					// Documento sem tamanho informado.
					new DocumentDownloadAsyncTask(fragmentActivity, application.getServerLoggued(), documentDto, this, true, false, true).execute();
				}
			} else {
				// A cached copy skips the download and goes straight to the same completion method
				// a listener callback would reach.
				onDownloadFinished(null,
						CallRelease.getDocPath(fragmentActivity, null, documentDto.getDocumentId().toString(),
								documentDto.getVersion().toString(), documentDto.getPhisicalFile(),
								String.valueOf(documentDto.getCrc()), documentDto.getFileURL(), htmlDependency));
			}
		} catch (StoreException eoom) {

			// StoreException is reported to the user as an out-of-memory message. Any other
			// exception only stops the progress bar and prints its trace.
			hideProgressBar();
			Utils.alertToast("", fragmentActivity.getString(R.string.outOfMemoryErrorMessage), fragmentActivity);
		} catch (Exception e) {
			hideProgressBar();
			e.printStackTrace();
		}
	}

	@Override
	public void updateProgress(Integer value, int typeId) {
	}

	@Override
	public void onDownloadFinished(DocumentDto document, String path) {
		this.path = "file://" + path;
		runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 0);
	}

	@Override
	public void onDownloadFailed(Integer documentId) {
		// Only the progress bar is cleared; no page is loaded into the WebView.
		hideProgressBar();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
