/*
 * Marker type that the HTML viewer repository implements; it declares no members.
 */
package sib.melrovio.ru.feature_viewer_html.repositories

interface IHtmlViewerRepository
