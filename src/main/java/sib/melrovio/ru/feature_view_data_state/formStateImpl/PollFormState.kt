package sib.melrovio.ru.feature_view_data_state.formStateImpl

import android.content.Context
import android.graphics.drawable.Drawable

import sib.melrovio.ru.common.enumerations.FormStateType
import sib.melrovio.ru.feature_view_data_state.IContentError
import sib.melrovio.ru.feature_view_data_state.R

/**
 * Poll form that can no longer be filled in: passed the maximum number of times, or out of its
 * date window.
 */
class PollFormState(state: FormStateType, context: Context) : IContentError {
    override var title: String? = null
    override var subtitle: String? = ""
    override var image: Drawable? = context.getDrawable(R.drawable.stub_image_common)

    init {
        when (state) {
            FormStateType.ALREADY_PASSED -> {
                title = context.getString(R.string.message_poll_maximum_pass_exceeded_text)
                image = context.getDrawable(R.drawable.stub_poll_is_passed)
            }
            FormStateType.OUTDATED -> {
                title = context.getString(R.string.message_poll_has_expired_text)
            }
        }
    }
}
