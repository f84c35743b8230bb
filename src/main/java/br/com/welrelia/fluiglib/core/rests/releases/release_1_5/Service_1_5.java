/*
 * Adds document image and document cache lookups over ECM endpoints, plus post listing and mention
 * search that choose a cache strategy. The private builders getThumb and getFull configure,
 * without sending, a GET for a document thumbnail at 320 or 1060 size. The public image methods
 * hand that consumer to different CacheManager path lookups. getDocumentUrl configures a
 * token-bearing GET for a given URL and sets its save location and extension from
 * HtmlDependencyType; the four document methods share it. getListPosts and searchAllToMentions
 * pick a CacheManager call from MethodType.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_5;

import android.content.Context;
import android.util.Log;
import android.webkit.MimeTypeMap;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.HtmlDependencyType;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.fluiglib.core.enums.SearchTypeFilter;
import br.com.welrelia.enums.ThumbSize;
import br.com.welrelia.fluiglib.core.enums.WorkImageType;
import br.com.welrelia.fluiglib.core.exceptions.ExpirationKeyException;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_4.Service_1_4;
import br.com.welrelia.fluiglib.core.utils.ConstantsLibrary;
import br.com.welrelia.fluiglib.core.utils.Functions;

import java.io.FileInputStream;
import java.util.List;

public class Service_1_5 extends Service_1_4 {

	@Override
	public FileInputStream getCroppedThumbImageInCache(final Context context, final String idSociableObject, final String idThumb) throws Exception {

		// The POST variant of the cache path lookup is used. The path is logged only when present,
		// but even a null path is passed on to Functions.getFileInputStream.
		final String tmp = CacheManager.getImagePathInCache(getThumb(context, idSociableObject, idThumb), WorkImageType.POST);

		if (tmp != null) {
			Log.i("CACHE", tmp);
		}

		return Functions.getFileInputStream(tmp);
	}

	@Override
	public String getImageThumbInCachePath(final Context context, final String idSociableObject, final String id) throws Exception {
		// This uses the overload without a WorkImageType, unlike the cropped variant above.
		return CacheManager.getImagePathInCache(getThumb(context, idSociableObject, id));
	}

	@Override
	public FileInputStream getImageThumbStream(final Context context, final String idSociableObject, final String id) throws Exception {

		final String imagePath = getImageThumbPath(context, idSociableObject, id);
		// A null or empty path returns null instead of opening a stream, so callers must handle
		// null.
		if ((imagePath != null) && !imagePath.equals("")) {
			return Functions.getFileInputStream(imagePath);
		}

		return null;
	}

	private String getImageThumbPath(final Context context, final String idSociableObject, final String id) throws Exception {
		return CacheManager.getImagePathFull(getThumb(context, idSociableObject, id), WorkImageType.POST);
	}

	@Override
	public String getImageFull(final Context context, final String idSociableObject, final String id) throws Exception {
		// Full-size lookups use the 1060 URL with WorkImageType.NONE and return the path string,
		// not a stream.
		return CacheManager.getImagePath(getFull(context, idSociableObject, id), WorkImageType.NONE);
	}

	@Override
	public String getImageFullInCachePath(final Context context, final String idSociableObject, final String id) throws Exception {
		return CacheManager.getImagePathInCache(getFull(context, idSociableObject, id));
	}

	/**
	 * No session check runs here. These builders only configure a consumer, and the CacheManager
	 * call made by the caller does the work.
	 */
	private ConsumerSDK getThumb(final Context context, final String idSociableObject, final String id) {

		// The IDs are joined as given. Example: idSociableObject "10" and id "3" give
		// .../documentFileThumbnail/10/3/ followed by the SIZE_320 value.
		final String path = "/api/public/ecm/document/documentFileThumbnail/" + idSociableObject + "/" + id + "/" + ThumbSize.SIZE_320.getSize();
		final ConsumerSDK consumer = new ConsumerSDK(context);
		consumer.setUrlFull(consumer.getHost() + path);
		consumer.setMethodHttpType(MethodHttpType.GET);

		return consumer;
	}

	private ConsumerSDK getFull(final Context context, final String idSociableObject, final String id) {

		final String path = "/api/public/ecm/document/documentFileThumbnail/" + idSociableObject + "/" + id + "/" + ThumbSize.SIZE_1060.getSize();
		final ConsumerSDK consumer = new ConsumerSDK(context);
		consumer.setUrlFull(consumer.getHost() + path);
		consumer.setMethodHttpType(MethodHttpType.GET);

		return consumer;
	}

	@Override
	public Boolean isDocInCache(final Context context, final ServerInformation server, final String idSociableObject, final String id, final String description, final String type, final String urlHtml, final HtmlDependencyType htmlDependencyType) throws Exception {
		// All four document methods pass null as companyId. This one returns whether a file exists
		// at the cache path derived from that consumer.
		return Functions.isDataFileExists(CacheManager.getDocPathInCache(this.getDocumentUrl(context, server, idSociableObject, id, description, type, null, urlHtml, htmlDependencyType)));
	}

	@Override
	public String getPathDocumentCache(final Context context, final ServerInformation server, final String idSociableObject, final String id, final String description, final Boolean isInCompatibility, final String type, final String urlHtml, final HtmlDependencyType htmlDependencyType)
			throws Exception {
		// isInCompatibility is forwarded only here, to CacheManager.getPathDocumentCache.
		return CacheManager.getPathDocumentCache(this.getDocumentUrl(context, server, idSociableObject, id, description, type, null, urlHtml, htmlDependencyType), isInCompatibility);
	}

	@Override
	public String getUrlDocumentDownload(final Context context, final ServerInformation server, final String idSociableObject, final String id, final String description, final String type, final String urlHtml, final HtmlDependencyType htmlDependencyType) throws Exception {
		return CacheManager.getUrlRequisition(this.getDocumentUrl(context, server, idSociableObject, id, description, type, null, urlHtml, htmlDependencyType));
	}

	@Override
	public String getDocPath(final Context context, final ServerInformation server, final String idSociableObject, final String id, final String description, final String type, final String urlHtml, final HtmlDependencyType htmlDependencyType) throws Exception {
		return CacheManager.getDocumentPathFull(this.getDocumentUrl(context, server, idSociableObject, id, description, type, null, urlHtml, htmlDependencyType));
	}

	private ConsumerSDK getDocumentUrl(final Context context, final ServerInformation server, final String idSociableObject, final String id, final String description, final String type, final String companyId, final String urlHtml, final HtmlDependencyType htmlDependencyType) throws ExpirationKeyException {
		Functions.sessionExpired(context);

		// Tokens from server are applied first. urlHtml is then used as the complete URL, without
		// the host prefix other methods add.
		final ConsumerSDK consumer = Functions.getConsumerWithTokens(new ConsumerSDK(context), server);
		consumer.setUrlFull(urlHtml);
		consumer.setMethodHttpType(MethodHttpType.GET);

		// The default extension comes from description and is replaced only in the final branch
		// below.
		String documentExtension = Functions.getExtension(description);

		// htmlDependencyType must be non-null. NONE keeps the defaults. ATTACHMENT saves under a
		// per-object and per-id folder, named by description. GLOBAL sets idSociableObject as
		// control param and "/" as save path. Any other value checks file date and saves under the
		// HTML dependency path.
		if (!htmlDependencyType.equals(HtmlDependencyType.NONE)) {
			if (htmlDependencyType.equals(HtmlDependencyType.ATTACHMENT)) {
				consumer.setPathCustomSaveCache(consumer.getApplication().getPathDocumentsWithAttachments() + idSociableObject + "/" + id + "/");
				consumer.setNameCustomArchive(description);

			} else if (htmlDependencyType.equals(HtmlDependencyType.GLOBAL)) {
				consumer.setCustomControlParam(idSociableObject);
				consumer.setPathCustomSaveCache("/");
			} else {
				consumer.setVerifyFileDate(true);
				consumer.setPathCustomSaveCache(consumer.getApplication().getPathHtmlDependency());
				try {
					// The extension is taken from the URL here. If the call throws, the extension
					// from description is kept.
					documentExtension = MimeTypeMap.getFileExtensionFromUrl(urlHtml);
				} catch (final Exception e) {
					e.printStackTrace();
				}
			}
		}

		// A dot is added only to a non-empty extension that lacks one. Example: "pdf" becomes
		// ".pdf", while ".pdf" and "" stay unchanged.
		if (!(documentExtension.equals("")) && (documentExtension.indexOf(".") == -1)) {
			documentExtension = "." + documentExtension;
		}
		consumer.setDocumentExtension(documentExtension);

		return consumer;
	}

	@Override
	public ConsumerSDK getListPosts(final Context context, final MethodType methodType, final String idSociable, final Long idPost, final int pageSize) throws Exception {

		Functions.sessionExpired(context);

		final String path = "/api/public/social/post/listSortedPost/" + idSociable;

		final ConsumerSDK consumer = new ConsumerSDK(context);
		// idPost must not be null. Listing continues after lastPostId, with limit pageSize.
		consumer.AddParam("lastPostId", idPost.toString());
		consumer.AddParam("limit", String.valueOf(pageSize));
		consumer.setMethodHttpType(MethodHttpType.GET);
		consumer.setUrlFull(consumer.getHost() + path);
		consumer.setCacheTime(ConstantsLibrary.CACHE_TIME);

		String tmp = "";
		// null uses the cache flag with getDataJSONArray. CACHE_YES reads through
		// getDataJSONArrayCache, and CACHE_TIME and CACHE_NO call getDataJSONArrayServer. Any
		// other value leaves tmp as "".
		if (methodType == null) {
			consumer.setUseCache(true);
			tmp = CacheManager.getDataJSONArray(consumer);
		} else {
			if (methodType.equals(MethodType.CACHE_YES)) {
				tmp = CacheManager.getDataJSONArrayCache(consumer);
			} else if (methodType.equals(MethodType.CACHE_TIME)) {
				// CACHE_TIME here calls the three-argument overload with an extra true, unlike the
				// mention search below.
				tmp = CacheManager.getDataJSONArrayServer(consumer, false, true);
			} else if (methodType.equals(MethodType.CACHE_NO)) {
				tmp = CacheManager.getDataJSONArrayServer(consumer, true);
			}
		}

		consumer.setReturnJson(tmp);

		return consumer;
	}

	@Override
	public ConsumerSDK searchAllToMentions(final Context context, final MethodType methodType, final String mutterObject, final List<SearchTypeFilter> listSearchType, final int pageSize, final int page, final long timeCache) throws Exception {

		Functions.sessionExpired(context);

		final ConsumerSDK consumer = new ConsumerSDK(context);
		consumer.setMethodHttpType(MethodHttpType.GET);
		consumer.setUrlFull(consumer.getHost() + "/api/public/social/share/list/socialstoshare");
		// The cache time comes from the caller's timeCache rather than
		// ConstantsLibrary.CACHE_TIME.
		consumer.setCacheTime(timeCache);

		consumer.AddParam("pattern", mutterObject);
		consumer.AddParam("limit", String.valueOf(pageSize));
		// As in the 1.4 searches, page is sent raw as offset.
		consumer.AddParam("offset", String.valueOf(page));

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

	@Override
	public boolean isForceDownloadDocumentObject() {
		// Capability flags: both return true for this release and its subclasses unless
		// overridden.
		return true;
	}


	@Override
	public boolean isValidateMobileProcess() {
		return true;
	}

}
