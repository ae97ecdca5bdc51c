package v8

/** An image's drag offset in px, as ExportNavLambda's offset kind keeps it in a state. */
data class ModifierHolder(val offsetX: Float = 0f, val offsetY: Float = 0f)
