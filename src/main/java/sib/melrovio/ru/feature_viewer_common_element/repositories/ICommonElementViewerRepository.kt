/*
 * Empty marker interface that the common element viewer repository implements.
 */
package sib.melrovio.ru.feature_viewer_common_element.repositories

interface ICommonElementViewerRepository {

}
