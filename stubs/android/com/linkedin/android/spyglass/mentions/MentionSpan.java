// Stand-in for com.linkedin.android.spyglass (the mentions library, not served here):
// only the members the app calls.
package com.linkedin.android.spyglass.mentions;

import android.text.style.ClickableSpan;
import android.view.View;

public class MentionSpan extends ClickableSpan {

    private final Mentionable mention;
    private final MentionSpanConfig config;

    public MentionSpan(Mentionable mention, MentionSpanConfig config) {
        this.mention = mention;
        this.config = config;
    }

    public Mentionable getMention() {
        return mention;
    }

    @Override
    public void onClick(View widget) {
    }
}
