/*
 * Overrides release 1.3 social operations to call /api/public/social endpoints: asking to join or
 * leaving a community, following or unfollowing, creating a post with an optional image, and
 * searching communities and users. Each request method runs the session check first and builds its
 * own ConsumerSDK with an HTTP mode and full URL. It then adds query parameters or a JSON byte
 * body and passes the consumer to CacheManager. The write methods throw away the result. The
 * search methods store the JSON array string on the consumer and return it. No state is shared
 * between calls.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_4;

import android.content.Context;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;
import br.com.welrelia.fluiglib.core.enums.PostVisibilityType;
import br.com.welrelia.fluiglib.core.rests.releases.release_1_3.Service_1_3;
import br.com.welrelia.fluiglib.core.utils.CompressImage;
import br.com.welrelia.fluiglib.core.utils.ConstantsLibrary;
import br.com.welrelia.fluiglib.core.utils.Functions;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Service_1_4 extends Service_1_3 {

	@Override
	public void createRelationshipCommunity(final Context context, final String idCommunity, final String aliasCommunity, final String aliasRequester) throws Exception {

		// The session check runs before any request is configured; anything it raises propagates
		// because the method declares Exception.
		Functions.sessionExpired(context);

		final ConsumerSDK consumer = new ConsumerSDK(context);
		// GET_AND_BinaryPOST goes with AddBinaryBodyParam below: the payload is the raw JSON
		// bytes, not form parameters.
		consumer.setMethodHttpType(MethodHttpType.GET_AND_BinaryPOST);
		consumer.setUrlFull(consumer.getHost() + "/api/public/social/community/request");

		final Map<String, Object> postParam = new HashMap<String, Object>();
		// With aliasCommunity "team" and aliasRequester "user1", the body is
		// {"communityAlias":"team","requesterAlias":"user1"}; key order follows the HashMap and
		// may vary.
		postParam.put("communityAlias", aliasCommunity);
		postParam.put("requesterAlias", aliasRequester);

		final JSONObject jsonPost = new JSONObject(postParam);

		// getBytes() uses the platform default charset, which is UTF-8 on Android.
		consumer.AddBinaryBodyParam(jsonPost.toString().getBytes());

		CacheManager.getData(consumer);
	}

	@Override
	public void createRelationship(final Context context, final String socialId) throws Exception {

		Functions.sessionExpired(context);

		final ConsumerSDK consumer = new ConsumerSDK(context);
		consumer.setMethodHttpType(MethodHttpType.GET_AND_POST);
		consumer.setUrlFull(consumer.getHost() + "/api/public/social/follow/request");

		// Unlike the community request, the target is sent as a single socialId parameter in
		// GET_AND_POST mode, with no JSON body.
		consumer.AddParam("socialId", socialId);

		CacheManager.getData(consumer);

	}

	@Override
	public void destroyRelashionshipCommunity(final Context context, final String idCommunity, final String idRequester, final String aliasCommunity, final String aliasRequester) throws Exception {

		Functions.sessionExpired(context);

		// The aliases are concatenated into the path as given. They must not contain "/" or
		// characters that need URL encoding, or the path segments change.
		final String path = "/api/public/social/community/removeParticipant/" + aliasCommunity + "/" + aliasRequester;

		final ConsumerSDK consumer = new ConsumerSDK(context);
		consumer.setMethodHttpType(MethodHttpType.POST);
		consumer.setUrlFull(consumer.getHost() + path);

		CacheManager.getData(consumer);
	}

	@Override
	public void destroyRelashionship(final Context context, final String idSociable, final String socialId) throws Exception {

		Functions.sessionExpired(context);

		final ConsumerSDK consumer = new ConsumerSDK(context);
		consumer.setMethodHttpType(MethodHttpType.GET_AND_POST);
		consumer.setUrlFull(consumer.getHost() + "/api/public/social/follow/remove");

		// Removal mirrors createRelationship: same mode, same socialId parameter, only the path
		// differs.
		consumer.AddParam("socialId", socialId);

		CacheManager.getData(consumer);

	}

	@Override
	public void createPost(final Context context, final String disclosedPost, final PostVisibilityType access, final File file, final String idSocial) throws Exception {
		// The body always carries text, visibility and alias. A nested mediaVO object is added
		// only when a file is given.
		Functions.sessionExpired(context);

		final ConsumerSDK consumer = new ConsumerSDK(context);
		consumer.setUrlFull(consumer.getHost() + "/api/public/social/post/create/with/upload");
		consumer.setMethodHttpType(MethodHttpType.GET_AND_BinaryPOST);

		final Map<String, Object> postMap = new HashMap<String, Object>();
		postMap.put("text", disclosedPost);
		// visibility is whatever PostVisibilityType.toString returns.
		postMap.put("visibility", access.toString());
		postMap.put("alias", idSocial);

		if (file != null) {
			final CompressImage compress = new CompressImage(file);
			// The image is compressed at ConstantsLibrary.IMAGE_QUALITY and base64-encoded before
			// it goes into JSON. mediaType is fixed to PHOTO whatever the file is.
			final String imageBase64 = compress.compressAndEncode64(ConstantsLibrary.IMAGE_QUALITY, context);

			final Map<String, Object> postMediaMap = new HashMap<String, Object>();
			postMediaMap.put("base64media", imageBase64);
			postMediaMap.put("mediaName", file.getName());
			postMediaMap.put("mediaType", "PHOTO");

			// It is stored as a JSONObject, not a string, so it serializes as a nested object
			// inside the post JSON.
			postMap.put("mediaVO", new JSONObject(postMediaMap));
		}

		final JSONObject jsonPost = new JSONObject(postMap);

		consumer.AddBinaryBodyParam(jsonPost.toString().getBytes());

		CacheManager.getData(consumer);

	}

	@Override
	public ConsumerSDK getAllCommunitiesSearch(final Context context, final String toSearch, final int pageSize, final int page) throws Exception {
		Functions.sessionExpired(context);

		final ConsumerSDK consumer = new ConsumerSDK(context);
		consumer.setMethodHttpType(MethodHttpType.GET);
		consumer.setUrlFull(consumer.getHost() + "/api/public/social/community/listCommunitiesWithRelevance");

		consumer.AddParam("pattern", toSearch);
		consumer.AddParam("limit", String.valueOf(pageSize));
		// page is sent unchanged as offset and is not multiplied by pageSize. Example: pageSize
		// 20, page 2 gives limit=20&offset=2.
		consumer.AddParam("offset", String.valueOf(page));
		consumer.AddParam("orderType", "ASC");

		// The caller reads the response from the returned consumer, which holds the string from
		// getDataJSONArray.
		consumer.setReturnJson(CacheManager.getDataJSONArray(consumer));

		return consumer;
	}

	@Override
	public ConsumerSDK getAllUsersSearch(final Context context, final String toSearch, final int pageSize, final int page) throws Exception {
		Functions.sessionExpired(context);

		final ConsumerSDK consumer = new ConsumerSDK(context);
		consumer.setMethodHttpType(MethodHttpType.GET);
		// The parameters match the community search; only the path differs.
		consumer.setUrlFull(consumer.getHost() + "/api/public/social/listUsersWithRelevance");

		consumer.AddParam("pattern", toSearch);
		consumer.AddParam("limit", String.valueOf(pageSize));
		consumer.AddParam("offset", String.valueOf(page));
		consumer.AddParam("orderType", "ASC");

		consumer.setReturnJson(CacheManager.getDataJSONArray(consumer));

		return consumer;
	}


	@Override
	public boolean isSupportPush() {
		// Push support is reported from this release on, and the subclasses shown do not override
		// it.
		return true;
	}


}
