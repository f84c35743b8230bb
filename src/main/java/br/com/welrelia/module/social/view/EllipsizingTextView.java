package br.com.welrelia.module.social.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extension of {@link TextView} which supports text ellipsizing and android:maxLines property when in
 * the {@link android.text.TextUtils.TruncateAt#END} ellipsize mode. This class does not support
 * other ellipsizing modes and {@link #setEllipsize(TextUtils.TruncateAt)} has no effect.
 */
public class EllipsizingTextView extends AppCompatTextView {

	/**
	 * A listener interface of listening to ellipsized state of this view.
	 */
	public interface EllipsizeListener {
		void ellipsizeStateChanged(boolean ellipsized);
	}

	private static final Spanned ELLIPSIS = new SpannedString("\u2026");

	private final List<EllipsizeListener> ellipsizeListeners = new ArrayList<EllipsizeListener>();

    private Spanned fullText;
	private int maxLines;
	private float lineSpacingMultiplier = 1.0f;
	private float lineAdditionalVerticalPadding = 0.0f;
	private boolean isEllipsized;
	private boolean isStale;
	private boolean programmaticChange;
	
	public EllipsizingTextView(
		final Context context,
		final AttributeSet attrs,
		final int defStyle)
	{
		super(context, attrs, defStyle);
		super.setEllipsize(null);
		final TypedArray attributesArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines});
		final int maxLines = attributesArray.getInt(0, Integer.MAX_VALUE);
		setMaxLines(maxLines);
	}

	public EllipsizingTextView(final Context context) {
		this(context, null);
	}

	public EllipsizingTextView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public void addEllipsizeListener(final EllipsizeListener listener) {
		if (listener == null) {
			throw new NullPointerException();
		}
		this.ellipsizeListeners.add(listener);
	}

	public void removeEllipsizeListener(final EllipsizeListener listener) {
		this.ellipsizeListeners.remove(listener);
	}

	public boolean isEllipsized() {
		return this.isEllipsized;
	}

	@Override
	public void setMaxLines(final int maxLines) {
		super.setMaxLines(maxLines);
		this.maxLines = maxLines;
		this.isStale = true;
	}

	@Override
	public int getMaxLines() {
		return this.maxLines;
	}

	@Override
	public void setLineSpacing(final float add, final float multiplier) {
		this.lineAdditionalVerticalPadding = add;
		this.lineSpacingMultiplier = multiplier;
		super.setLineSpacing(add, multiplier);
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (ellipsizingLastFullyVisibleLine()) {
			this.isStale = true;
		}
	}

	@Override
	public void setPadding(final int left, final int top, final int right, final int bottom) {
		super.setPadding(left, top, right, bottom);
		if (ellipsizingLastFullyVisibleLine()) {
			this.isStale = true;
		}
	}

	@Override
	public void setText(CharSequence text, BufferType type) {
		if (!this.programmaticChange)
		{
			this.fullText = text instanceof Spanned ? (Spanned) text : new SpannedString(text == null ? "" : text);
			this.isStale = true;
		}
		super.setText(text, type);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		if (this.isStale) {
			resetText();
		}
		super.onDraw(canvas);
	}

	private void resetText() {
		Spanned workingText = this.fullText;
		Layout workingLayout = createWorkingLayout(workingText);
		final int maxLines = getLinesCount();
		boolean ellipsized = false;
		if (workingLayout.getLineCount() > maxLines) {
			workingText = (Spanned) this.fullText.subSequence(0, workingLayout.getLineEnd(maxLines - 1));
			while (true) {
				final CharSequence subSequence = TextUtils.concat(workingText, ELLIPSIS);
				workingLayout = createWorkingLayout((Spanned) subSequence);
				if (workingLayout.getLineCount() <= maxLines) {
					break;
				}
				String textTest = workingText.toString();
				final int lastSpace = textTest.lastIndexOf(' ');
				if (lastSpace == -1) {
					break;
				}
				workingText = (Spanned) workingText.subSequence(0, lastSpace);
			}
			workingText = (Spanned) TextUtils.concat(workingText, ELLIPSIS);
			ellipsized = true;
		}
		if (!workingText.equals(getText())) {
			this.programmaticChange = true;
			try {
				setText(workingText);
			} finally {
				this.programmaticChange = false;
			}
		}
		this.isStale = false;
		if (ellipsized != this.isEllipsized) {
			this.isEllipsized = ellipsized;
			for (final EllipsizeListener listener : this.ellipsizeListeners) {
				listener.ellipsizeStateChanged(ellipsized);
			}
		}
	}
	
	private int getLinesCount() {
		if (ellipsizingLastFullyVisibleLine()) {
			final int fullyVisibleLinesCount = getFullyVisibleLinesCount();
			if (fullyVisibleLinesCount == -1) {
				return 1;
			} else {
				return fullyVisibleLinesCount;
			}
		} else {
			return this.maxLines;
		}
	}

	private int getFullyVisibleLinesCount() {
		final Layout layout = createWorkingLayout(new SpannedString(""));
		final int height = getHeight() - getPaddingTop() - getPaddingBottom();
		return height / layout.getLineBottom(0);
	}

	private Layout createWorkingLayout(Spanned workingText) {
		return new StaticLayout(
			workingText,
			getPaint(),
			getWidth() - getPaddingLeft() - getPaddingRight(),
			Layout.Alignment.ALIGN_NORMAL,
			this.lineSpacingMultiplier,
			this.lineAdditionalVerticalPadding,
			false // includePad
		);
	}

	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		// Ellipsize settings are not respected
	}

	public boolean ellipsizingLastFullyVisibleLine() {
		return this.maxLines == Integer.MAX_VALUE;
	}
}
