/*
 * Tokens are spans over "@Name" text. insertToken writes the text and attaches a TokenSpan that
 * draws the subclass's view. A TextWatcher collects every token an edit reaches into, and
 * afterTextChanged then swaps each one for plain text; the editing flag makes it skip the view's
 * own edits. Picking a suggestion runs convertSelectionToString, which remembers the object, and
 * then replaceText, which turns that object into a token.
 */
package br.com.welrelia.view.auto_complete;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import br.com.welrelia.ws.object.ContactMentionReturn;

/**
 * A text box of mentions: picking a suggestion puts "@Name" in the text, drawn as the view
 * getViewForObject gives (a token). Editing into a token removes it, leaving text as the
 * deletion style says, and the listener hears of every token added or removed.
 */
public abstract class TokenCompleteTextView extends MultiAutoCompleteTextView {

    /**
     * Marks a mention: it starts every token's text, and enoughToFilter looks for it just before
     * the word being typed.
     */
    public static final char tokenControl = '@';

    public enum TokenClickStyle { None }

    public enum TokenDeleteStyle { ToName, ToString }

    public interface TokenListener {
        void onTokenAdded(Object token);

        void onTokenRemoved(Object token);
    }

    private Tokenizer tokenizer;
    private TokenListener listener;
    private TokenDeleteStyle deletionStyle = TokenDeleteStyle.ToName;
    private boolean valuesDefault;
    private boolean allowCollapse;
    /**
     * The picked suggestion, set by convertSelectionToString, then used and cleared by
     * replaceText.
     */
    private Object selectedObject;
    /**
     * True while the view changes its own text, so the watcher does not treat those changes as
     * breaking tokens.
     */
    private boolean editing;

