/*
 * Base for fragments that render a ListView of dynamic widgets. onCreateView inflates the shared
 * layout, finds the list and lets the subclass configure it through initAdditional. reloadData
 * then builds a fresh adapter, lets loadData fill it and attaches it. dataLoaded is set by
 * onLoadData and cleared, together with the adapter's model, when the view is destroyed.
 */
package cz.jalmevel.duslo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView

import cz.jalmevel.duslo.R
import cz.jalmevel.widget.dynamics.DynamicWidgetListAdapter
import cz.jalmevel.widget.dynamics.DynamicWidgetListModel

abstract class BaseDynamicWidgetFragment: BaseFragment(), AdapterView.OnItemClickListener {
    protected var dataLoaded: Boolean = false
    lateinit var rootView: View
    protected lateinit var listView: ListView
    fun getFragmentLayoutId(): Int { return R.layout.dynamic_base_fragment }
    fun getFragmentMainListId(): Int { return R.id.fragment_dynamic_base_listview }
    protected abstract fun createAdapter(): DynamicWidgetListAdapter
    protected lateinit var adapter: DynamicWidgetListAdapter

    abstract fun initAdditional()

    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) { }

    /**
     * Order matters: the adapter must exist before loadData, because subclasses call setModel on
     * it there.
     */
    fun reloadData() {
        adapter = createAdapter()

        loadData()

        listView.setAdapter(adapter)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater!!.inflate(getFragmentLayoutId(), container, false)

        listView = rootView.findViewById(getFragmentMainListId()) as ListView

        initAdditional()

        reloadData()

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Empties the current adapter's model; the next onCreateView builds a new adapter anyway
        // through reloadData.
        adapter.setModel(DynamicWidgetListModel())
        dataLoaded = false
    }

    override fun onLoadData() {
        super.onLoadData()
        dataLoaded = true
    }
}
