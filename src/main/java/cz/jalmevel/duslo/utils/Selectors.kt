package cz.jalmevel.duslo.utils

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable

object Selectors {
    /**
     * Return background drawable with the normal color for every state.
     */
    fun selectorBackgroundColor(context: Context, normal: Int, pressed: Int): StateListDrawable {
        val drawable = StateListDrawable()
        // An empty state set matches every state, so this single entry always applies.
        drawable.addState(intArrayOf(), ColorDrawable(normal))
        return drawable
    }

    /**
     * Return text color changed by state.
     */
    fun selectorText(context: Context, normal: Int, pressed: Int): ColorStateList {
        // ColorStateList uses the first matching entry, so the pressed entry must come before the
        // empty catch-all.
        val states = arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf())
        val colors = intArrayOf(pressed, normal)
        return ColorStateList(states, colors)
    }
}
