/*
 * Hands the current order to a team rather than to a group. It reuses the transfer layout, hiding
 * the group grid and showing the team checkbox. confirm() calls the shared activity ViewModel with
 * an empty group id and "1". On success, it closes the order detail screen, posts a main list
 * refresh and finishes the host activity.
 */
package com.evsatro.normalMode.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.example.runfastpeisong.databinding.FragmentTransferBinding
import com.evsatro.activity.OrderDetailNewActivity
import com.evsatro.base.BaseViewBindFragment
import com.evsatro.event.CloseActivityEvent
import com.evsatro.event.MainRefreshEvent
import com.evsatro.normalMode.activities.TransferActivityViewModel
import com.evsatro.util.EventBus

/**
 * 转单到团队
 */
class TransferTeamFragment : BaseViewBindFragment<FragmentTransferBinding>() {
    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentTransferBinding.inflate(inflater, container, false)
    private val viewModel: TransferActivityViewModel by activityViewModels()
    private var order_id: String? = ""
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments; order_id!! in
        // confirm() also needs the key to be present.
        order_id = requireArguments().getString("order_id")
        binding.btnConfirm.setOnClickListener { confirm() }
        binding.btnCancel.setOnClickListener { activity?.finish() }
        binding.gridView.visibility = View.GONE
        binding.cbTeam.visibility = View.VISIBLE
    }

    /**
     * 确认转单按钮
     */
    private fun confirm() {

        // The progress dialog is shown and dismissed through the two lambdas; the result callback
        // runs the close-and-refresh steps only when success is true.
        viewModel.transfer(
            requireActivity(), "", order_id!!, "", "1", { showProgressDialog() }, { dismissProgressDialog() })
        { success ->
            if (success) {
                EventBus.getInstance().post(CloseActivityEvent(OrderDetailNewActivity::class.java))
                EventBus.getInstance().post(MainRefreshEvent())
                requireActivity().finish()
            }
        }
    }
}
