/*
 * Parcelable description of an editable component's value, layout, type, title and sort order;
 * @Parcelize generates the parceling code.
 */
package sib.melrovio.ru.feature_creator_common

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class EditableComponent(
    val guid: String = "",

    val componentValue: String? = null,

    val layout: String? = null,

    val name: String? = null,

    val type: String? = null,

    val title: String? = null,

    val required: Boolean? = null,

    val showInCell: Boolean = false,

    val sortOrder: Int = 0,
) : Parcelable
