/*
 * Keeps the selected tab index as a plain field, starting at zero.
 */
package br.com.welrelia.module.social.lists

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class TabIndicatorViewModel(application: Application) : AndroidViewModel(application) {

    var tabSelected: Int = 0

}
