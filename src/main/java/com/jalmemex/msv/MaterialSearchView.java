/*
 * Builds its bar in code, with a back button, a one-line field and a clear button in a row that
 * fills the view, and starts hidden. The open flag guards showSearch and closeSearch, so each acts
 * once per change of state and the listener hears each show and each close once. Text edits are
 * reported only while the search is open.
 */
package com.jalmemex.msv;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * A search bar laid over the toolbar: hidden until {@link #showSearch()}, it reports shows,
 * closes, clears, edits and submits of its query to its {@link OnSearchViewListener}.
 */
public class MaterialSearchView extends FrameLayout {

    private final EditText searchText;
    private final ImageButton clearButton;
    private OnSearchViewListener listener;
    private boolean open;

    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFFFFFFF);
        ImageButton backButton = new ImageButton(context);
        backButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        backButton.setBackground(null);
        // The back button closes the search rather than navigating.
        backButton.setOnClickListener(v -> closeSearch());
        searchText = new EditText(context);
        searchText.setSingleLine(true);
        searchText.setBackground(null);
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        clearButton = new ImageButton(context);
        clearButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material);
        clearButton.setBackground(null);
        // Hidden until the field has text; onTextChanged toggles it.
        clearButton.setVisibility(GONE);
        bar.addView(backButton);
        // Width 0 with weight 1 gives the field all the room left between the buttons.
        bar.addView(searchText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(clearButton);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);

        clearButton.setOnClickListener(v -> {
            // Emptying the field fires onTextChanged first, which hides this button and, while
            // open, reports an empty query before the clear callback.
            searchText.setText(null);
            if (listener != null) {
                listener.onQueryTextClear();
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearButton.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                if (open && listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchText.setOnEditorActionListener((v, actionId, event) -> {
            // The listener may handle the submit itself; otherwise the search closes.
            String query = searchText.getText().toString();
            if (listener == null || !listener.onQueryTextSubmit(query)) {
                closeSearch();
            }
            // The action is consumed whatever the listener answered.
            return true;
        });
    }

    public void setOnSearchViewListener(OnSearchViewListener listener) {
        this.listener = listener;
    }

    /** Tapping the item opens the search. */
    public void setMenuItem(MenuItem menuItem) {
        // Returning true marks the click as handled.
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void showSearch() {
        // Showing twice does nothing and sends no second callback.
        if (open) {
            return;
        }
        open = true;
        setVisibility(VISIBLE);
        // The field takes focus before the keyboard is asked for, so the keyboard has a target.
        searchText.requestFocus();
        keyboard().showSoftInput(searchText, 0);
        if (listener != null) {
            listener.onSearchViewShown();
        }
    }

    private void closeSearch() {
        if (!open) {
            return;
        }
        // open is cleared before the text is emptied, so closing sends no query change.
        open = false;
        searchText.setText(null);
        searchText.clearFocus();
        // The keyboard is hidden through this view's window token.
        keyboard().hideSoftInputFromWindow(getWindowToken(), 0);
        setVisibility(GONE);
        if (listener != null) {
            listener.onSearchViewClosed();
        }
    }

    private InputMethodManager keyboard() {
        // Looked up from the view's context on each use.
        return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
