/*
 * Exposes a MutableLiveData as read-only LiveData by upcasting, returning the same object rather
 * than a copy.
 */
package br.com.welrelia.module.social.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.toLiveData(): LiveData<T> {
    return this
}
