/*
 * Maps an ItemErrorType to the title, subtitle and image that a comments area shows for an error
 * or empty state, reading all of them from the given Context's resources during construction.
 * CommentsContentError starts from a comments stub image and null texts, and its init block then
 * overwrites them for each error. Callers only read the three IContentError properties afterwards;
 * a different error needs a new instance.
 */
package sib.melrovio.ru.feature_view_data_state.itemErrorImpl

import android.content.Context
import android.graphics.drawable.Drawable

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.feature_view_data_state.IContentError
import sib.melrovio.ru.feature_view_data_state.R

class CommentsContentError(error: ItemErrorType, context: Context): IContentError {
    override var title: String? = null
    override var subtitle: String? = null
    /**
     * This is declared above init on purpose. Kotlin runs initializers in declaration order, so
     * the branches below can replace this default; moved below init, it would overwrite their
     * choice.
     */
    override var image: Drawable? = context.getDrawable(R.drawable.stub_image_comments)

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
            // Only the unknown and network branches swap the image. For example, ERR_BAD_LINK
            // yields the comments-specific no-link title, the shared no-link subtitle and the
            // stub_image_comments default.
            ItemErrorType.ERR_BAD_LINK -> {
                title = context.getString(R.string.message_error_no_link_comments_text)
                subtitle = context.getString(R.string.message_error_no_link_subtitle)
            }
            ItemErrorType.EMPTY_DATA -> {
                title = context.getString(R.string.message_empty_list_comments_text)
                subtitle = ""
            }
            ItemErrorType.ERR_SHOW -> {
                title = context.getString(R.string.message_error_show_comments_text)
                subtitle = ""
            }
            // Both texts stay null here and the comments stub remains.
            ItemErrorType.ERR_ORDER -> {}
            // Shown by FeatureDataStateView itself, never through this class.
            ItemErrorType.TENANT_FORBIDDEN -> {}
        }
    }
}
