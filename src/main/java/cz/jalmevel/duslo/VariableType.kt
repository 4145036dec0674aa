/*
 * Kinds of variable access, each paired with an integer code from 1 to 3.
 */
package cz.jalmevel.duslo

enum class VariableType(val value: Int) {
    READ(1),
    WRITE(2),
    READ_WRITE(3)
}
