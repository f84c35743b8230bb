/*
 * Extends AlertDialog.Builder with one-argument button setters. Each attaches a click listener
 * that calls an overridable hook, so a subclass handles a button by overriding negativeButton,
 * neutralButton or positiveButton. The hooks do nothing by default, and the class is abstract, so
 * it is used through a subclass.
 */
package br.com.welrelia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public abstract class Dialog extends AlertDialog.Builder {

	Context context;
	
	public Dialog(Context context) {
		super(context);
		this.context = context;
	}
	
	public AlertDialog.Builder setNegativeButton(CharSequence text) {
		return (android.app.AlertDialog.Builder) super.setNegativeButton(text, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				negativeButton();
			}
		});
	}
	
	/**
	 * Empty by default; the click still dismisses the dialog, as for any AlertDialog button.
	 */
	protected void negativeButton() {
		
	}
	
	public AlertDialog.Builder setNeutralButton(CharSequence text) {
		return (android.app.AlertDialog.Builder) super.setNeutralButton(text, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				neutralButton();
			}
		});
	}
	
	protected void neutralButton() {
		
	}
	
	public AlertDialog.Builder setPositiveButton(CharSequence text) {
		return (android.app.AlertDialog.Builder) super.setPositiveButton(text, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				positiveButton();
			}
		});
	}
	
	protected void positiveButton() {
		
	}

}
