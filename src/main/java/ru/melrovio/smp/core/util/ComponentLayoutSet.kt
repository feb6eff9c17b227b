/*
 * Holds the string names of component layouts as compile-time constants, each written as
 * component, a middle part and view.
 */
package ru.melrovio.smp.core.util

/**
 * Набор имен слоев компонента
 */
object ComponentLayoutSet {
    const val COMPONENT_LIST_VIEW = "component:list:view"
    const val COMPONENT_ITEM_VIEW = "component:item:view"
    const val COMPONENT_BASIC_VIEW = "component:basic:view"
    const val COMPONENT_TAGS_VIEW = "component:tags:view"
    const val COMPONENT_ACCOUNTS_VIEW = "component:accounts:view"
}
