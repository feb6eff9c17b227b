/*
 * Supplies the title, subtitle and image for poll content in an error or empty state, picked by
 * ItemErrorType and loaded from the Context at construction. PollContentError reads the same
 * resources as CommonContentError in every branch, so both give matching output for each error.
 * The init block overwrites the defaults, and callers read the IContentError properties
 * afterwards.
 */
package sib.melrovio.ru.feature_view_data_state.itemErrorImpl

import android.content.Context
import android.graphics.drawable.Drawable

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.feature_view_data_state.IContentError
import sib.melrovio.ru.feature_view_data_state.R

class PollContentError(error: ItemErrorType, context: Context): IContentError {
    override var title: String? = null
    override var subtitle: String? = null
    /**
     * Declared before init so that it is set first. The unknown and network branches can then
     * replace it with their own error images.
     */
    override var image: Drawable? = context.getDrawable(R.drawable.stub_image_common)

    init {
        when(error){
            ItemErrorType.ERR_UNKNOWN -> {
                title =  context.getString(R.string.message_error_unknown_text)
                subtitle = context.getString(R.string.message_error_unknown_subtitle)
                image = context.getDrawable(R.drawable.stub_error_unknown)
            }
            ItemErrorType.ERR_NETWORK -> {
                title = context.getString(R.string.message_error_internet_text)
                subtitle = context.getString(R.string.message_error_internet_subtitle)
                image = context.getDrawable(R.drawable.stub_error_internet)
            }
            // This branch keeps the common stub. For example, ERR_BAD_LINK gives
            // message_error_no_link_common_text and message_error_no_link_subtitle.
            ItemErrorType.ERR_BAD_LINK -> {
                title = context.getString(R.string.message_error_no_link_common_text)
                subtitle = context.getString(R.string.message_error_no_link_subtitle)
            }
            ItemErrorType.EMPTY_DATA -> {
                title = context.getString(R.string.message_empty_list_common_text)
                subtitle = ""
            }
            ItemErrorType.ERR_SHOW -> {
                title = context.getString(R.string.message_error_show_common_text)
                subtitle = ""
            }
            // Nothing is assigned, so the texts stay null and the image stays at its default.
            ItemErrorType.ERR_ORDER -> {}
            // Shown by FeatureDataStateView itself, never through this class.
            ItemErrorType.TENANT_FORBIDDEN -> {}
        }
    }
}
