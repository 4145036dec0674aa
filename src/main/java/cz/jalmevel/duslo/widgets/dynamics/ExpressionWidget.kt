/*
 * Binds one calculator Variable into a row and, for editable variables, edits its value through a
 * dialog with two number pickers. map styles the value button as clickable or read-only and prints
 * the formatted value. Tapping an editable value calls show, which writes the chosen whole part
 * plus hundredths back into the same Variable object. It then asks the CalcDetailFragment to
 * recompute, passing the variable's abbreviation. The Variable is shared with that fragment, so
 * edits made here are seen there directly.
 */
package cz.jalmevel.duslo.widgets.dynamics

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import cz.jalmevel.duslo.ApplicationDuslo
import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.VariableType
import cz.jalmevel.duslo.entity.Variable
import cz.jalmevel.duslo.ui.fragment.CalcDetailFragment
import cz.jalmevel.duslo.ui.view.BiggerNumberPicker
import cz.jalmevel.widget.dynamics.MapperContext
import cz.jalmevel.widget.dynamics.NoIdDynamicWidget
import cz.jalmevel.widget.dynamics.ViewHolder

/**
 * Row for one calculator variable showing its name, value and unit. Variables with type above READ
 * get a clickable value that opens a picker dialog.
 */
class ExpressionWidget(var variable: Variable, var frag: CalcDetailFragment) : NoIdDynamicWidget<ExpressionWidget.ExpressionViewHolder>() {

    override fun getViewLayoutId() = R.layout.widget_expression

    override fun map(context: Context?, mapperContext: MapperContext?, holder: ExpressionViewHolder) {
        super.map(context, mapperContext, holder)
        holder.name?.text = variable.name
        if (variable.type > VariableType.READ.value) {
            holder.value?.setOnClickListener { show() }
            holder.value?.isClickable = true
            holder.value?.setTextColor(ContextCompat.getColor(ApplicationDuslo.App.context, R.color.white))
            holder.value?.setBackgroundResource(R.drawable.bg_moreinfo_rounded)
        } else {
            // Every style setting is reset in this branch too, so a recycled button from an
            // editable row does not stay clickable or keep its colors.
            holder.value?.setOnClickListener(null)
            holder.value?.isClickable = false
            holder.value?.setTextColor(ContextCompat.getColor(ApplicationDuslo.App.context, R.color.duslo_blue))
            holder.value?.setBackgroundResource(R.drawable.bg_button_rounded_inverted)
        }
        holder.unit?.text = variable.unit
        holder.value?.text = String.format(context!!.getString(R.string.expressionnwidget_numberformat), variable.value)
    }

    override fun createViewHolder(view: View?): ExpressionViewHolder {
        val holder = ExpressionViewHolder()
        holder.container = view?.findViewById<LinearLayout>(R.id.container)
        holder.name = view?.findViewById<TextView>(R.id.tv_name)
        holder.value = view?.findViewById<Button>(R.id.bt_value)
        holder.unit = view?.findViewById<TextView>(R.id.tv_unit)
        return holder
    }

    private fun show() {
        val builder = AlertDialog.Builder(frag.activity, R.style.AppTheme_Dialog)
        val inflater = frag.activity.layoutInflater
        val dialogLayout = inflater.inflate(R.layout.edit_dialog, null)
        val picker1 = dialogLayout.findViewById<View>(R.id.numberPicker1) as BiggerNumberPicker
        val picker2 = dialogLayout.findViewById<View>(R.id.numberPicker2) as BiggerNumberPicker
        // The integer picker is limited to the truncated min and max, and its starting value drops
        // the fraction, so 2.3 starts at 2.
        picker1.maxValue = variable.maxValue.toInt()
        picker1.value = variable.value.toInt()
        picker1.minValue = variable.minValue.toInt()
        val decimals: MutableList<String> = ArrayList()
        // Labels run from 00 to 99, so the hundredths picker always shows two digits; for example
        // 5 appears as 05.
        for (i in 0..99) {
            if (i < 10) {
                decimals.add("0$i")
            } else {
                decimals.add("" + i)
            }
        }
        picker2.displayedValues = decimals.toTypedArray()
        picker2.minValue = 0
        picker2.maxValue = 99
        // Takes the fraction rounded to hundredths, at most 99, for example 2.3 gives 0.29999995
        // and then 30.
        picker2.value = Math.round((variable.value - variable.value.toInt()) * 100).coerceAtMost(99)

        builder.setView(dialogLayout)
                .setMessage(frag.activity.getString(R.string.numberpickerdialog_title, variable.unit))
                .setPositiveButton(frag.activity.getString(R.string.numberpickerdialog_ok)) { dialog, which ->
                    variable.value = picker1.value.toFloat()
                    // Reads the pickers' text fields as well, since they can hold typed input; for
                    // 3 and 05 this gives 3 + 5 / 100 = 3.05. If anything here throws, the
                    // whole-number value set just above is kept.
                    try {
                        val val1: String = (picker1.getChildAt(0) as EditText).text.toString()
                        val val2: String = (picker2.getChildAt(0) as EditText).text.toString()
                        variable.value = val1.toFloat() + val2.toFloat() / 100
                    } catch (e: Exception) {
                    }
                    // Recompute runs only after the new value is stored.
                    frag.recompute(variable.abbreviation)
                    dialog.dismiss()
                }.setNegativeButton(frag.activity.getString(R.string.numberpickerdialog_cancel)) { dialog, which -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.show()

        // These calls come after show(), so the pickers belong to a dialog that is already
        // displayed.
        picker2.setInputTypeNumber()
        picker1.focus(dialog)
    }

    class ExpressionViewHolder : ViewHolder() {
        var container: LinearLayout? = null
        var name: TextView? = null
        var value: Button? = null
        var unit: TextView? = null
    }
}
