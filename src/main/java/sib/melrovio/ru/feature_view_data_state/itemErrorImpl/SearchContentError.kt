/*
 * Produces the title, subtitle and image for search results in an error or empty state from an
 * ItemErrorType, reading resources from the Context at construction. Unlike the other variants,
 * SearchContentError starts with no image. Each handled branch therefore sets all three properties
 * itself, and callers then read them through IContentError.
 */
package sib.melrovio.ru.feature_view_data_state.itemErrorImpl

import android.content.Context
import android.graphics.drawable.Drawable

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.feature_view_data_state.IContentError
import sib.melrovio.ru.feature_view_data_state.R

class SearchContentError(error: ItemErrorType, context: Context): IContentError {
    override var title: String? = null
    override var subtitle: String? = null
    /**
     * This starts as null rather than a stub, so any error without its own branch ends up with no
     * image at all.
     */
    override var image: Drawable? = null

    init {
        when(error){
            ItemErrorType.ERR_UNKNOWN -> {
                this.title =  context.getString(R.string.message_error_unknown_text)
                this.subtitle = context.getString(R.string.message_error_unknown_subtitle)
                this.image = context.getDrawable(R.drawable.stub_error_unknown)
            }
            ItemErrorType.ERR_NETWORK -> {
                this.title = context.getString(R.string.message_error_internet_text)
                this.subtitle = context.getString(R.string.message_error_internet_subtitle)
                this.image = context.getDrawable(R.drawable.stub_error_internet)
            }
            // ERR_SHOW borrows the common empty-list title and stub_image_common instead of a
            // show-specific message.
            ItemErrorType.ERR_SHOW -> {
                this.title = context.getString(R.string.message_empty_list_common_text)
                this.subtitle = ""
                this.image = context.getDrawable(R.drawable.stub_image_common)
            }
            // This is the only branch here that gives an empty result a non-empty subtitle, paired
            // with stub_image_search.
            ItemErrorType.EMPTY_DATA -> {
                this.title = context.getString(R.string.message_empty_list_search_text)
                this.subtitle = context.getString(R.string.message_empty_list_search_subtitle)
                this.image = context.getDrawable(R.drawable.stub_image_search)
            }
            else -> {}
        }
    }
}
