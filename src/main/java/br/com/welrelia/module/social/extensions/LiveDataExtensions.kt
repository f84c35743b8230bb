/*
 * Observes LiveData for this lifecycle owner's lifetime and passes only non-null values to body.
 */
package br.com.welrelia.module.social.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T) -> Unit = {}) {
    liveData.observe(this) { it?.let(body) }
}
