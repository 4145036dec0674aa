/*
 * Shows one calculator, found by the guid in the fragment arguments, as a title followed by one
 * ExpressionWidget per variable with a divider after each. Every ExpressionWidget gets this
 * fragment as its Recomputable. recompute seeds a parsii scope from the edited variable and the
 * WRITE variables, then solves the others by repeated passes over the calculator's "abbr =
 * formula" expressions, writes results into the Variable objects and refreshes the list.
 * newInstance must be used so that onCreate finds the guid.
 */
package cz.jalmevel.duslo.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.res.ResourcesCompat
import android.util.TypedValue
import android.view.Gravity

import cz.jalmevel.duslo.ApplicationDuslo
import cz.jalmevel.duslo.R
import cz.jalmevel.duslo.VariableType
import cz.jalmevel.duslo.entity.Calculator
import cz.jalmevel.duslo.entity.Variable
import cz.jalmevel.duslo.interfaces.Recomputable
import cz.jalmevel.duslo.utils.DisplayUtils
import cz.jalmevel.duslo.utils.FragmentUtils
import cz.jalmevel.duslo.widgets.dynamics.ExpressionWidget
import cz.jalmevel.duslo.widgets.dynamics.SpaceWidget
import cz.jalmevel.duslo.widgets.dynamics.TextWidget
import cz.jalmevel.widget.dynamics.DynamicWidgetListModel
import cz.jalmevel.widget.dynamics.MapperContext
import cz.jalmevel.widget.dynamics.DynamicWidgetListAdapter

import parsii.eval.Parser
import parsii.eval.Scope

class CalcDetailFragment: BaseDynamicWidgetFragment(), Recomputable {

    private lateinit var calculator: Calculator

    override fun initAdditional() {
        listView.dividerHeight = 0
        listView.divider = null
        listView.isClickable = false
        listView.setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument yields guid 0; the calculator found here is shared by loadData and
        // recompute.
        val guid = arguments.getLong(FragmentUtils.CATEGORY_GUID, 0)

        calculator = ApplicationDuslo.App.DB.getCalculatorByGuid(guid)
    }

    override fun loadData() {
        super.loadData()

        val itemModel = DynamicWidgetListModel()
        val textWidget = TextWidget()
        textWidget.text = calculator.name
        textWidget.gravity = Gravity.CENTER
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

        // recompute later changes these same Variable instances and then notifies the adapter.
        calculator.variables.forEach {
            itemModel.add(ExpressionWidget(it, this))

            itemModel.add(SpaceWidget(activity, 2f, TypedValue.COMPLEX_UNIT_PX, R.color.gray_divider))
        }

        adapter.setModel(itemModel)
    }

    override fun createAdapter(): DynamicWidgetListAdapter {
        val mapperContext = MapperContext()
        mapperContext.register(TextWidget::class.java)
        mapperContext.register(ExpressionWidget::class.java)
        mapperContext.register(SpaceWidget::class.java)
        return DynamicWidgetListAdapter(activity, mapperContext)
    }

    override fun recompute(varAbbr: String) {
        // Strict lookup makes the parser reject names not yet in scope, so parsing throws until
        // every operand of a formula is known.
        val scope = Scope().withStrictLookup(true)

        // Separate known variables (the edited one and WRITE ones) from variables to be calculated
        val inputVars = mutableListOf<Variable>()
        val calcVars = mutableListOf<Variable>()

        calculator.variables.forEach {
            if (it.abbreviation == varAbbr || it.type == VariableType.WRITE.value.toShort()) {
                inputVars.add(it)
            } else {
                calcVars.add(it)
            }
        }

        // Create scope from input variables
        inputVars.forEach {
            // Zero counts as unset: a variable holding 0 stays out of scope and is treated as
            // unknown.
            if (it.value != 0f) {
                scope.create(it.abbreviation).setValue(it.value.toDouble())
            }
        }

        // Repeatedly evaluate calculated variables that can be solved from the known values
        var changed = true
        var firstPass = true

        // The loop ends because every change adds one more variable to scope, and only variables
        // missing from scope are tried again.
        while (changed) {
            changed = false

            // For each unsolved variable, expressions beginning with its "abbr = " are tried in
            // order. Example: with a=2, b=3 and "c = a * b", "d = c + 1", c becomes 6 and d
            // becomes 7 in the same pass if d comes after c, otherwise in the next pass.
            calcVars.filter { scope.find(it.abbreviation) == null }.forEach { calcV ->
                for (calcE in calculator.expressions.filter { it.formula.startsWith(calcV.abbreviation + " = ") }) {
                    try {
                        // Only the right-hand side of the expression is parsed.
                        val expr = Parser.parse(calcE.formula.replace(calcV.abbreviation + " = ", ""), scope)

                        calcV.value = expr.evaluate().toFloat()

                        // A zero result is kept on the variable but not put into scope and does
                        // not count as a change, so its dependents stay unsolved.
                        if (calcV.value != 0f) {
                            scope.create(calcV.abbreviation).setValue(calcV.value.toDouble())
                            changed = true
                        }

                        // The first expression that evaluates wins, even if its result was zero.
                        break
                    } catch (ex: Exception) {
                        // Cannot be solved with this expression yet
                    }
                }
            }

            // If nothing changed in the first pass, add the current READ_WRITE values as fallback
            if (!changed && firstPass) {
                // Runs once: nonzero READ_WRITE values are seeded into scope and another pass is
                // forced.
                firstPass = false
                calcVars.filter { it.type == VariableType.READ_WRITE.value.toShort() }.forEach {
                    if (it.value != 0f) {
                        scope.create(it.abbreviation).setValue(it.value.toDouble())
                    }
                }

                changed = true
            }
        }

        // The rows are refreshed after the values were changed in place.
        adapter.notifyDataSetChanged()
    }

    companion object {
        /**
         * Stores the guid in the arguments, where onCreate reads it.
         */
        fun newInstance(guid: Long): CalcDetailFragment {
            val frag = CalcDetailFragment()

            val b = Bundle()
            b.putLong(FragmentUtils.CATEGORY_GUID, guid)
            frag.arguments = b

            return frag
        }
    }
}
