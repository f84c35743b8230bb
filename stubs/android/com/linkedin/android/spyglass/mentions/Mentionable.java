// Stand-in for com.linkedin.android.spyglass (the mentions library, not served here):
// only the members the app's Mention implements.
package com.linkedin.android.spyglass.mentions;

import android.os.Parcelable;

public interface Mentionable extends Parcelable {

    enum MentionDisplayMode { FULL, PARTIAL, NONE }

    enum MentionDeleteStyle { FULL_DELETE, PARTIAL_NAME_DELETE, PARTIAL_DELETE }

    int getSuggestibleId();

    String getSuggestiblePrimaryText();

    String getTextForDisplayMode(MentionDisplayMode mode);

    MentionDeleteStyle getDeleteStyle();
}
