/*
 * Clickable text span drawn in the defaultLink color without underline, passing clicks to the
 * listener given at construction.
 */
package br.com.welrelia.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import br.com.welrelia.R;

public class URLSpanNoUnderLineClickable extends ClickableSpan{

	private View.OnClickListener mListener;
    private Context context;

    public URLSpanNoUnderLineClickable(Context context, View.OnClickListener mListener) {
		this.mListener = mListener;
        this.context = context;
    }

	@Override
	public void onClick(View widget) {
		// A null listener given to the constructor throws NullPointerException here on click.
		mListener.onClick(widget);
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
	    // The super call first applies the paint's link color and underline; the next two lines
	    // then override both.
	    super.updateDrawState(ds);
	    ds.setColor(context.getResources().getColor(R.color.defaultLink));
	    ds.setUnderlineText(false);
    }
}
