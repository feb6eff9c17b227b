/*
 * Host hook that shows or hides a soft-button stub by flag.
 */
package sib.melrovio.ru.common.hostApi

interface ISoftButtonStubApi {
    fun showSoftButtonStub(visibility: Boolean)
}
