/*
 * Builds a contacts screen as one vertical list of dynamic widgets. loadData fills a
 * DynamicWidgetListModel with section headers, map widgets, spacers and per-contact text rows,
 * then hands it to the adapter. createAdapter registers the widget classes with a MapperContext,
 * which the DynamicWidgetListAdapter is built with. Contacts come from
 * ApplicationDuslo.App.DB.contacts: they are split by their map field across three map widgets,
 * and those with a null xCoordinate also become text cards. The header and card rows all use a
 * white background and 16 dp side padding, so they read as one continuous page.
 */
package cz.jalmevel.duslo.ui.fragment

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.support.v4.content.res.ResourcesCompat
import cz.jalmevel.duslo.ApplicationDuslo
import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.ui.activity.MainActivity
import cz.jalmevel.duslo.utils.DisplayUtils
import cz.jalmevel.duslo.widgets.dynamics.IteractiveMapWidget
import cz.jalmevel.duslo.widgets.dynamics.SpaceWidget
import cz.jalmevel.duslo.widgets.dynamics.TextWidget
import cz.jalmevel.util.Intents
import cz.jalmevel.util.StringUtils
import cz.jalmevel.widget.dynamics.DynamicWidgetListAdapter
import cz.jalmevel.widget.dynamics.DynamicWidgetListModel
import cz.jalmevel.widget.dynamics.MapperContext

class ContactsFragment : BaseDynamicWidgetFragment() {
    companion object {
        fun newInstance(): ContactsFragment {
            return ContactsFragment()
        }
    }

    /**
     * Removes the ListView's dividers, makes it non-clickable and paints it white, so widget rows
     * join without separators; tappable rows get their own click listeners in addContactCard.
     */
    override fun initAdditional() {
        listView.divider = null
        listView.dividerHeight = 0
        listView.isClickable = false
        listView.setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * Calls super first, builds a new model on every call, and assigns it to the adapter only at
     * the end, so the list is replaced in a single step. Resulting order: SK header, SK map, 16 dp
     * gap, the text cards, 8 dp gap, then CZ header and map, then HU header and map. Only the
     * first map section is followed by cards.
     */
    override fun loadData() {
        super.loadData()

        val model = DynamicWidgetListModel()

        // contacts without map coordinates are listed as cards below the map
        val skPeople = ApplicationDuslo.App.DB.contacts.filter { it.xCoordinate == null }

        // Each map gets only contacts whose map code equals that exact string, so a contact with
        // any other code, or none, is on no map. The filters are independent of the xCoordinate
        // filter above, so one contact can appear both on a map and as a card.
        val skMap = ApplicationDuslo.App.DB.contacts.filter { it.map == "sk" }
        val czMap = ApplicationDuslo.App.DB.contacts.filter { it.map == "cz" }
        val huMap = ApplicationDuslo.App.DB.contacts.filter { it.map == "hu" }

        var header = getString(R.string.contacts_map_header_sk)
        model.add(getHeader(header))
        model.add(IteractiveMapWidget(activity, R.drawable.map_sk, skMap))
        model.add(SpaceWidget(activity, 16f, TypedValue.COMPLEX_UNIT_DIP, R.color.white))
        skPeople.forEach { addContactCard(model, it.name, it.place, it.email, it.phone) }
        model.add(SpaceWidget(activity, 8f, TypedValue.COMPLEX_UNIT_DIP, R.color.white))

        header = getString(R.string.contacts_map_header_cz)
        model.add(getHeader(header))
        model.add(IteractiveMapWidget(activity, R.drawable.map_cr, czMap))

        header = getString(R.string.contacts_map_header_hu)
        model.add(getHeader(header))
        model.add(IteractiveMapWidget(activity, R.drawable.map_hu, huMap))

        adapter.model = model
    }

    /**
     * Every widget class that loadData and its helpers put into the model is registered here:
     * SpaceWidget, TextWidget and IteractiveMapWidget. A new widget type added to the model needs
     * a matching register call.
     */
    override fun createAdapter(): DynamicWidgetListAdapter {
        val mapperContext = MapperContext()
        mapperContext.register(SpaceWidget::class.java)
        mapperContext.register(TextWidget::class.java)
        mapperContext.register(IteractiveMapWidget::class.java)

        return DynamicWidgetListAdapter(activity, mapperContext)
    }

    override fun onStart() {
        super.onStart()

        if (activity is MainActivity) {

        }
    }

    /**
     * Appends up to four TextWidgets for one contact, skipping each field for which
     * StringUtils.isNotEmpty is false. The closing 10 dp space is always added, so a contact with
     * all four fields empty still leaves a gap. The name row has 2 dp top padding, the other rows
     * 4 dp, and only the phone row has a 2 dp bottom pad, which keeps the card's rows close
     * together.
     */
    private fun addContactCard(
        model: DynamicWidgetListModel,
        name: String?,
        place: String?,
        email: String?,
        phone: String?
    ) {
        if (StringUtils.isNotEmpty(name)) {
            val textWidget = TextWidget()
            // The !! runs only after isNotEmpty has passed for name.
            textWidget.text = name!!
            textWidget.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
            textWidget.textSize = 18f
            textWidget.textColorRes = R.color.gray_text_header
            textWidget.bgColorRes = R.color.white
            textWidget.typeface = ResourcesCompat.getFont(context, R.font.myriadpro_bold)
            textWidget.paddingLeft = DisplayUtils.dpToPx(activity, 16f).toInt()
            textWidget.paddingRight = DisplayUtils.dpToPx(activity, 16f).toInt()
            textWidget.paddingTop = DisplayUtils.dpToPx(activity, 2f).toInt()
            textWidget.paddingBottom = 0

            model.add(textWidget)
        }

        if (StringUtils.isNotEmpty(place)) {
            val textWidget = TextWidget()
            textWidget.text = place!!
            textWidget.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
            textWidget.textSize = 16f
            textWidget.textColorRes = R.color.gray_text_normal
            textWidget.bgColorRes = R.color.white
            textWidget.typeface = ResourcesCompat.getFont(context, R.font.myriadpro_regular)
            textWidget.paddingLeft = DisplayUtils.dpToPx(activity, 16f).toInt()
            textWidget.paddingRight = DisplayUtils.dpToPx(activity, 16f).toInt()
            textWidget.paddingTop = DisplayUtils.dpToPx(activity, 4f).toInt()
            textWidget.paddingBottom = 0
            model.add(textWidget)
        }

        if (StringUtils.isNotEmpty(email)) {
            val textWidget = TextWidget()
            textWidget.text = email!!
            textWidget.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
            textWidget.textSize = 16f
            textWidget.textColorRes = R.color.duslo_blue
            textWidget.bgColorRes = R.color.white
            textWidget.typeface = ResourcesCompat.getFont(context, R.font.myriadpro_regular)
            textWidget.paddingLeft = DisplayUtils.dpToPx(activity, 16f).toInt()
            textWidget.paddingRight = DisplayUtils.dpToPx(activity, 16f).toInt()
            textWidget.paddingTop = DisplayUtils.dpToPx(activity, 4f).toInt()
            textWidget.paddingBottom = DisplayUtils.dpToPx(activity, 0f).toInt()

            // The listener captures email and builds the intent with Intents.sendEmail only when
            // the row is tapped; startActivity is the fragment's own method.
            textWidget.onClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(Intents.sendEmail(email))
                }
            }

            model.add(textWidget)
        }

