/*
 * Splits text for a multi-completion field so that each token starts just after an '@' and ends at
 * the next space, and closes a chosen completion with a trailing space. When the completion is
 * Spanned, its spans are carried over to the new text with the added space.
 */
package br.com.welrelia.view.auto_complete;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class WelreliaTokenizer implements MultiAutoCompleteTextView.Tokenizer {
    public CharSequence terminateToken(CharSequence charsequence) {
        int i = charsequence.length();
        // Walks i back over any trailing spaces.
        for (;i > 0 && charsequence.charAt(i - 1) == ' ';i--);
        if (i > 0 && charsequence.charAt(i - 1) == ' ') {
            return charsequence;
        } else {
            if (charsequence instanceof Spanned) {
                // Building a SpannableString from the concatenated String drops styling, so the
                // spans of the original are copied back onto the same range.
                SpannableString spannablestring = new SpannableString(charsequence + " ");
                TextUtils.copySpansFrom((Spanned) charsequence, 0, charsequence.length(), Object.class, spannablestring, 0);
                return spannablestring;
            } else {
                return charsequence + " ";
            }
        }
    }

    public int findTokenStart(CharSequence charsequence, int i) {
        int j;
        // Scans back from the cursor to the nearest '@'. For "hi @ana" with cursor 7 this returns
        // 4; with no '@' it returns 0, so everything before the cursor is the token.
        for (j = i; j > 0 && charsequence.charAt(j - 1) != '@'; j--);
        return j;
    }

    public int findTokenEnd(CharSequence charsequence, int i) {
        int k = charsequence.length();
        // Returns the first space at or after i, or the text length when none follows.
        for (int j = i; j < k; j++) {
            if (charsequence.charAt(j) == ' ') {
                return j;
            }
        }

        return k;
    }
}