    public TokenCompleteTextView(Context context) {
        super(context);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected abstract View getViewForObject(Object object);

    public abstract String getName(Object object);

    public char getTokenControl() {
        return tokenControl;
    }

    public void setTokenListener(TokenListener listener) {
        this.listener = listener;
    }

    public void setDeletionStyle(TokenDeleteStyle deletionStyle) {
        this.deletionStyle = deletionStyle;
    }

    /** Tokens here answer no clicks; None is the only style. */
    public void setTokenClickStyle(TokenClickStyle clickStyle) {
    }

    /** When set, suggestions show for the mention being typed only, from its "@" on. */
    public void setValuesDefault(boolean valuesDefault) {
        this.valuesDefault = valuesDefault;
    }

    /** When allowed, the box shrinks to one line while it has no focus. */
    public void allowCollapse(boolean allowCollapse) {
        this.allowCollapse = allowCollapse;
    }

    @Override
    public void setTokenizer(Tokenizer tokenizer) {
        super.setTokenizer(tokenizer);
        this.tokenizer = tokenizer;
    }

    /** Turns each "@[alias]" of the contact (a saved draft's form) into its token. */
    public void setContactMentionReturnByAlias(ContactMentionReturn contact) {
        String saved = contact.toStringToReplace();
        Editable text = getText();
        // The text is re-read on each pass because insertToken changes its length; the next search
        // starts one past the token just made, which now begins at start.
        for (int start = text.toString().indexOf(saved); start >= 0; start = text.toString().indexOf(saved, start + 1)) {
            insertToken(start, start + saved.length(), contact);
        }
    }

    @Override
    public boolean enoughToFilter() {
        if (!valuesDefault || tokenizer == null) return super.enoughToFilter();
        int end = getSelectionEnd();
        if (end < 0) return false;
        int start = tokenizer.findTokenStart(getText(), end);
        // With a tokenizer that starts the word at 4 in "hi @an", index 3 holds '@' and
        // suggestions show; a word starting at 0 has no room for an '@' before it.
        return start > 0 && getText().charAt(start - 1) == tokenControl;
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        selectedObject = selectedItem;
        return getName(selectedItem);
    }

    @Override
    protected void replaceText(CharSequence text) {
        clearComposingText();
        int end = getSelectionEnd();
        // With no picked object, no tokenizer or no cursor, the stock replacement runs instead.
        if (selectedObject == null || tokenizer == null || end < 0) {
            super.replaceText(text);
            return;
        }
        Editable editable = getText();
        int start = tokenizer.findTokenStart(editable, end);
        // Steps back over the '@' so it is replaced too, since insertToken writes its own: in "hi
        // @an" the range 4..6 becomes 3..6, and that range turns into "@Ana ".
        if (start > 0 && editable.charAt(start - 1) == tokenControl) start--;
        insertToken(start, end, selectedObject);
        selectedObject = null;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (allowCollapse) setMaxLines(focused ? Integer.MAX_VALUE : 1);
    }

    private void insertToken(int start, int end, Object object) {
        String name = tokenControl + getName(object);
        Editable editable = getText();
        // The flag covers both the replace and the setSpan, so the watcher ignores this change.
        editing = true;
        // The trailing space separates the token from what follows and lies outside the span.
        editable.replace(start, end, name + " ");
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge out of the span.
        editable.setSpan(new TokenSpan(getViewForObject(object), object), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editing = false;
        // The cursor goes after the space: start 3 with "@Ana" gives 8, capped at the text length.
        setSelection(Math.min(editable.length(), start + name.length() + 1));
        if (listener != null) listener.onTokenAdded(object);
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            private final List<TokenSpan> broken = new ArrayList<>();

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (editing || !(s instanceof Spanned)) return;
                // a change that reaches into a token breaks it
                for (TokenSpan span : ((Spanned) s).getSpans(start, start + count, TokenSpan.class)) {
                    int spanStart = ((Spanned) s).getSpanStart(span);
                    int spanEnd = ((Spanned) s).getSpanEnd(span);
                    // This is an overlap test; Math.max makes a pure insertion (count 0) count as
                    // one character wide. For a token at 3..7, typing at 5 or at 3 breaks it,
                    // while typing at 7 does not.
                    if (start < spanEnd && start + Math.max(count, 1) > spanStart) broken.add(span);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (editing || broken.isEmpty()) return;
                editing = true;
                for (TokenSpan span : broken) {
                    int spanStart = s.getSpanStart(span);
                    int spanEnd = s.getSpanEnd(span);
                    s.removeSpan(span);
                    // A span the edit removed reports -1 and gets no replacement text.
                    if (spanStart >= 0 && spanEnd >= spanStart) {
                        // With ToName, a backspace on "@Ana" leaves "@An" under the span, which
                        // becomes "Ana", the name without its '@'; ToString puts in the object's
                        // toString instead.
                        String left = deletionStyle == TokenDeleteStyle.ToString ? span.object.toString() : getName(span.object);
                        s.replace(spanStart, spanEnd, left);
                    }
                    // The listener hears of each broken token, even one whose text was not
                    // replaced.
                    if (listener != null) listener.onTokenRemoved(span.object);
                }
                broken.clear();
                editing = false;
            }
        });
    }

    /** Draws a token's view in place of its text. */
    private class TokenSpan extends ReplacementSpan {
        private final View view;
        final Object object;

        TokenSpan(View view, Object object) {
            this.view = view;
            this.object = object;
        }

        private void prepare() {
            // Before the view is laid out its width is 0, so the token is measured without a width
            // limit.
            int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            if (view.getLayoutParams() == null) {
                // A view made without a parent may have no layout params; wrap content lets it
                // size itself to its content.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(maxWidth > 0 ? MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            prepare();
            if (fm != null) {
                // The line grows to fit a taller view, with the extra split across both sides: a
                // view of 60 over text of 40 gives 10 up and 10 down, and an extra of 21 goes 10
                // up and 11 down.
                int extra = view.getMeasuredHeight() - (fm.descent - fm.ascent);
                if (extra > 0) {
                    fm.ascent -= extra / 2;
                    fm.descent += extra - extra / 2;
                    fm.top = fm.ascent;
                    fm.bottom = fm.descent;
                }
            }
            return view.getMeasuredWidth();
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.save();
            // The view is aligned to the bottom of the line; save and restore keep this shift from
            // reaching later drawing.
            canvas.translate(x, bottom - view.getMeasuredHeight());
            view.draw(canvas);
            canvas.restore();
        }
    }
}
