/*
 * Callback for a click on an inverse feature.
 */
package sib.melrovio.ru.feature_view_socials

interface ILikesListener {
    fun onInverseFeatureClick()
}
