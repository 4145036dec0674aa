/*
 * Shows one category as a list: a title, an optional perex text, and then each product followed by
 * a 3 px divider. newInstance puts the category GUID and name into the arguments. loadData reads
 * the GUID, loads the category from the app database and builds a DynamicWidgetListModel. It hands
 * that model to the adapter from createAdapter, which registers the text, product and space widget
 * classes that the model uses.
 */
package cz.jalmevel.duslo.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.util.TypedValue
import android.view.Gravity

import cz.jalmevel.duslo.ApplicationDuslo
import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.ui.activity.MainActivity
import cz.jalmevel.duslo.utils.DisplayUtils
import cz.jalmevel.duslo.utils.FragmentUtils
import cz.jalmevel.duslo.widgets.dynamics.ProductWidget
import cz.jalmevel.duslo.widgets.dynamics.SpaceWidget
import cz.jalmevel.duslo.widgets.dynamics.TextWidget
import cz.jalmevel.util.StringUtils
import cz.jalmevel.widget.dynamics.DynamicWidgetListAdapter
import cz.jalmevel.widget.dynamics.DynamicWidgetListModel
import cz.jalmevel.widget.dynamics.MapperContext

/**
 * Fragment se seznamem produktů jedné kategorie
 */
class ProductsFragment : BaseDynamicWidgetFragment() {

    companion object {

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param guid
         * @return A new instance of fragment ProductsFragment.
         */
        fun newInstance(guid: Long, categoryName: String) = ProductsFragment().apply {
            // Arguments are kept when the fragment is recreated, so loadData reads the GUID from
            // here and not from a field.
            arguments = Bundle().apply {
                putLong(FragmentUtils.CATEGORY_GUID, guid)
                putString(FragmentUtils.SUPER_CATEGORY_NAME, categoryName)
            }
        }
    }

    override fun initAdditional() {
        listView.divider = null
        listView.dividerHeight = 0
        listView.isClickable = true
        listView.setBackgroundColor(Color.WHITE)
    }

    override fun loadData() {
        super.loadData()

        // If the argument is missing, the default GUID is 0.
        val catGuid = arguments.getLong(FragmentUtils.CATEGORY_GUID, 0)

        // category
        val cat = ApplicationDuslo.App.DB.getCategoryByGuid(catGuid)

        var model = DynamicWidgetListModel()

        val titleWidget = TextWidget().apply {
            text = cat.name
            gravity = Gravity.LEFT
            textSize = 30f
            typeface = ResourcesCompat.getFont(context, R.font.gotham)
            textColorRes = R.color.duslo_blue
            // The header is white when the category has no products and gray otherwise. The perex
            // below uses the same colour, so the two read as one block.
            bgColorRes = if (cat.products.isEmpty()) R.color.white else R.color.gray_background
            paddingLeft = DisplayUtils.dpToPx(activity, 20f).toInt()
            paddingRight = DisplayUtils.dpToPx(activity, 20f).toInt()
            paddingTop = DisplayUtils.dpToPx(activity, 26f).toInt()
            paddingBottom = DisplayUtils.dpToPx(activity, 26f).toInt()
            textAllCaps = true
        }
        model.add(titleWidget)

        // The perex widget is added only when the text is not empty, so the title may be the only
        // header item.
        if (StringUtils.isNotEmpty(cat.perex))
            model.add(TextWidget().apply {
                text = cat.perex
                gravity = Gravity.LEFT
                textSize = 16f
                textColorRes = R.color.gray_text_normal
                bgColorRes = if (cat.products.isEmpty()) R.color.white else R.color.gray_background
                paddingLeft = DisplayUtils.dpToPx(activity, 20f).toInt()
                paddingRight = DisplayUtils.dpToPx(activity, 20f).toInt()
                paddingBottom = DisplayUtils.dpToPx(activity, 10f).toInt()
            })

        // Each product widget gets the activity so it can open further screens. A divider follows
        // every product, including the last one.
        for (prod in cat.products) {
            model.add(ProductWidget(prod.imagePath, prod.name, prod.perex, prod.pdfPath, activity as MainActivity))
            // The divider height is given in raw pixels, not dp, so it stays 3 px on every screen
            // density.
            model.add(SpaceWidget(activity, 3f, TypedValue.COMPLEX_UNIT_PX, R.color.gray_divider))
        }

        // Assigning the model replaces the list contents.
        adapter.model = model

    }

    override fun createAdapter(): DynamicWidgetListAdapter {
        val mapperContext = MapperContext()
        mapperContext.register(TextWidget::class.java)
        mapperContext.register(ProductWidget::class.java)
        mapperContext.register(SpaceWidget::class.java)
        return DynamicWidgetListAdapter(activity, mapperContext)
    }

}
