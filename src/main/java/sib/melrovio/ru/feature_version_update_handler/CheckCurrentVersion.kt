/*
 * Function type taking the current version string and a debug flag, and returning a Completable
 * for the version check.
 */
package sib.melrovio.ru.feature_version_update_handler

import io.reactivex.rxjava3.core.Completable

fun interface CheckCurrentVersion : (String, Boolean) -> Completable
