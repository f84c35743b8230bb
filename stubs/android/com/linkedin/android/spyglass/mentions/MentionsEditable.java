// Stand-in for com.linkedin.android.spyglass (mentions library, not served here).
package com.linkedin.android.spyglass.mentions;

import android.text.SpannableStringBuilder;

import java.util.Arrays;
import java.util.List;

/** The text of a MentionsEditText, with its mention spans in text order. */
public class MentionsEditable extends SpannableStringBuilder {
    public MentionsEditable(CharSequence text) {
        super(text);
    }

    public List<MentionSpan> getMentionSpans() {
        MentionSpan[] spans = getSpans(0, length(), MentionSpan.class);
        Arrays.sort(spans, (a, b) -> getSpanStart(a) - getSpanStart(b));
        return Arrays.asList(spans);
    }
}
