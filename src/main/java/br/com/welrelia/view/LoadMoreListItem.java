package br.com.welrelia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The "loading more" row under a list: shown while an older page loads, hidden when it ends.
 */
public class LoadMoreListItem extends LinearLayout {

    public LoadMoreListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE, not INVISIBLE, so the hidden row takes no space under the list.
        setVisibility(GONE);
    }
}
