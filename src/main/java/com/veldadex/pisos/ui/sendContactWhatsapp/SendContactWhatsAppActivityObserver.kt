/*
 * Adapts a plain function to a LiveData Observer and passes each value to it. Equality and hashing
 * follow the wrapped function, so two adapters around the same function count as the same
 * observer.
 */
package com.veldadex.pisos.ui.sendContactWhatsapp

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SendContactWhatsAppActivityObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // The other object must also be a FunctionAdapter; an Observer that is not one is never
        // equal, even if it calls the same function.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
