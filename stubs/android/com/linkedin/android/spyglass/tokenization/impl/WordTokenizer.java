// Stand-in for com.linkedin.android.spyglass (the mentions library, not served here):
// only the members the app calls.
package com.linkedin.android.spyglass.tokenization.impl;

public class WordTokenizer {

    private final WordTokenizerConfig config;

    public WordTokenizer(WordTokenizerConfig config) {
        this.config = config;
    }
}
