/*
 * Holds an OAuth consumer key and secret and turns them into signpost consumers on demand.
 */
package br.com.welrelia.fluiglib.core.oauth;

import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;

public class OauthComunication {
    private String consumerKey;
    private String consumerSecret;

    public OauthComunication(final String consumerKey, final String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    /**
     * Creates a new consumer on every call, so callers never share one consumer instance or its
     * token state.
     */
    public CommonsHttpOAuthConsumer getConsumerNew() throws Exception {
        return new CommonsHttpOAuthConsumer(consumerKey, consumerSecret);
    }
}
