package br.com.welrelia.fragment.webview;

import android.content.Intent;
import android.os.Bundle;

import br.com.welrelia.R;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.listener.DownloadListener;
import br.com.welrelia.ws.object.DocumentDto;
import br.com.welrelia.ws.service.CallRelease;

public class WebViewFragmentDocumentExternal extends WebViewFragmentDefault implements DownloadListener {

	// Variáveis globais
	private String				documentId		= "";
	private String				documentVersion	= "";
	private DocumentDto			documentDto		= null;

	public WebViewFragmentDocumentExternal() {
		super();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showProgressBar();

		// Busca o arquivo no servidor.
		if (CallRelease.isForceDownloadDocumentObject(null)) {
			// Busca o documento no servidor.
			runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 86);
		} else {
			// Without a passed DocumentDto, the record must be fetched so verifyDownloaded has a
			// physical file value to load.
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
			// With no DTO, DOCUMENT_ID is parsed. An absent extra leaves documentId empty, and
			// parseInt then throws NumberFormatException.
			if (documentDto == null)
				docId = Integer.parseInt(documentId);
			else
				docId = documentDto.getDocumentId();
			documentDto = CallRelease.getActiveDocument(fragmentActivity, null, MethodType.CACHE_TIME, docId, "");
		}
	}

	@Override
	protected void onEndBackgroundRun(int taskId) {
		if (taskId == 86) {
			// The progress bar is hidden here and shown again by onPageStartedWebView once loadUrl
			// starts a page.
			hideProgressBar();
			verifyDownloaded();
		} else if (taskId == 0) {
			webView.loadUrl(path);
		}
	}

	@Override
	Boolean isDocumentExternal() {
		return true;
	}

	/**
	 * Método que carrega o arquivo físico do documento.
	 */
	private void verifyDownloaded() {
		// The physical file value reaches loadUrl unchanged, through onDownloadFinished and task
		// 0.
		onDownloadFinished(null, documentDto.getPhisicalFile());
	}

	@Override
	public void updateProgress(Integer value, int typeId) {
	}

	@Override
	public void onDownloadFinished(DocumentDto document, String path) {
		this.path = path;
		runBackground(fragmentActivity.getString(R.string.accessingWelrelia), false, true, 0);
	}

	@Override
	public void onDownloadFailed(Integer documentId) {
	}

	/**
	 * The base WebViewClient calls these two hooks, so the progress bar follows each page load.
	 */
	@Override
	void onPageStartedWebView() {
		showProgressBar();
	}

	@Override
	void onPageFinishedWebView() {
		hideProgressBar();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
