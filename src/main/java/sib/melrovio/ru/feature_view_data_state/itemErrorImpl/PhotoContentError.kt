/*
 * Chooses the title, subtitle and image for photo content in an error or empty state from an
 * ItemErrorType, using the Context's resources during construction. PhotoContentError starts with
 * a photo stub and null texts. Its init block fills in photo-specific strings, or shared unknown
 * and network messages that also replace the picture. Callers read the outcome via IContentError.
 */
package sib.melrovio.ru.feature_view_data_state.itemErrorImpl

import android.content.Context
import android.graphics.drawable.Drawable

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.feature_view_data_state.IContentError
import sib.melrovio.ru.feature_view_data_state.R

class PhotoContentError(error: ItemErrorType, context: Context): IContentError {
    override var title: String? = null
    override var subtitle: String? = null
    /**
     * This is assigned before init, because it is declared first. Only the unknown and network
     * branches then replace it.
     */
    override var image: Drawable? = context.getDrawable(R.drawable.stub_image_photo)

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
            // This branch keeps the photo stub. For example, ERR_BAD_LINK yields
            // message_error_no_link_photo_text and the shared no-link subtitle.
            ItemErrorType.ERR_BAD_LINK -> {
                title = context.getString(R.string.message_error_no_link_photo_text)
                subtitle = context.getString(R.string.message_error_no_link_subtitle)
            }
            ItemErrorType.ERR_SHOW -> {
                title = context.getString(R.string.message_error_show_photo_text)
                subtitle = ""
            }
            ItemErrorType.EMPTY_DATA ->{
                title = context.getString(R.string.message_empty_list_photo_text)
                subtitle = ""
            }
            // Title and subtitle stay null; the photo stub remains.
            ItemErrorType.ERR_ORDER -> {}
            // Shown by FeatureDataStateView itself, never through this class.
            ItemErrorType.TENANT_FORBIDDEN -> {}
        }
    }
}
