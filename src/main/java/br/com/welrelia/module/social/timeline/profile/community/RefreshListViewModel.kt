/*
 * Exposes a one-shot refresh signal: refreshList sets true for observers, and refreshListLoaded
 * clears it.
 */
package br.com.welrelia.module.social.timeline.profile.community

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

open class RefreshListViewModel(application: Application) : AndroidViewModel(application) {

    private val _refreshList = MutableLiveData<Boolean>()

    val refreshList: LiveData<Boolean> = _refreshList

    fun refreshList() {
        _refreshList.value = true
    }

    fun refreshListLoaded() {
        // After the reset to null, a re-attached observer receives null instead of a stale true.
        _refreshList.value = null
    }
}
