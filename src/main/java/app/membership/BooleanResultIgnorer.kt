/*
 * An object whose invoke takes a Boolean, discards it and returns Unit.
 */
package app.membership

internal object BooleanResultIgnorer {
    operator fun invoke(value: Boolean) = Unit
}
