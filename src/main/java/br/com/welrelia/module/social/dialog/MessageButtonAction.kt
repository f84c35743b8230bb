/*
 * Holds a dialog button's label and optional click listener.
 */
package br.com.welrelia.module.social.dialog

import android.view.View

data class MessageButtonAction(var buttonLabel: String? = null, var clickListener: View.OnClickListener? = null)
