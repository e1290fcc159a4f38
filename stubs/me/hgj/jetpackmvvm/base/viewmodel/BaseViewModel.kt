// Stand-in for JetpackMvvm 1.2.x (me.hgj.jetpackmvvm): view-model base whose loadingChange drives the screen's loading dialog.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {

    val loadingChange = UiLoadingChange()

    class UiLoadingChange {
        /** The message of a loading dialog to show. */
        val showDialog = MutableLiveData<String>()
        /** Set when the loading dialog should close. */
        val dismissDialog = MutableLiveData<Boolean>()
    }
}
