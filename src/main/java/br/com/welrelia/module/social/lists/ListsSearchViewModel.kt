/*
 * Holds search state as LiveData: whether the search view is open, which starts false, and the
 * latest pattern to search, which stays unset until searchString is first called.
 */
package br.com.welrelia.module.social.lists

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ListsSearchViewModel(application: Application) : AndroidViewModel(application) {

    private val _openSearch = MutableLiveData<Boolean>()
    val openSearch: LiveData<Boolean> get() = _openSearch

    init {
        _openSearch.value = false
    }

    fun openSearch(open: Boolean) {
        _openSearch.value = open
    }

    private val _patternToSearch = MutableLiveData<String>()
    val patternToSearch: LiveData<String> get() = _patternToSearch

    fun searchString(searchPattern: String) {
        _patternToSearch.value = searchPattern
    }
}
