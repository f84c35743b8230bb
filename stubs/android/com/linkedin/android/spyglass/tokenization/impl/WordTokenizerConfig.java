// Stand-in for com.linkedin.android.spyglass (mentions library, not served here).
package com.linkedin.android.spyglass.tokenization.impl;

public class WordTokenizerConfig {
    final String explicitChars;
    final String wordBreakChars;
    final int threshold;
    final int maxNumKeywords;

    private WordTokenizerConfig(String explicitChars, String wordBreakChars, int threshold,
            int maxNumKeywords) {
        this.explicitChars = explicitChars;
        this.wordBreakChars = wordBreakChars;
        this.threshold = threshold;
        this.maxNumKeywords = maxNumKeywords;
    }

    public static class Builder {
        private String explicitChars = "@";
        private String wordBreakChars = " .";
        private int threshold = 4;
        private int maxNumKeywords = 1;

        /** Chars that start a mention at once, such as '@'. */
        public Builder setExplicitChars(String explicitChars) {
            this.explicitChars = explicitChars;
            return this;
        }

        public Builder setWordBreakChars(String wordBreakChars) {
            this.wordBreakChars = wordBreakChars;
            return this;
        }

        /** Letters a word needs to be a query without an explicit char. */
        public Builder setThreshold(int threshold) {
            this.threshold = threshold;
            return this;
        }

        /** Words a query may span. */
        public Builder setMaxNumKeywords(int maxNumKeywords) {
            this.maxNumKeywords = maxNumKeywords;
            return this;
        }

        public WordTokenizerConfig build() {
            return new WordTokenizerConfig(explicitChars, wordBreakChars, threshold, maxNumKeywords);
        }
    }
}
