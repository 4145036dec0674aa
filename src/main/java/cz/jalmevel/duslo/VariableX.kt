/*
 * Describes one variable: name, access type, abbreviation, current value and its bounds.
 */
package cz.jalmevel.duslo

data class VariableX(
    var name: String,
    var type: VariableType,
    var abbreviation: String,
    var minValue: Float,
    var maxValue: Float,
    var value: Float
)
