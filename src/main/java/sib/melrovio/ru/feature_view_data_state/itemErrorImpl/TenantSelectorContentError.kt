/*
 * Fills the title, subtitle and image that a view shows for an item error. All three are chosen
 * once, in the constructor, from the given ItemErrorType and read from the Context's string and
 * drawable resources. An error type that none of the branches matches leaves all three properties
 * null.
 */
package sib.melrovio.ru.feature_view_data_state.itemErrorImpl

import android.content.Context
import android.graphics.drawable.Drawable

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.feature_view_data_state.IContentError
import sib.melrovio.ru.feature_view_data_state.R

/**
 * Является адаптером кода ошибки в конретное сообщение
 */
class TenantSelectorContentError(error: ItemErrorType, context: Context) : IContentError {

    override var image: Drawable? = null
    override var title: String? = null
    override var subtitle: String? = null

    init {
        when (error) {
            ItemErrorType.ERR_UNKNOWN -> {
                title = context.getString(R.string.message_error_unknown_text)
                subtitle = context.getString(R.string.message_error_unknown_subtitle)
                image = context.getDrawable(R.drawable.stub_error_unknown)
            }
            ItemErrorType.ERR_NETWORK -> {
                title = context.getString(R.string.message_error_internet_text)
                subtitle = context.getString(R.string.message_error_internet_subtitle)
                image = context.getDrawable(R.drawable.stub_error_internet)
            }
            // ERR_SHOW and EMPTY_DATA share the common stub image and set subtitle to an empty
            // string instead of leaving it null. They differ only in title: a general empty-list
            // text or the tenants-specific one.
            ItemErrorType.ERR_SHOW -> {
                title = context.getString(R.string.message_empty_list_common_text)
                subtitle = ""
                image = context.getDrawable(R.drawable.stub_image_common)
            }
            ItemErrorType.EMPTY_DATA -> {
                title = context.getString(R.string.message_empty_list_tenants_text)
                subtitle = ""
                image = context.getDrawable(R.drawable.stub_image_common)
            }
            else -> {}
        }
    }
}
