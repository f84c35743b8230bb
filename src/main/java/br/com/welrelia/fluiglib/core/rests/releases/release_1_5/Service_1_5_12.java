/*
 * Adds editing of posts and comments through POST_ to /api/public/2.0/posts endpoints, plus
 * capability flags for editing and tags. Each edit sends a Gson JSON body of sociableObjectId and
 * text, and the result is discarded. Unlike the earlier release methods, these do not run the
 * session check first.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_5;

import android.content.Context;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;

import com.google.gson.Gson;

import java.util.HashMap;

public class Service_1_5_12 extends Service_1_5_9 {

	@Override
	public void editPost(final Context context, final String idPost, final String text) throws Exception {

		final ConsumerSDK consumer = new ConsumerSDK(context);
		consumer.setUrlFull(consumer.getHost() + "/api/public/2.0/posts/editPost");
		consumer.setMethodHttpType(MethodHttpType.POST_);

		final HashMap<String, String> map = new HashMap<String, String>();
		// String.valueOf on a String reference turns null into the text "null".
		map.put("sociableObjectId", String.valueOf(idPost));
		map.put("text", text);

		// With idPost "42" and text "hi", this yields {"sociableObjectId":"42","text":"hi"}; key
		// order follows the HashMap.
		final String dataMap = new Gson().toJson(map);

		consumer.AddBinaryBodyParam(dataMap.getBytes());

		CacheManager.getData(consumer);

	}

	@Override
	public void editComment(final Context context, final String idComment, final String text) throws Exception {

		final ConsumerSDK consumer = new ConsumerSDK(context);
		// Comment editing uses the same body shape, with the comment id as sociableObjectId.
		consumer.setUrlFull(consumer.getHost() + "/api/public/2.0/posts/editComment");
		consumer.setMethodHttpType(MethodHttpType.POST_);

		final HashMap<String, String> map = new HashMap<String, String>();
		map.put("sociableObjectId", String.valueOf(idComment));
		map.put("text", text);

		final String dataMap = new Gson().toJson(map);

		consumer.AddBinaryBodyParam(dataMap.getBytes());

		CacheManager.getData(consumer);

	}

	@Override
	public boolean isEditPostAvailable() {
		return true;
	}

	@Override
	public boolean isTagsEnable() {
		return true;
	}

}
