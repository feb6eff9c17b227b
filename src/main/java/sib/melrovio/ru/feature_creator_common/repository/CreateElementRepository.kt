/*
 * Creation mode of the draft repository, with the list-viewer flag switched off.
 */
package sib.melrovio.ru.feature_creator_common.repository

open class CreateElementRepository : BaseDraftRepository() {

    override var isListViewer: Boolean = false

}
