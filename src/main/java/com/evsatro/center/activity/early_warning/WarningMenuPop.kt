/*
 * Shows a list of strings as a menu attached to a target view. It uses an XPopup AttachPopupView
 * whose RecyclerView rows report taps through onItemClick. Each show call builds a new popup and
 * stores it in xPopup, which is passed to onItemClick so the caller can dismiss it. Dismissing the
 * popup, by touching outside or tapping its root, runs onDismiss before the base dismiss.
 * getBoxList supplies one fixed set of status labels.
 */
package com.evsatro.center.activity.early_warning

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.runfastpeisong.R
import com.example.runfastpeisong.databinding.ItemCommonViewMenuPopBinding
import com.example.runfastpeisong.databinding.PopCommonViewMenuBinding
import com.evsatro.base.BaseCommonAdapter
import com.evsatro.base.BaseCommonViewHolder
import com.evsatro.util.colorResources
import com.evsatro.util.throttleClicks
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView

class WarningMenuPop(
	val context: Context,
	val contentArrayList: ArrayList<String>,
	val onItemClick: (
		xPopupInstance: BasePopupView,
		itemIndex: Int,
		itemName: String
	) -> Unit,
	val onDismiss:(() -> Unit)? = null
) {

	/**
	 * Holds the popup from the latest show call. Row clicks pass it on to onItemClick.
	 */
	private lateinit var xPopup: BasePopupView

	/**
	 * 在目标view的底部弹出
	 */
	fun show(view: View) {

		val builder = XPopup.Builder(context)
			.dismissOnTouchOutside(true)
			.atView(view)
			.hasShadowBg(false)

		xPopup = builder.asCustom(
			object : AttachPopupView(context) {

				override fun onCreate() {
					val binding = PopCommonViewMenuBinding.bind(popupImplView)

					binding.rvContent.layoutManager = LinearLayoutManager(context)

					// Tapping the popup root closes it. Row taps do not dismiss it here; that is
					// left to onItemClick, which receives xPopup.
					binding.root.throttleClicks(
						doFirst = { dismiss() }
					)

					// 菜单项的 Adapter
					binding.rvContent.adapter = object : BaseCommonAdapter<String>(
						R.layout.item_common_view_menu_pop,  // 指定Item布局文件
						contentArrayList   // 指定数据源
					) {
						override fun convert(
							holder: BaseCommonViewHolder,
							item: String
						) {
							val itemBinding = holder.binding as ItemCommonViewMenuPopBinding
							// The position comes from indexOf, so duplicate labels map to their
							// first index. For example, with ["A","B","A"] the third row reports 0
							// and keeps its divider.
							val itemAdapterPosition = contentArrayList.indexOf(item)
							itemBinding.tvText.text = item
							itemBinding.tvText.typeface = Typeface.DEFAULT_BOLD
							itemBinding.tvText.setTextColor(
								colorResources(R.color.color_666666, null)
							)
							// Only the row whose index equals size - 1 hides its divider.
							if (itemAdapterPosition == contentArrayList.size - 1) {
								itemBinding.vLine.visibility = View.GONE
							} else {
								itemBinding.vLine.visibility = View.VISIBLE
							}
							itemBinding.root.throttleClicks(
								doFirst = {
									onItemClick.invoke(
										xPopup,
										itemAdapterPosition,
										item
									)
								}
							)
						}
					}
				}

				override fun dismiss() {
					// onDismiss runs before super.dismiss, for both outside touches and root taps.
					onDismiss?.invoke()
					super.dismiss()
				}

				override fun getImplLayoutId(): Int {
					return R.layout.pop_common_view_menu
				}
			}).show()
	}

	companion object {

		/**
		 *  预警的搜索状态
		 */
		fun getBoxList(): ArrayList<String> {
			// A new list is built on each call, so callers may change it without affecting later
			// calls.
			return arrayListOf(
				"全部状态",
				"发送中",
				"通知成功"
			)
		}
	}
}
