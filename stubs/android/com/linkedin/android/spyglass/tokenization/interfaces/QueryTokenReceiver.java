// Stand-in for com.linkedin.android.spyglass (mentions library, not served here).
package com.linkedin.android.spyglass.tokenization.interfaces;

import com.linkedin.android.spyglass.tokenization.QueryToken;

import java.util.List;

/** Receives each valid query typed; returns the buckets in which suggestions will arrive. */
public interface QueryTokenReceiver {
    List<String> onQueryReceived(QueryToken queryToken);
}
