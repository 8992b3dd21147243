/*
 * Keeps two LiveData lists and exposes them read-only. Every change builds a new list and assigns
 * it through value, so the setters must run on the main thread. Observers receive each whole
 * replacement list.
 */
package com.evsatro.normalMode.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evsatro.model.MainHint

/**
 * Shared by the main screen and its order lists: the orders picked for route planning and the
 * pending-item hints (one per type, in type order).
 */
class OrdersFragmentViewModel : ViewModel() {
    private val _selectOrderIds = MutableLiveData<List<String>>(emptyList())
    val selectOrderIds: LiveData<List<String>> = _selectOrderIds

    private val _hints = MutableLiveData<List<MainHint>>(emptyList())
    val hints: LiveData<List<MainHint>> = _hints

    fun addHint(hint: MainHint) {
        // Drops any hint of the same type, appends the new one and sorts by type. For example,
        // adding a type-2 hint to [1, 2, 3] yields [1, 2, 3] with the new 2 in place of the old.
        _hints.value = (hints.value.orEmpty().filter { it.type != hint.type } + hint).sortedBy { it.type }
    }

    fun removeHint(type: Int) {
        _hints.value = hints.value.orEmpty().filter { it.type != type }
    }

    fun isSelectOrderId(orderId: String) = selectOrderIds.value.orEmpty().contains(orderId)

    fun addSelectOrderId(orderId: String) {
        // Duplicate ids are ignored, so each id appears once, in the order it was picked.
        if (!isSelectOrderId(orderId)) _selectOrderIds.value = selectOrderIds.value.orEmpty() + orderId
    }

    fun removeSelectOrderId(orderId: String) {
        _selectOrderIds.value = selectOrderIds.value.orEmpty() - orderId
    }

    fun clearSelectOrderId() {
        _selectOrderIds.value = emptyList()
    }
}
