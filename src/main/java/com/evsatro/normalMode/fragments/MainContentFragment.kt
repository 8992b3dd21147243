/*
 * Inflates a container layout and adds one OpenOrdersFragment to it, then relays the pager's
 * visibility hint to that child.
 */
package com.evsatro.normalMode.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.example.runfastpeisong.R

/**
 * The main screen's "新任务" tab: the new orders of both kinds, the team's pool and the orders assigned to the
 * courier, in the two tabs of the OpenOrdersFragment this page hosts.
 */
class MainContentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_main_content, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The child is added only when none exists, so a recreated view reuses the restored child.
        // commitNow makes the child present at once, before any hint loops over the children.
        if (childFragmentManager.findFragmentById(R.id.fl_main_content) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.fl_main_content, OpenOrdersFragment())
                .commitNow()
        }
    }

    // The pager tells this page whether its tab is the one shown; the page inside is told the same.
    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the fragment is attached, the hint reaches only this fragment and no children.
        if (isAdded) childFragmentManager.fragments.forEach { it.userVisibleHint = isVisibleToUser }
    }
}
