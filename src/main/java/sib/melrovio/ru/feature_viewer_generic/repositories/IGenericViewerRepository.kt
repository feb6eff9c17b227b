/*
 * Marker contract for the generic viewer repository; it declares no members.
 */
package sib.melrovio.ru.feature_viewer_generic.repositories

interface IGenericViewerRepository
