/*
 * Contract for toggling back-button visibility; implementers decide how it is shown.
 */
package cz.jalmevel.duslo.interfaces

interface ToolbarManager {
    fun showBackButton(show: Boolean)
}
