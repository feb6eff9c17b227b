/*
 * Wraps the class of the activity used as the app's entry point.
 */
package ru.melrovio.smp.core.navigation.entry

import android.app.Activity

data class EntryPointClass(val entryActivity: Class<out Activity>)
