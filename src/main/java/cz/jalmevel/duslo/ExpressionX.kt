/*
 * Groups the variables and formula strings that form one expression.
 */
package cz.jalmevel.duslo

data class ExpressionX(
    var variables: List<VariableX>,
    var formulas: List<FormulaX>
)
