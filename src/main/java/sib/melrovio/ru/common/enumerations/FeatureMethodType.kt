/*
 * Holds one HTTP method name, POST, as a string constant.
 */
package sib.melrovio.ru.common.enumerations

object FeatureMethodType {
    const val POST = "POST"
}
