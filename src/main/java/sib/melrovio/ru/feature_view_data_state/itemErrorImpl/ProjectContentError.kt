/*
 * Maps an ItemErrorType to the title, subtitle and image for project content, resolving resources
 * from the Context during construction. ProjectContentError uses the common strings with a
 * project-specific stub. It is also the only class among these that gives ERR_ORDER a title; the
 * others leave it null. The init block replaces the defaults, and callers read them through
 * IContentError.
 */
package sib.melrovio.ru.feature_view_data_state.itemErrorImpl

import android.content.Context
import android.graphics.drawable.Drawable

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.feature_view_data_state.IContentError
import sib.melrovio.ru.feature_view_data_state.R

class ProjectContentError(error: ItemErrorType, context: Context): IContentError {
    override var title: String? = null
    override var subtitle: String? = null
    /**
     * This is initialized before init because of declaration order. The unknown and network
     * branches can therefore swap it out, while all other branches show the project stub.
     */
    override var image: Drawable? = context.getDrawable(R.drawable.stub_image_project)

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
            // This branch keeps the project stub. For example, ERR_BAD_LINK yields
            // message_error_no_link_common_text and message_error_no_link_subtitle.
            ItemErrorType.ERR_BAD_LINK -> {
                title = context.getString(R.string.message_error_no_link_common_text)
                subtitle = context.getString(R.string.message_error_no_link_subtitle)
            }
            ItemErrorType.ERR_SHOW -> {
                title = context.getString(R.string.message_error_show_common_text)
                subtitle = ""
            }
            ItemErrorType.EMPTY_DATA -> {
                title = context.getString(R.string.message_empty_list_common_text)
                subtitle = ""
            }
            // ERR_ORDER yields message_error_order_text with an empty subtitle and keeps the
            // project stub.
            ItemErrorType.ERR_ORDER -> {
                title =  context.getString(R.string.message_error_order_text)
                subtitle = ""}
            // Shown by FeatureDataStateView itself, never through this class.
            ItemErrorType.TENANT_FORBIDDEN -> {}
        }
    }
}
