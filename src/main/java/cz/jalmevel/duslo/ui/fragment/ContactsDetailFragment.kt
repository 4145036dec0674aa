/*
 * Shows one contact's details as a vertical list of dynamic widgets. newInstance puts the
 * contact's guid into the fragment arguments, onCreate reads it back and loads the contact from
 * the app database, and loadData turns that contact into a widget model handed to the adapter.
 * createAdapter registers the four widget classes that loadData uses, so the adapter and the model
 * work with the same widget types. The contact field is shared between these steps, so loadData
 * relies on onCreate having run first.
 */
package cz.jalmevel.duslo.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.util.TypedValue
import android.view.Gravity

import cz.jalmevel.duslo.ApplicationDuslo
import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.entity.Consultant
import cz.jalmevel.duslo.utils.DisplayUtils
import cz.jalmevel.duslo.utils.FragmentUtils
import cz.jalmevel.duslo.widgets.dynamics.CircleImageWidget
import cz.jalmevel.duslo.widgets.dynamics.IntentButtonWidget
import cz.jalmevel.duslo.widgets.dynamics.SpaceWidget
import cz.jalmevel.duslo.widgets.dynamics.TextWidget
import cz.jalmevel.util.Intents
import cz.jalmevel.util.ResourceUtils
import cz.jalmevel.util.StringUtils
import cz.jalmevel.widget.dynamics.DynamicWidgetListAdapter
import cz.jalmevel.widget.dynamics.DynamicWidgetListModel
import cz.jalmevel.widget.dynamics.MapperContext

class ContactsDetailFragment : BaseDynamicWidgetFragment() {

    /**
     * Declared lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contact: Consultant

    companion object {
        /**
         * Only the guid is stored, so the arguments bundle holds a single long. The contact itself
         * is looked up again in onCreate.
         */
        fun newInstance(guid: Long): ContactsDetailFragment {
            val fragment = ContactsDetailFragment()
            val b = Bundle()
            b.putLong(FragmentUtils.CATEGORY_GUID, guid)
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * Removes the dividers and their height and makes the list itself non-clickable, so the rows
     * form one continuous view.
     */
    override fun initAdditional() {
        listView.divider = null
        listView.dividerHeight = 0
        listView.isClickable = false
        listView.setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the argument is missing, the guid falls back to 0, and that value is still passed to
        // getContact.
        val guid = arguments.getLong(FragmentUtils.CATEGORY_GUID, 0)

        contact = ApplicationDuslo.App.DB.getContact(guid)
    }

    override fun loadData() {
        super.loadData()

        // Rows appear in the order they are added: top space, round image, space, name, then the
        // optional place row and link buttons.
        val model = DynamicWidgetListModel()
        model.add(SpaceWidget(activity, 8.0f, TypedValue.COMPLEX_UNIT_DIP, R.color.white))

        val uri = ResourceUtils.resourceUri(activity, contact.getImagePath())
        model.add(CircleImageWidget(uri))

        model.add(SpaceWidget(activity, 8.0f, TypedValue.COMPLEX_UNIT_DIP, R.color.white))

        var tw = TextWidget()
        tw.text = contact.name
        tw.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        tw.textSize = 34.0f
        tw.typeface = ResourcesCompat.getFont(context, R.font.myriadpro_regular)
        tw.textColorRes = R.color.gray_text_header
        tw.bgColorRes = R.color.white
        tw.textAllCaps = true
        tw.paddingLeft = DisplayUtils.dpToPx(activity, 32.0f).toInt()
        tw.paddingRight = DisplayUtils.dpToPx(activity, 32.0f).toInt()
        tw.paddingTop = DisplayUtils.dpToPx(activity, 16.0f).toInt()
        tw.paddingBottom = DisplayUtils.dpToPx(activity, 8.0f).toInt()
        model.add(tw)

        // The place row is added only when the contact has a non-empty place. It matches the name
        // row's styling but is smaller and is not shown in all caps.
        if (StringUtils.isNotEmpty(contact.getPlace())) {
            tw = TextWidget()
            tw.text = contact.getPlace()
            tw.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            tw.textSize = 18.0f
            tw.typeface = ResourcesCompat.getFont(context, R.font.myriadpro_regular)
            tw.textColorRes = R.color.gray_text_header
            tw.bgColorRes = R.color.white
            tw.paddingLeft = DisplayUtils.dpToPx(activity, 32.0f).toInt()
            tw.paddingRight = DisplayUtils.dpToPx(activity, 32.0f).toInt()
            tw.paddingTop = DisplayUtils.dpToPx(activity, 16.0f).toInt()
            tw.paddingBottom = DisplayUtils.dpToPx(activity, 8.0f).toInt()
            model.add(tw)
        }

        // URL, email and phone each become their own button only when non-empty. Each button uses
        // the raw value as its label and carries an intent built from that same value. If all
        // three are empty, the list ends after the text rows.
        if (StringUtils.isNotEmpty(contact.getUrl())) {
            model.add(IntentButtonWidget(contact.getUrl(), R.color.duslo_blue, Intents.browseURL(contact.getUrl()),
                    ResourcesCompat.getFont(context, R.font.gothamx_narrow_bold)!!))
        }
        if (StringUtils.isNotEmpty(contact.getEmail())) {
            model.add(IntentButtonWidget(contact.getEmail(), R.color.duslo_blue, Intents.sendEmail(contact.getEmail()),
                    ResourcesCompat.getFont(context, R.font.gothamx_narrow_bold)!!))
        }
        if (StringUtils.isNotEmpty(contact.getPhone())) {
            model.add(IntentButtonWidget(contact.getPhone(), R.color.duslo_blue, Intents.callPhoneNumber(contact.getPhone()),
                    ResourcesCompat.getFont(context, R.font.gothamx_narrow_bold)!!))
        }

        // The model is set only once every widget has been added, so the adapter receives the
        // finished list.
        adapter.setModel(model)
    }

    override fun createAdapter(): DynamicWidgetListAdapter {
        // Registers exactly the four widget classes that loadData adds to its model.
        var mapperContext = MapperContext()
        mapperContext.register(SpaceWidget::class.java)
        mapperContext.register(TextWidget::class.java)
        mapperContext.register(IntentButtonWidget::class.java)
        mapperContext.register(CircleImageWidget::class.java)
        return DynamicWidgetListAdapter(activity, mapperContext)
    }
}
