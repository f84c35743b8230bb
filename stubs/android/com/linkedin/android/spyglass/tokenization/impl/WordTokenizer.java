// Stand-in for com.linkedin.android.spyglass (mentions library, not served here).
package com.linkedin.android.spyglass.tokenization.impl;

import android.text.Spanned;

import com.linkedin.android.spyglass.mentions.MentionSpan;

/** Finds the query being typed before the cursor, word by word. */
public class WordTokenizer {
    private final WordTokenizerConfig config;

    public WordTokenizer(WordTokenizerConfig config) {
        this.config = config;
    }

    /** Start of the query ending at cursor: up to maxNumKeywords words back, never into a mention. */
    public int findTokenStart(Spanned text, int cursor) {
        int start = cursor;
        int words = 0;
        while (start > 0) {
            char c = text.charAt(start - 1);
            if (config.wordBreakChars.indexOf(c) >= 0) {
                if (++words >= config.maxNumKeywords) {
                    break;
                }
            } else if (text.getSpans(start - 1, start, MentionSpan.class).length > 0) {
                break;
            }
            start--;
            if (config.explicitChars.indexOf(c) >= 0) {
                break;
            }
        }
        return start;
    }

    public boolean isExplicitChar(char c) {
        return config.explicitChars.indexOf(c) >= 0;
    }

    /** An explicit char followed by letters or digits, or a word of threshold letters or more. */
    public boolean isValidMention(CharSequence token) {
        if (token.length() == 0) {
            return false;
        }
        boolean explicit = isExplicitChar(token.charAt(0));
        for (int i = explicit ? 1 : 0; i < token.length(); i++) {
            if (!Character.isLetterOrDigit(token.charAt(i))
                    && config.wordBreakChars.indexOf(token.charAt(i)) < 0) {
                return false;
            }
        }
        return explicit || token.length() >= config.threshold;
    }
}
