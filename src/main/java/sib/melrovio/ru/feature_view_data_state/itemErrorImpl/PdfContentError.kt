/*
 * Resolves the title, subtitle and image that a document area shows for an ItemErrorType, reading
 * resources from the Context once at construction. PdfContentError begins with a document stub and
 * null texts. Its init block then assigns document-specific strings, or shared unknown and network
 * messages with their error images. Callers read the result through IContentError.
 */
package sib.melrovio.ru.feature_view_data_state.itemErrorImpl

import android.content.Context
import android.graphics.drawable.Drawable

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.feature_view_data_state.IContentError
import sib.melrovio.ru.feature_view_data_state.R

class PdfContentError(error: ItemErrorType, context: Context): IContentError {
    override var title: String? = null
    override var subtitle: String? = null
    /**
     * Declaration order matters here: this runs before init, so the unknown and network branches
     * can replace the document stub.
     */
    override var image: Drawable? = context.getDrawable(R.drawable.stub_image_document)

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
            // The document stub stays in this branch. For example, ERR_SHOW gives
            // message_error_show_document_text and an empty subtitle.
            ItemErrorType.ERR_BAD_LINK -> {
                title = context.getString(R.string.message_error_no_link_document_text)
                subtitle = context.getString(R.string.message_error_no_link_subtitle)
            }
            ItemErrorType.ERR_SHOW -> {
                title = context.getString(R.string.message_error_show_document_text)
                subtitle = ""
            }
            ItemErrorType.EMPTY_DATA ->{
                title = context.getString(R.string.message_empty_list_document_text)
                subtitle = ""
            }
            // No text is set, so title and subtitle remain null under the document stub.
            ItemErrorType.ERR_ORDER -> {}
            // Shown by FeatureDataStateView itself, never through this class.
            ItemErrorType.TENANT_FORBIDDEN -> {}
        }
    }
}
