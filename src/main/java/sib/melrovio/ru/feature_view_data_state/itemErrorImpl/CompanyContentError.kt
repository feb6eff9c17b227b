/*
 * Chooses the error or empty-state title, subtitle and image for company content from an
 * ItemErrorType, reading resources from the Context once at construction. CompanyContentError uses
 * the same common texts as the generic variant; only its default picture is company-specific. The
 * init block overwrites the defaults, and callers read the result through IContentError.
 */
package sib.melrovio.ru.feature_view_data_state.itemErrorImpl

import android.content.Context
import android.graphics.drawable.Drawable

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.feature_view_data_state.IContentError
import sib.melrovio.ru.feature_view_data_state.R

class CompanyContentError(error: ItemErrorType, context: Context): IContentError {
    override var title: String? = null
    override var subtitle: String? = null
    /**
     * This is initialized before init runs, because it is declared first. The unknown and network
     * branches can therefore replace it, while every other branch keeps it.
     */
    override var image: Drawable? = context.getDrawable(R.drawable.stub_image_company)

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
            // Bad-link, show and empty errors reuse the common strings. For example, ERR_SHOW
            // gives message_error_show_common_text, an empty subtitle and the company stub.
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
            // Both texts remain null and the company stub remains.
            ItemErrorType.ERR_ORDER -> {}
            // Shown by FeatureDataStateView itself, never through this class.
            ItemErrorType.TENANT_FORBIDDEN -> {}
        }
    }
}
