package app.ui.compose

/** [yes] when this is true, else [no]. */
fun <T> Boolean.judge(yes: T, no: T): T = if (this) yes else no
