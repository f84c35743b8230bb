// Stand-in for com.linkedin.android.spyglass (mentions library, not served here).
package com.linkedin.android.spyglass.mentions;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** Marks the text of one mention; selected when tapped. */
public class MentionSpan extends ClickableSpan {
    private final Mentionable mention;
    private final MentionSpanConfig config;
    private boolean selected;

    public MentionSpan(Mentionable mention, MentionSpanConfig config) {
        this.mention = mention;
        this.config = config;
    }

    public Mentionable getMention() {
        return mention;
    }

    @Override
    public void onClick(View widget) {
        selected = !selected;
        widget.invalidate();
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Keeps the normal text colour while selected, whereas Spyglass switches to its selected
        // text colour.
        tp.setColor(config.normalTextColor);
        tp.bgColor = selected ? config.selectedTextBackgroundColor : 0;
        tp.setUnderlineText(false);
    }
}
