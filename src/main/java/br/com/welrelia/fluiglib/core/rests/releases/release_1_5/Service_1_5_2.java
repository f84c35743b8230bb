/*
 * Fetches ECM document data by id and version, and the active document for a social object. Both
 * use server tokens and the four-way MethodType cache choice, and return a consumer holding the
 * JSON array string. A private builder requests mobile workflow HTML using either form or instance
 * parameters. Attachment download is reported as supported.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_5;

import android.content.Context;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.utils.ConstantsLibrary;
import br.com.welrelia.fluiglib.core.utils.Functions;

public class Service_1_5_2 extends Service_1_5 {
	@Override
	public ConsumerSDK getDocument(final Context context, final ServerInformation server, final MethodType methodType, final int documentId, final int versionId) throws Exception {
		Functions.sessionExpired(context);
		// Example: documentId 5 and versionId 1000 give /api/public/ecm/document/5/1000.
		final String path = "/api/public/ecm/document/" + documentId + "/" + versionId;

		ConsumerSDK consumer = new ConsumerSDK(context);
		// The consumer returned by getConsumerWithTokens replaces the original, so the later
		// setters apply to it.
		consumer = Functions.getConsumerWithTokens(consumer, server);
		consumer.setMethodHttpType(MethodHttpType.GET);
		consumer.setUrlFull(consumer.getHost() + path);
		consumer.setCacheTime(ConstantsLibrary.CACHE_TIME);
		// methodType is also stored on the consumer here, which getListPosts in Service_1_5 does
		// not do.
		consumer.setMethodType(methodType);

		String tmp = "";
		// null means the cache flag with getDataJSONArray. An unmatched non-null type leaves the
		// result "".
		if (methodType == null) {
			consumer.setUseCache(true);
			tmp = CacheManager.getDataJSONArray(consumer);
		} else {
			if (methodType.equals(MethodType.CACHE_YES)) {
				tmp = CacheManager.getDataJSONArrayCache(consumer);
			} else if (methodType.equals(MethodType.CACHE_TIME)) {
				tmp = CacheManager.getDataJSONArrayServer(consumer, false);
			} else if (methodType.equals(MethodType.CACHE_NO)) {
				tmp = CacheManager.getDataJSONArrayServer(consumer, true);
			}
		}

		consumer.setReturnJson(tmp);

		return consumer;
	}

	@Override
	public ConsumerSDK getActiveDocument(final Context context, final ServerInformation server, final MethodType methodType, final int idSocialObject, final String parentDocumentId) throws Exception {
		Functions.sessionExpired(context);
		// Only idSocialObject goes into the path.
		final String path = "/api/public/ecm/document/activedocument/" + idSocialObject;

		ConsumerSDK consumer = new ConsumerSDK(context);
		consumer = Functions.getConsumerWithTokens(consumer, server);
		consumer.setMethodHttpType(MethodHttpType.GET);
		consumer.setUrlFull(consumer.getHost() + path);
		consumer.setCacheTime(ConstantsLibrary.CACHE_TIME);
		consumer.setMethodType(methodType);

		String tmp = "";
		if (methodType == null) {
			consumer.setUseCache(true);
			tmp = CacheManager.getDataJSONArray(consumer);
		} else {
			if (methodType.equals(MethodType.CACHE_YES)) {
				tmp = CacheManager.getDataJSONArrayCache(consumer);
			} else if (methodType.equals(MethodType.CACHE_TIME)) {
				tmp = CacheManager.getDataJSONArrayServer(consumer, false);
			} else if (methodType.equals(MethodType.CACHE_NO)) {
				tmp = CacheManager.getDataJSONArrayServer(consumer, true);
			}
		}

		consumer.setReturnJson(tmp);

		return consumer;

	}

	@SuppressWarnings("unused")
	private String getUrlHtmlForMobile(final Context context, final ServerInformation server, final MethodType methodType, final String processId, final int processVersion, final int formId, final int formVersion, final int processInstanceId, final int movementSequence, final boolean editable)
			throws Exception {

		Functions.sessionExpired(context);

		ConsumerSDK consumer = new ConsumerSDK(context);
		consumer = Functions.getConsumerWithTokens(consumer, server);
		consumer.setMethodHttpType(MethodHttpType.GET);
		consumer.setUrlFull(consumer.getHost() + "/ecm/api/rest/ecm/mobileWorkflowRest/getHtmlForMobile");
		consumer.setCacheTime(ConstantsLibrary.CACHE_TIME);

		consumer.AddParam("processId", processId);
		consumer.AddParam("processVersion", processVersion + "");

		// A processInstanceId of 0 means no instance, so the form is identified instead. Example:
		// 0, formId 7, formVersion 1000 sends formId=7&formVersion=1000. Otherwise
		// processInstanceId and movementSequence are sent.
		if (processInstanceId == 0) {
			consumer.AddParam("formId", formId + "");
			consumer.AddParam("formVersion", formVersion + "");
		} else {
			consumer.AddParam("processInstanceId", processInstanceId + "");
			consumer.AddParam("movementSequence", movementSequence + "");
		}
		// The boolean is sent as "true" or "false".
		consumer.AddParam("editable", editable + "");

		String tmp = "";
		consumer.setMethodType(methodType);
		if (methodType == null) {
			consumer.setUseCache(true);
			tmp = CacheManager.getDataJSONArray(consumer);
		} else {
			if (methodType.equals(MethodType.CACHE_YES)) {
				tmp = CacheManager.getDataJSONArrayCache(consumer);
			} else if (methodType.equals(MethodType.CACHE_TIME)) {
				tmp = CacheManager.getDataJSONArrayServer(consumer, false);
			} else if (methodType.equals(MethodType.CACHE_NO)) {
				tmp = CacheManager.getDataJSONArrayServer(consumer, true);
			}
		}

		// Unlike the public methods, this returns the raw response string rather than the
		// consumer.
		return tmp;
	}


	@Override
	public boolean isDownloadDocumentsAttachments() {
		// Attachment download is reported as supported from this release on.
		return true;
	}
}
