// Stand-in for com.linkedin.android.spyglass (mentions library, not served here).
package com.linkedin.android.spyglass.ui;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.linkedin.android.spyglass.mentions.MentionSpan;
import com.linkedin.android.spyglass.mentions.MentionSpanConfig;
import com.linkedin.android.spyglass.mentions.Mentionable;
import com.linkedin.android.spyglass.mentions.MentionsEditable;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer;
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver;

/**
 * An edit text that sends the query typed before the cursor to its QueryTokenReceiver, inserts
 * the chosen mention as a span, and deletes a mention whole once its text is edited.
 */
public class MentionsEditText extends AppCompatEditText {
    private WordTokenizer tokenizer;
    private MentionSpanConfig mentionSpanConfig = new MentionSpanConfig.Builder().build();
    private QueryTokenReceiver queryTokenReceiver;
    private SuggestionsVisibilityManager suggestionsVisibilityManager;
    private boolean editing;

    public MentionsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing) {
                    return;
                }
                editing = true;
                removeBrokenMentions(s);
                editing = false;
                sendQuery(s);
            }
        });
    }

    public void setTokenizer(WordTokenizer tokenizer) {
        this.tokenizer = tokenizer;
    }

    public void setMentionSpanConfig(MentionSpanConfig config) {
        mentionSpanConfig = config;
    }

    public void setQueryTokenReceiver(QueryTokenReceiver receiver) {
        queryTokenReceiver = receiver;
    }

    public void setSuggestionsVisibilityManager(SuggestionsVisibilityManager manager) {
        suggestionsVisibilityManager = manager;
    }

    public MentionsEditable getMentionsText() {
        // Always a new copy here, so changes to it never reach this view's text, whereas Spyglass
        // hands back the view's own editable.
        return new MentionsEditable(getText());
    }

    /** Replaces the query before the cursor with the mention's name, followed by a space. */
    public void insertMention(Mentionable mention) {
        Editable text = getText();
        if (text == null || tokenizer == null) {
            return;
        }
        int cursor = Math.max(getSelectionStart(), 0);
        int start = tokenizer.findTokenStart(text, cursor);
        String name = mention.getTextForDisplayMode(Mentionable.MentionDisplayMode.FULL);
        editing = true;
        text.replace(start, cursor, name + " ");
        text.setSpan(new MentionSpan(mention, mentionSpanConfig), start, start + name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editing = false;
        setSelection(start + name.length() + 1);
    }

    private void removeBrokenMentions(Editable text) {
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            Mentionable mention = span.getMention();
            String name = mention.getTextForDisplayMode(Mentionable.MentionDisplayMode.FULL);
            if (!text.subSequence(start, end).toString().equals(name)
                    && mention.getDeleteStyle() == Mentionable.MentionDeleteStyle.FULL_DELETE) {
                text.removeSpan(span);
                text.delete(start, end);
            }
        }
    }

    private void sendQuery(Editable text) {
        if (tokenizer == null || queryTokenReceiver == null) {
            return;
        }
        int cursor = getSelectionStart();
        String token = cursor < 0 ? "" : text.subSequence(tokenizer.findTokenStart(text, cursor), cursor).toString();
        if (tokenizer.isValidMention(token)) {
            char explicitChar = tokenizer.isExplicitChar(token.charAt(0)) ? token.charAt(0) : 0;
            queryTokenReceiver.onQueryReceived(new QueryToken(token, explicitChar));
        } else if (suggestionsVisibilityManager != null) {
            suggestionsVisibilityManager.displaySuggestions(false);
        }
    }
}
