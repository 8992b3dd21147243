/*
 * Shows meal boxes in a three-column grid through the BRV setup DSL, binding each box's name and
 * collection icon, and passes taps on the icon or the whole item to callbacks the caller
 * registers. setAdapter must run on a RecyclerView before notifyDataSetChanged pushes a list into
 * it.
 */
package com.evsatro.normalMode.adapters

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.grid
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.MealBoxItemBinding
import com.evsatro.model.MealBox

class CabinetAdapter {
    /**
     * Both callbacks are read at tap time, so they can be set before or after setAdapter; while
     * one is null, taps on that view do nothing.
     */
    private var collectionClickListener: ((MealBox) -> Unit)? = null
    private var onItemClickListener: ((MealBox) -> Unit)? = null

    fun setOnItemClickListener(listener: (MealBox) -> Unit) {
        this.onItemClickListener = listener
    }

    fun setOnCollectionClickListener(listener: (MealBox) -> Unit) {
        this.collectionClickListener = listener
    }

    fun setAdapter(recyclerView: RecyclerView) {
        recyclerView.grid(3).setup {
            addType<MealBox> { R.layout.meal_box_item }
            onBind {
                val binding = getBinding<MealBoxItemBinding>()
                val mealBox = getModel<MealBox>()
                binding.tvName.text = mealBox.box_name

                // Only the exact string "1" counts as collected; null, "0" or any other value
                // shows the off icon.
                if (mealBox.collected == "1") {
                    binding.collectionState.setImageResource(R.drawable.collection_on)
                } else {
                    binding.collectionState.setImageResource(R.drawable.collection_off)
                }
            }

            R.id.collectionState.onClick {
                val model = getModel<MealBox>()
                collectionClickListener?.invoke(model)
            }

            R.id.item.onClick {
                val model = getModel<MealBox>()
                onItemClickListener?.invoke(model)
            }
        }
    }

    /**
     * Replaces the grid's whole model list with near; an empty list clears the grid.
     */
    fun notifyDataSetChanged(near: List<MealBox>, recyclerView: RecyclerView) {
        recyclerView.setModels(near)
    }

}
