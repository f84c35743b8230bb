// Stand-in for com.linkedin.android.spyglass (the mentions library, not served here):
// only the members the app calls.
package com.linkedin.android.spyglass.mentions;

public class MentionSpanConfig {

    public final int NORMAL_TEXT_COLOR;
    public final int SELECTED_TEXT_BACKGROUND_COLOR;

    MentionSpanConfig(int normalTextColor, int selectedTextBackgroundColor) {
        NORMAL_TEXT_COLOR = normalTextColor;
        SELECTED_TEXT_BACKGROUND_COLOR = selectedTextBackgroundColor;
    }

    public static class Builder {

        private int normalTextColor;
        private int selectedTextBackgroundColor;

        public Builder setMentionTextColor(int color) {
            normalTextColor = color;
            return this;
        }

        public Builder setSelectedMentionTextBackgroundColor(int color) {
            selectedTextBackgroundColor = color;
            return this;
        }

        public MentionSpanConfig build() {
            return new MentionSpanConfig(normalTextColor, selectedTextBackgroundColor);
        }
    }
}
