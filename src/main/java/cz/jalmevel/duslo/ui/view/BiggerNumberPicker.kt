package cz.jalmevel.duslo.ui.view

import android.app.Dialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.NumberPicker

/**
 * Number picker with larger text. The platform picker adds its input EditText while it is being
 * constructed and sizes its wheel from that text, so the size is set as the EditText is added.
 */
class BiggerNumberPicker(context: Context, attrs: AttributeSet?) : NumberPicker(context, attrs) {

    private val input: EditText
        get() = (0 until childCount).map { getChildAt(it) }.first { it is EditText } as EditText

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is EditText) {
            child.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP)
        }
    }

    fun setInputTypeNumber() {
        input.inputType = InputType.TYPE_CLASS_NUMBER
    }

    /**
     * Focuses the input and keeps the soft keyboard shown in the dialog's window.
     */
    fun focus(dialog: Dialog) {
        input.requestFocus()
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    }

    companion object {
        private const val TEXT_SIZE_SP = 28f
    }
}
