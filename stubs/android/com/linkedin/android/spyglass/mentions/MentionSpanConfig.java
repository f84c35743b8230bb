// Stand-in for com.linkedin.android.spyglass (mentions library, not served here).
package com.linkedin.android.spyglass.mentions;

import android.graphics.Color;

/** Colours of mention spans. */
public class MentionSpanConfig {
    final int normalTextColor;
    final int selectedTextBackgroundColor;

    private MentionSpanConfig(int normalTextColor, int selectedTextBackgroundColor) {
        this.normalTextColor = normalTextColor;
        this.selectedTextBackgroundColor = selectedTextBackgroundColor;
    }

    public static class Builder {
        private int mentionTextColor = Color.BLUE;
        /**
         * This default shows no highlight, unlike Spyglass, whose default selected background is a
         * visible colour.
         */
        private int selectedMentionTextBackgroundColor = Color.TRANSPARENT;

        public Builder setMentionTextColor(int color) {
            mentionTextColor = color;
            return this;
        }

        public Builder setSelectedMentionTextBackgroundColor(int color) {
            selectedMentionTextBackgroundColor = color;
            return this;
        }

        public MentionSpanConfig build() {
            return new MentionSpanConfig(mentionTextColor, selectedMentionTextBackgroundColor);
        }
    }
}
