// Stand-in for com.linkedin.android.spyglass (the mentions library, not served here):
// only the members the app calls.
package com.linkedin.android.spyglass.tokenization.impl;

public class WordTokenizerConfig {

    public final String EXPLICIT_CHARS;
    public final String WORD_BREAK_CHARS;
    public final int THRESHOLD;
    public final int MAX_NUM_KEYWORDS;

    WordTokenizerConfig(String explicitChars, String wordBreakChars, int threshold, int maxNumKeywords) {
        EXPLICIT_CHARS = explicitChars;
        WORD_BREAK_CHARS = wordBreakChars;
        THRESHOLD = threshold;
        MAX_NUM_KEYWORDS = maxNumKeywords;
    }

    public static class Builder {

        private String explicitChars = "";
        private String wordBreakChars = " .";
        private int threshold = 4;
        private int maxNumKeywords = 1;

        public Builder setExplicitChars(String explicitChars) {
            this.explicitChars = explicitChars;
            return this;
        }

        public Builder setWordBreakChars(String wordBreakChars) {
            this.wordBreakChars = wordBreakChars;
            return this;
        }

        public Builder setThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder setMaxNumKeywords(int maxNumKeywords) {
            this.maxNumKeywords = maxNumKeywords;
            return this;
        }

        public WordTokenizerConfig build() {
            return new WordTokenizerConfig(explicitChars, wordBreakChars, threshold, maxNumKeywords);
        }
    }
}
