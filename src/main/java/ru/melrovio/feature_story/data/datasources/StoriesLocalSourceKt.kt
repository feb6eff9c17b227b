/*
 * Preference key and fallback used to look up the current tenant.
 */
package ru.melrovio.feature_story.data.datasources

internal const val KEY_CURRENT_TENANT_GUID = "CURRENT_TENANT_GUID"

internal const val DEFAULT_TENANT_ID = ""
