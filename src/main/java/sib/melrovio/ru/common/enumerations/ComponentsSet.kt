/*
 * Lists component type strings in the same "component:<name>:view" shape as ComponentLayoutSet. It
 * shares seven of that object's values and adds date, time, dateTime, FAQ and comfortService.
 * Matches are case-sensitive, so the upper-case FAQ segment must be written exactly as here.
 */
package sib.melrovio.ru.common.enumerations

// COMPONENTS Set
object ComponentsSet {
    const val COMPONENT_LIST_VIEW = "component:list:view"
    const val COMPONENT_ACCOUNTS_VIEW = "component:accounts:view"
    const val COMPONENT_COMMON_ITEM_VIEW = "component:item:view"
    const val COMPONENT_PROFILE_VIEW = "component:profile:view"
    const val COMPONENT_TAGS_VIEW = "component:tags:view"
    const val COMPONENT_FEEDBACK_VIEW = "component:feedback:view"
    const val COMPONENT_DATE_VIEW = "component:date:view"
    const val COMPONENT_TIME_VIEW = "component:time:view"
    const val COMPONENT_DATETIME_VIEW = "component:dateTime:view"

    const val COMPONENT_FAQ_VIEW = "component:FAQ:view"
    const val COMPONENT_COMFORT_SERVICE_VIEW = "component:comfortService:view"
    const val COMPONENT_SHARE_QR_VIEW = "component:shareQR:view"
}
