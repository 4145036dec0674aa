/*
 * Holds one formula as its text in value.
 */
package cz.jalmevel.duslo

data class FormulaX(
    var value: String
)
