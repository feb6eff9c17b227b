/*
 * Supplies the title, subtitle and image for news content in an error or empty state, chosen by
 * ItemErrorType and resolved from the Context during construction. Every branch reads the same
 * resources as CommonContentError, so the two produce identical output for each error. The init
 * block replaces the defaults, and callers then read the IContentError properties.
 */
package sib.melrovio.ru.feature_view_data_state.itemErrorImpl

import android.content.Context
import android.graphics.drawable.Drawable

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.feature_view_data_state.IContentError
import sib.melrovio.ru.feature_view_data_state.R

class NewsContentError (error: ItemErrorType, context: Context): IContentError {
    override var title: String? = null
    override var subtitle: String? = null
    /**
     * Declared ahead of init, this default is set first. The init branches for unknown and network
     * errors can then overwrite it.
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
            // This branch keeps the common stub. For example, ERR_BAD_LINK yields
            // message_error_no_link_common_text and message_error_no_link_subtitle.
            ItemErrorType.ERR_BAD_LINK -> {
                title = context.getString(R.string.message_error_no_link_common_text)
                subtitle = context.getString(R.string.message_error_no_link_subtitle)
            }
            ItemErrorType.ERR_SHOW -> {
                title = context.getString(R.string.message_error_show_common_text)
                subtitle = ""
            }
            ItemErrorType.EMPTY_DATA ->{
                title = context.getString(R.string.message_empty_list_common_text)
                subtitle = ""
            }
            // Texts stay null; the image keeps the common stub.
            ItemErrorType.ERR_ORDER -> {}
            // Shown by FeatureDataStateView itself, never through this class.
            ItemErrorType.TENANT_FORBIDDEN -> {}
        }
    }
}
