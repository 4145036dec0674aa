/*
 * Lists every calculator from the application database under a left-aligned title. Each one
 * appears as a CALCULATOR SubcategoryWidget followed by a 2 px divider. loadData runs inside
 * reloadData after createAdapter, so the adapter already exists when setModel is called. The
 * mapper registers every widget class this model uses.
 */
package cz.jalmevel.duslo.ui.fragment

import android.graphics.Color
import android.support.v4.content.res.ResourcesCompat
import android.util.TypedValue
import android.view.Gravity

import cz.jalmevel.duslo.ApplicationDuslo
import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.utils.DisplayUtils
import cz.jalmevel.duslo.widgets.dynamics.SpaceWidget
import cz.jalmevel.duslo.widgets.dynamics.SubcategoryWidget
import cz.jalmevel.duslo.widgets.dynamics.TextWidget
import cz.jalmevel.widget.dynamics.DynamicWidgetListModel
import cz.jalmevel.widget.dynamics.DynamicWidgetListAdapter
import cz.jalmevel.widget.dynamics.MapperContext

class CalculatorFragment: BaseDynamicWidgetFragment() {

    /**
     * The ListView's own dividers are removed; SpaceWidget rows separate the entries on a white
     * background instead.
     */
    override fun initAdditional() {
        listView.dividerHeight = 0
        listView.divider = null
        listView.isClickable = false
        listView.setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

    override fun loadData() {
        // Through BaseFragment this calls onLoadData, which sets dataLoaded before the model is
        // built.
        super.loadData()

        val itemModel = DynamicWidgetListModel()
        val textWidget = TextWidget()
        textWidget.text = getString(R.string.title_calc)
        textWidget.gravity = Gravity.LEFT
        textWidget.textSize = 30f
        textWidget.typeface = ResourcesCompat.getFont(context, R.font.gotham)
        textWidget.textColorRes = R.color.duslo_blue
        textWidget.bgColorRes = R.color.gray_background
        textWidget.paddingLeft = DisplayUtils.dpToPx(activity, 20f).toInt()
        textWidget.paddingRight = DisplayUtils.dpToPx(activity, 20f).toInt()
        textWidget.paddingTop = DisplayUtils.dpToPx(activity, 26f).toInt()
        textWidget.paddingBottom = DisplayUtils.dpToPx(activity, 26f).toInt()
        textWidget.textAllCaps = true
        itemModel.add(textWidget)

        ApplicationDuslo.App.DB.getCalculators().forEach {
            // Each row carries the calculator's guid and name; every other argument is the same
            // constant for all rows.
            itemModel.add(SubcategoryWidget(it.guid, null, it.name, "", activity, "?", SubcategoryWidget.ItemWidgetType.CALCULATOR, ""))

            // 2f with COMPLEX_UNIT_PX means two raw pixels, not scaled by screen density.
            itemModel.add(SpaceWidget(activity, 2f, TypedValue.COMPLEX_UNIT_PX, R.color.gray_divider))
        }

        adapter.setModel(itemModel)
    }

    override fun createAdapter(): DynamicWidgetListAdapter {
        val mapperContext = MapperContext()
        mapperContext.register(SubcategoryWidget::class.java)
        mapperContext.register(SpaceWidget::class.java)
        mapperContext.register(TextWidget::class.java)
        return DynamicWidgetListAdapter(activity, mapperContext)
    }

    companion object {
        fun newInstance(): CalculatorFragment {
            return CalculatorFragment()
        }
    }
}
