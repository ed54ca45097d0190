/*
 * Loads one property for a screen and reports the outcome through two LiveData streams: one
 * carries the Property on success, the other only signals that the load failed.
 */
package com.veldadex.pisos.ui.property

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldadex.pisos.domain.properties.GetProperty
import com.veldadex.pisos.domain.properties.GetPropertyResult
import com.veldadex.pisos.domain.properties.Property
import kotlinx.coroutines.launch
import java.util.Locale

class PropertyViewModel(private val getProperty: GetProperty) : ViewModel() {

    val onGetPropertyEvent = MutableLiveData<Property>()
    val onGetPropertyError = MutableLiveData<Unit>()

    /**
     * Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared, and the
     * LiveData values are set on the main dispatcher that scope uses; the default locale's
     * language code is read on each call.
     */
    fun getProperty(encryptedPropertyId: String) {
        viewModelScope.launch {
            val language: String = Locale.getDefault().language
            val result = getProperty.invoke(2, "YOUR_APP_SECRET", encryptedPropertyId, language)
            // Each outcome goes to its own stream; the error stream carries Unit, so no error
            // detail reaches observers.
            when (result) {
                is GetPropertyResult.Ok -> onGetPropertyEvent.value = result.property
                is GetPropertyResult.Error -> onGetPropertyError.value = Unit
            }
        }
    }
}
