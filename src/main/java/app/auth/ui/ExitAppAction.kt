/*
 * Ends the whole process with exit status zero when the action is invoked.
 */
package app.auth.ui

internal val ExitAppAction = { System.exit(0) }