        if (StringUtils.isNotEmpty(phone)) {
            val textWidget = TextWidget()
            textWidget.text = phone!!
            textWidget.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
            textWidget.textSize = 16f
            textWidget.textColorRes = R.color.duslo_blue
            textWidget.bgColorRes = R.color.white
            textWidget.typeface = ResourcesCompat.getFont(context, R.font.myriadpro_regular)
            textWidget.paddingLeft = DisplayUtils.dpToPx(activity, 16f).toInt()
            textWidget.paddingRight = DisplayUtils.dpToPx(activity, 16f).toInt()
            textWidget.paddingTop = DisplayUtils.dpToPx(activity, 4f).toInt()
            textWidget.paddingBottom = DisplayUtils.dpToPx(activity, 2f).toInt()

            // Same pattern as the email row: a tap builds the intent with Intents.callPhoneNumber
            // from the captured phone and starts it from the fragment.
            textWidget.onClickListener = object : View.OnClickListener {
                override fun onClick(v: View?) {
                    startActivity(Intents.callPhoneNumber(phone))
                }
            }

            model.add(textWidget)
        }

        model.add(SpaceWidget(activity, 10f, TypedValue.COMPLEX_UNIT_DIP, R.color.white))
    }

    /**
     * Builds a bold 16 sp centred title with 16 dp padding on every side. loadData uses it for
     * each of the three map sections.
     */
    fun getHeader(header: String): TextWidget {
        val textWidget = TextWidget()
        textWidget.text = header
        textWidget.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER
        textWidget.textSize = 16f
        textWidget.textColorRes = R.color.gray_text_header
        textWidget.typeface = ResourcesCompat.getFont(context, R.font.myriadpro_bold)
        textWidget.bgColorRes = R.color.white
        textWidget.paddingLeft = DisplayUtils.dpToPx(activity, 16f).toInt()
        textWidget.paddingRight = DisplayUtils.dpToPx(activity, 16f).toInt()
        textWidget.paddingTop = DisplayUtils.dpToPx(activity, 16f).toInt()
        textWidget.paddingBottom = DisplayUtils.dpToPx(activity, 16f).toInt()
        return textWidget
    }
}
