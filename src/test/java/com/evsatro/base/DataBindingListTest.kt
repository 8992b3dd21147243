/*
 * Checks that list rows built on data-binding layouts get their binding objects, and that a
 * variable set on a binding shows in its views.
 */
package com.evsatro.base

import android.widget.FrameLayout
import com.evsatro.activity.LoginDeviceBean
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ItemLoginDeviceBinding
import com.example.runfastpeisong.databinding.ItemMainWaitOrderBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Lists built on BaseCommonAdapter get their rows' bindings through DataBindingUtil and the app's
 * DataBinderMapperImpl; a bound variable reaches its views.
 */
@RunWith(RobolectricTestRunner::class)
class DataBindingListTest {

    /**
     * Only a parent for the inflated rows; it is never attached or shown.
     */
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    @Test
    fun rowsAreBoundThroughTheGeneratedMapper() {
        val adapter = object : BaseCommonAdapter<String>(R.layout.item_main_wait_order, listOf("缴纳保证金")) {
            override fun convert(holder: BaseCommonViewHolder, item: String) {
                (holder.binding as ItemMainWaitOrderBinding).tvTitle.text = item
            }
        }
        // View type 0; the adapter inflates the layout given to its constructor.
        val holder = adapter.createViewHolder(parent, 0)
        // bindViewHolder runs convert for position 0 with the list's only item.
        adapter.bindViewHolder(holder, 0)
        assertEquals("缴纳保证金", (holder.binding as ItemMainWaitOrderBinding).tvTitle.text.toString())
    }

    @Test
    fun theLoginDeviceVariableIsWrittenIntoItsViews() {
        val binding = ItemLoginDeviceBinding.inflate(android.view.LayoutInflater.from(parent.context))
        binding.loginDeviceBean = LoginDeviceBean("1", "Xiaomi", "Mi 10", "2024-10-14")
        binding.executePendingBindings()
        // The device name view joins the bean's second and third values with a space; the login
        // time shows the fourth value as given.
        assertEquals("Xiaomi Mi 10", binding.tvDeviceName.text.toString())
        assertEquals("2024-10-14", binding.tvLoginTime.text.toString())
    }
}
