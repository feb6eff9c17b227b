/*
 * Builds the title, subtitle and image for a participants list in an error or empty state, from an
 * ItemErrorType and resources of the given Context. ParticipantsContentError starts with a person
 * stub and null texts. Its init block then swaps in participant-specific strings, or shared
 * unknown and network messages with their own pictures. The properties are read afterwards through
 * IContentError.
 */
package sib.melrovio.ru.feature_view_data_state.itemErrorImpl

import android.content.Context
import android.graphics.drawable.Drawable

import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.feature_view_data_state.IContentError
import sib.melrovio.ru.feature_view_data_state.R

class ParticipantsContentError(error: ItemErrorType, context: Context): IContentError {
    override var title: String? = null
    override var subtitle: String? = null
    /**
     * This sits above init so that it is assigned first. Swapping the two would let this person
     * stub override the unknown and network images.
     */
    override var image: Drawable? = context.getDrawable(R.drawable.stub_image_person)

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
            // Bad-link, show and empty errors use participant strings and keep the person stub.
            // For example, EMPTY_DATA yields message_empty_list_participant_text with an empty
            // subtitle.
            ItemErrorType.ERR_BAD_LINK -> {
                title = context.getString(R.string.message_error_no_link_participant_text)
                subtitle = context.getString(R.string.message_error_no_link_subtitle)
            }
            ItemErrorType.ERR_SHOW -> {
                title = context.getString(R.string.message_error_show_participant_text)
                subtitle = ""
            }
            ItemErrorType.EMPTY_DATA ->{
                title = context.getString(R.string.message_empty_list_participant_text)
                subtitle = ""
            }
            // Both texts stay null; the person stub stays.
            ItemErrorType.ERR_ORDER -> {}
            // Shown by FeatureDataStateView itself, never through this class.
            ItemErrorType.TENANT_FORBIDDEN -> {}
        }
    }
}
