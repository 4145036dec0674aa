/*
 * Builds a list of dynamic widgets that shows the database categories or, while a search is typed,
 * the matching products, under a search header. initAdditional styles the list and attaches a
 * SearchView header whose text changes rebuild the model through fillList(String?). loadData shows
 * the default category listing once the base class has loaded. Both fillList variants build a
 * fresh DynamicWidgetListModel and hand it to the adapter from createAdapter, whose MapperContext
 * registers each widget class these lists add.
 */
package cz.jalmevel.duslo.ui.fragment

import android.graphics.Color
import android.support.v7.widget.SearchView
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import cz.jalmevel.duslo.ApplicationDuslo
import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.ui.activity.MainActivity
import cz.jalmevel.duslo.utils.DisplayUtils
import cz.jalmevel.duslo.widgets.dynamics.CategoryWidget
import cz.jalmevel.duslo.widgets.dynamics.ProductWidget
import cz.jalmevel.duslo.widgets.dynamics.SpaceWidget
import cz.jalmevel.duslo.widgets.dynamics.SubcategoryWidget
import cz.jalmevel.duslo.widgets.dynamics.TextWidget
import cz.jalmevel.util.StringUtils
import cz.jalmevel.widget.dynamics.DynamicWidgetListAdapter
import cz.jalmevel.widget.dynamics.DynamicWidgetListModel
import cz.jalmevel.widget.dynamics.MapperContext

class CategoriesFragment : BaseDynamicWidgetFragment() {
    companion object {
        fun newInstance(): CategoriesFragment {
            return CategoriesFragment()
        }
    }

    override fun initAdditional() {
        listView.let {
            it.divider = null
            it.dividerHeight = 0
            it.isClickable = false
            it.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }

        // The header is inflated with the list as parent but not attached, so it gets list layout
        // params and is attached later by addHeaderView.
        val header = activity.layoutInflater.inflate(R.layout.header_search, listView, false) as SearchView
        val searchBar = header.findViewById(R.id.search_src_text) as EditText
        searchBar.setTextColor(resources.getColor(R.color.gray_text_header))
        searchBar.setHintTextColor(resources.getColor(R.color.gray_text_header))
        try {
            header.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }

                // Every keystroke replaces the whole model on the UI thread, and returning false
                // lets the SearchView carry out its default action.
                override fun onQueryTextChange(newText: String): Boolean {
                    activity.runOnUiThread {
                        fillList(newText)
                    }

                    return false
                }
            })
            header.setOnClickListener {
                header.setIconified(false)
            }
        } catch (e: Exception) {
            // nothing to do
        }

        listView.let {
            // The search header is added as not selectable, so it takes no list-item clicks.
            it.addHeaderView(header, null, false)
            it.addHeaderView(activity.layoutInflater.inflate(R.layout.header_delimiter, listView, false))
            it.setHeaderDividersEnabled(true)
        }
    }

    override fun loadData() {
        super.loadData()
        fillList()
    }

    fun fillList(searched: String?) {
        // An empty query falls back to the full category listing, so clearing the search box
        // restores it.
        if (StringUtils.isEmpty(searched)) {
            fillList()
        } else {
            val mList = DynamicWidgetListModel()

            val title = CategoryWidget(getString(R.string.search_results), true)
            mList.add(title)

            val dbProducts = ApplicationDuslo.App.DB.products
            // Case-insensitive substring match on the product name, e.g. "mil" matches "Milk". The
            // !! relies on the check above having excluded null.
            val products = dbProducts.filter { it.name.toLowerCase().contains(searched!!.toLowerCase())}
            val size = products.size

            // Each product is followed by a 3px divider, including the last one.
            for (i in 0..size-1) {
                mList.let {
                    it.add(ProductWidget(products[i].imagePath, products[i].name, products[i].perex, products[i].pdfPath, activity as MainActivity))
                    it.add(SpaceWidget(activity, 3f, TypedValue.COMPLEX_UNIT_PX, R.color.gray_divider))
                }
            }

            // With no match the list holds only the results title and a centred notice, padded
            // 20dp on every side.
            if (size == 0) {
                mList.add(TextWidget().apply {
                    text = getString(R.string.search_no_value)
                    gravity = Gravity.CENTER
                    textSize = 28f
                    textColorRes = R.color.gray_text_normal
                    bgColorRes = R.color.white
                    paddingLeft = DisplayUtils.dpToPx(activity, 20f).toInt()
                    paddingRight = DisplayUtils.dpToPx(activity, 20f).toInt()
                    paddingTop = DisplayUtils.dpToPx(activity, 20f).toInt()
                    paddingBottom = DisplayUtils.dpToPx(activity, 20f).toInt()
                })
            }

            adapter.setModel(mList)
        }
    }

    fun fillList() {
        val mList = DynamicWidgetListModel()
        val dbCategories = ApplicationDuslo.App.DB.categories

        // Categories with a null parent guid become headings. The rest are grouped under the
        // heading whose guid they reference, so a subcategory whose parent is not top-level is
        // never shown.
        val (parentList, subcategoryList) = dbCategories.partition { it.categoryParentGuid == null }
        val parentSize = parentList.size

        for (i in 0..parentSize-1) {
            val title = CategoryWidget(parentList[i].name, true)

            mList.add(title)

            val tempSubcategoreis = subcategoryList.filter { it.categoryParentGuid == parentList[i].guid }
            val tempSubcategoreisSize = tempSubcategoreis.size

            for (x in 0..tempSubcategoreisSize-1) {
                val tempSubCategory = SubcategoryWidget(tempSubcategoreis[x].guid, null, tempSubcategoreis[x].name, "", activity, parentList[i].name, SubcategoryWidget.ItemWidgetType.CATEGORY, "")
                mList.add(tempSubCategory)

				// Dividers separate siblings within one group, so none is added after a group's
				// last subcategory.
				if (tempSubcategoreis[x] != tempSubcategoreis.last()) {
					mList.add(SpaceWidget(activity, 2f, TypedValue.COMPLEX_UNIT_PX, R.color.gray_divider))
				}
            }

        }

		// A closing divider is added only when the list ends with a subcategory, not when the last
		// heading had no children or the list is empty.
		if (mList.lastOrNull() is SubcategoryWidget) {
    	    mList.add(SpaceWidget(activity, 2f, TypedValue.COMPLEX_UNIT_PX, R.color.gray_divider))			
		}

        adapter.setModel(mList);
    }

    /**
     * Registers every widget class that the two fillList methods put into the model, so the
     * adapter can map each of them.
     */
    override fun createAdapter(): DynamicWidgetListAdapter {
        val mapperContext = MapperContext()

        mapperContext.register(TextWidget::class.java)
        mapperContext.register(SpaceWidget::class.java)

        mapperContext.register(CategoryWidget::class.java)
        mapperContext.register(ProductWidget::class.java)
        mapperContext.register(SubcategoryWidget::class.java)

        return DynamicWidgetListAdapter(activity, mapperContext)
    }
}
