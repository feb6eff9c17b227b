/*
 * Contract a host implements to react to a related-button click.
 */
package sib.melrovio.ru.common.hostApi

interface IFragmentMenuInteractor {
    fun onRelatedButtonClick()
}
