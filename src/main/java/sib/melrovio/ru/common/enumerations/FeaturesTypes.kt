/*
 * String identifiers for the likes and comments features, both prefixed feature:.
 */
package sib.melrovio.ru.common.enumerations

object FeaturesTypes {
    const val FEATURE_LIKES = "feature:likes"
    const val FEATURE_COMMENTS = "feature:comments"
}
