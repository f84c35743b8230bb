// Stand-in for com.linkedin.android.spyglass (mentions library, not served here).
package com.linkedin.android.spyglass.tokenization;

/** The word being typed, for example "@ana"; its keywords leave out the explicit char ("ana"). */
public class QueryToken {
    private final String tokenString;
    private final char explicitChar;

    public QueryToken(String tokenString, char explicitChar) {
        this.tokenString = tokenString;
        this.explicitChar = explicitChar;
    }

    public String getTokenString() {
        return tokenString;
    }

    public String getKeywords() {
        return explicitChar != 0 ? tokenString.substring(1) : tokenString;
    }
}
