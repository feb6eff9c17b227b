package sib.melrovio.ru.common.tools

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

object Utilities {
    /**
     * Below M this always returns true without checking; a null context gives false, and an empty
     * array gives true.
     */
    fun areRuntimePermissionsGranted(permissions: Array<String>, context: Context?): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            true
        else
            context?.let { c ->
                permissions.all { p ->
                    ContextCompat.checkSelfPermission(c, p) == PackageManager.PERMISSION_GRANTED
                }
            } ?: false
}
