/*
 * Lists component layout strings shaped "component:<name>:view", plus an empty entry. Seven values
 * equal ones in ComponentsSet, so strings from either object compare equal, and since matching is
 * exact the two copies must be changed together.
 */
package sib.melrovio.ru.common.enumerations

// ComponentLayout Set
object ComponentLayoutSet {
    const val COMPONENT_BASIC_VIEW = "component:basic:view"
    const val COMPONENT_LIST_VIEW = "component:list:view"
    const val COMPONENT_ACCOUNTS_VIEW = "component:accounts:view"
    const val COMPONENT_COMMON_ITEM_VIEW = "component:item:view"
    const val COMPONENT_PROFILE_VIEW = "component:profile:view"
    const val COMPONENT_TAGS_VIEW = "component:tags:view"
    const val COMPONENT_FEEDBACK_VIEW = "component:feedback:view"
    const val COMPONENT_PERIOD_VIEW = "component:period:view"
    const val COMPONENT_EMPTY = ""
    const val COMPONENT_SHARE_QR_VIEW = "component:shareQR:view"
}
