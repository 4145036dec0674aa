/*
 * Callback taking a variable abbreviation; CalcDetailFragment implements it to re-solve formulas.
 */
package cz.jalmevel.duslo.interfaces

interface Recomputable {
    fun recompute(varAbbr: String)
}
