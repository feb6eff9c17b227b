/*
 * Holds the Android camera permission string that CreateElementFragment checks and requests.
 */
@file:JvmName("CreateElementFragmentKt")

package sib.melrovio.ru.feature_creator_common.ui

const val PERMISSION_CAMERA = "android.permission.CAMERA"
