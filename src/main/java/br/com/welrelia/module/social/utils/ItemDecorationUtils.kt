package br.com.welrelia.module.social.utils

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * The divider drawn between the items of the social lists.
 */
fun Context.getItemDecorationDefault(): RecyclerView.ItemDecoration =
    DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
