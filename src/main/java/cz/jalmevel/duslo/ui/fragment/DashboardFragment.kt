/*
 * Builds a fixed dashboard screen as a list of dynamic widgets: a spacer, two rows of tiles that
 * open other screens, a second spacer and a version line. initAdditional styles the list view, and
 * loadData fills a DynamicWidgetListModel and gives it to the adapter from createAdapter. That
 * adapter's MapperContext must hold every widget class the model uses. Both spacers use one margin
 * from computeTopOrBottomMargin, so the tiles sit near the vertical middle of the free screen
 * height.
 */
package cz.jalmevel.duslo.ui.fragment

import android.view.Gravity
import android.view.View
import android.widget.ListView

import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.TileInfo
import cz.jalmevel.duslo.ui.activity.MainActivity
import cz.jalmevel.duslo.utils.DisplayUtils
import cz.jalmevel.duslo.utils.FragmentUtils
import cz.jalmevel.duslo.widgets.dynamics.SpaceWidget
import cz.jalmevel.duslo.widgets.dynamics.TextWidget
import cz.jalmevel.duslo.widgets.dynamics.TileWidget
import cz.jalmevel.widget.dynamics.DynamicWidgetListAdapter
import cz.jalmevel.widget.dynamics.DynamicWidgetListModel
import cz.jalmevel.widget.dynamics.ImageWidget
import cz.jalmevel.widget.dynamics.MapperContext

class DashboardFragment : BaseDynamicWidgetFragment() {

    companion object {
        fun newInstance() = DashboardFragment()
    }

    /**
     * The list is a static background for the tiles. Dividers, scroll bars and overscroll effects
     * are turned off, and item clicks go only through the tile listeners.
     */
    override fun initAdditional() {
        listView.divider = null
        listView.dividerHeight = 0
        listView.isClickable = false
        listView.setBackgroundResource(R.drawable.bg_factory)
        listView.overScrollMode = ListView.OVER_SCROLL_NEVER
        listView.isVerticalScrollBarEnabled = false
        listView.isHorizontalScrollBarEnabled = false
    }

    override fun loadData() {
        super.loadData()

        var model = DynamicWidgetListModel()
        // The same margin goes above the first tile row and below the second row, which centres
        // the tiles.
        val mm = computeTopOrBottomMargin() // computed margin
        val textColor = R.color.white
        val tileTextSize = 20
        model.add(SpaceWidget(mm))
        var tiles = ArrayList<TileInfo>()
        tiles.add(TileInfo(getString(R.string.title_products), textColor, R.drawable.ic_products, tileTextSize,
                View.OnClickListener {
                    FragmentUtils.startCategoriesFragment(activity as MainActivity)
                }))
        tiles.add(TileInfo(getString(R.string.title_contacts), textColor, R.drawable.ic_contacts, tileTextSize,
                View.OnClickListener {
                    FragmentUtils.startContactsFragment(activity as MainActivity)
                }))
        model.add(TileWidget(tiles))
        // Fixed 16 dp gap between the two tile rows.
        model.add(SpaceWidget(DisplayUtils.dpToPx(activity, 16f).toInt()))
        tiles = ArrayList()
        tiles.add(TileInfo(getString(R.string.title_calc), textColor, R.drawable.ic_calc, tileTextSize,
                View.OnClickListener {
                    FragmentUtils.startCalculatorFragment(activity as MainActivity)
                }))
        model.add(TileWidget(tiles))
        model.add(SpaceWidget(mm))
        val versionName = "1.0"
        val versionCode = 2
        val databaseVersionName = "4"
        // The format string from resources gets three arguments in this order: version name,
        // version code and database version.
        val ver = String.format(getString(R.string.version), versionName, versionCode, databaseVersionName)
        model.add(TextWidget().apply {
            text = ver
            gravity = Gravity.CENTER
            textSize = 14f
            textColorRes = R.color.white
            bgColorRes = R.color.transparent
        })

        // Setting the model replaces whatever the list showed before.
        adapter.model = model

    }

    /**
     * Takes the screen height, minus the status bar and a 48 dp bar, then removes the tile heights
     * and gaps and halves the remainder. Example with pixel values: a 1920 px screen, a 72 px
     * status bar and a 144 px bar give 1704. A 1080 px width with 96 px side margins and 24 px
     * gaps gives a big tile of 936, a small tile of (936−48)/2 = 444. Then (1704−936−48−444)/2 =
     * 138. The result is raised to the minimum bottom margin if it is smaller.
     */
    private fun computeTopOrBottomMargin(): Int {
        // top margin based on view height
        var mm = 0
        // The platform status bar dimension is looked up by name. If it is not found, the id is 0
        // and the height stays 0.
        var resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            mm = activity.resources.getDimensionPixelSize(resourceId)
        }
        val actionbar_height = DisplayUtils.dpToPx(activity, 48f).toInt()
        val lv_height = DisplayUtils.getDisplayHeightPx(activity) - actionbar_height - mm
        val display_w = DisplayUtils.getDisplayWidthPx(activity)

        val lrMargins = DisplayUtils.dpToPx(activity, TileWidget.MIN_RIGHTLEFT_MARGINS * 2f)
        val betweenMargin = DisplayUtils.dpToPx(activity, TileWidget.BETWEEN_MARGIN_DP)

        val w_big_size = (display_w - 2 * betweenMargin - lrMargins) // big tile
        val two_small_h = w_big_size - 2 * betweenMargin // double height of small tiles
        val h_small_size = two_small_h / 2 // small tile
        // The leftover height can be negative on short screens. The clamp below then applies.
        var ttot_whole_h = lv_height - w_big_size - 2 * betweenMargin - h_small_size // sum of all
        val ttopbottom = ttot_whole_h / 2 // top and bottom
        mm = ttopbottom.toInt()
        val minMarginBottomForButton = DisplayUtils.dpToPx(activity, TileWidget.MIN_BOTTOP_MARGIN_DP).toInt()
        if (mm < minMarginBottomForButton) {
            mm = minMarginBottomForButton
        }
        return mm
    }

    /**
     * Each widget class added to the model needs a registration here, so the adapter can render
     * it.
     */
    override fun createAdapter(): DynamicWidgetListAdapter {
        val mapperContext = MapperContext()
        mapperContext.register(ImageWidget::class.java)
        mapperContext.register(TileWidget::class.java)
        mapperContext.register(SpaceWidget::class.java)
        mapperContext.register(TextWidget::class.java)
        return DynamicWidgetListAdapter(activity, mapperContext)
    }

}
