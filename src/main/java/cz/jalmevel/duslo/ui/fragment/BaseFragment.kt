/*
 * Fragments hosted by MainActivity show the back button on start, except DashboardFragment;
 * loadData only calls the onLoadData hook, which subclasses extend.
 */
package cz.jalmevel.duslo.ui.fragment

import android.support.v4.app.Fragment

import cz.jalmevel.duslo.ui.activity.MainActivity

open class BaseFragment: Fragment() {

    override fun onStart() {
        super.onStart()

        if (activity is MainActivity) {
            val showBackButton = this !is DashboardFragment

            (activity as MainActivity).showBackButton(showBackButton)
        }
    }

    open fun onLoadData() {}

    open fun loadData() {
        onLoadData()
    }
}
