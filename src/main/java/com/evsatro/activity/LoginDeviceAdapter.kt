/*
 * A RecyclerView adapter with two view types. When data is empty and emptyView is set, it reports
 * a single item and hosts emptyView inside a new FrameLayout. Otherwise each LoginDeviceBean is
 * bound into its row through data binding.
 */
package com.evsatro.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.runfastpeisong.databinding.ItemLoginDeviceBinding

/**
 * The devices of LoginDeviceActivity's list, one item_login_device each; with no device, emptyView
 * (when set) stands alone in the list.
 */
class LoginDeviceAdapter(private val context: Context, private val data: ArrayList<LoginDeviceBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read on every count and type query, so a change takes effect on the adapter's next notify
     * call; setting it alone redraws nothing.
     */
    var emptyView: View? = null

    private class EmptyHolder(view: View) : RecyclerView.ViewHolder(view)

    private class DeviceHolder(val binding: ItemLoginDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    private fun showsEmpty() = data.isEmpty() && emptyView != null

    override fun getItemViewType(position: Int) = if (showsEmpty()) EMPTY else DEVICE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == EMPTY) {
            val frame = FrameLayout(context)
            frame.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT
            )
            return EmptyHolder(frame)
        }
        return DeviceHolder(ItemLoginDeviceBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DeviceHolder) {
            // executePendingBindings applies the bean now, not on the next frame, so a recycled
            // row doesn't briefly show the previous device.
            holder.binding.loginDeviceBean = data[position]
            holder.binding.executePendingBindings()
        } else {
            val frame = holder.itemView as FrameLayout
            frame.removeAllViews()
            emptyView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                frame.addView(it)
            }
        }
    }

    /**
     * Examples: no devices with emptyView set gives 1, no devices without it gives 0, three
     * devices give 3.
     */
    override fun getItemCount() = if (showsEmpty()) 1 else data.size

    private companion object {
        const val EMPTY = 0
        const val DEVICE = 1
    }
}
