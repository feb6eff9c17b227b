/*
 * Common base for list rows, each defining its own identity and content comparison.
 */
package ru.melrovio.smp.core.ui.base.list.models

abstract class DIffModel {
    abstract val item: Any
    abstract val viewType: Int
    abstract val sectionIndex: Int

    abstract fun isSame(item: DIffModel): Boolean
    abstract fun isContentsSame(item: DIffModel): Boolean
}
