/*
 * Overrides the initial logged-in information fetch. It sends a GET to a messenger endpoint whose
 * path names three fields, with no session check, and stores the JSON object string on the
 * returned consumer.
 */
package br.com.welrelia.fluiglib.core.rests.releases.release_1_5;

import android.content.Context;

import br.com.welrelia.fluiglib.core.ConsumerSDK;
import br.com.welrelia.fluiglib.core.cache.CacheManager;
import br.com.welrelia.fluiglib.core.enums.MethodHttpType;

public class Service_1_5_13 extends Service_1_5_12 {

	@Override
	public ConsumerSDK getInititalLoggedInformation(final Context context) throws Exception {

		final ConsumerSDK consumerSDK = new ConsumerSDK(context);
		consumerSDK.setUrlFull(consumerSDK.getHost() + "/mobile/api/rest/messenger/getInititalLoggedInformation/startScreen,enableDocumentSecurityOnMobile,editableProfile");
		consumerSDK.setMethodHttpType(MethodHttpType.GET);
		consumerSDK.setReturnJson(CacheManager.getDataJSONObject(consumerSDK));

		return consumerSDK;
	}


}
