/*
 * Shows a full-area status message (a title, an optional subtitle, an image and up to two buttons)
 * for success, an empty cart, a processed order, server-defined stubs, item errors and form
 * states. Every show method writes into the one shared inflated binding and then makes the whole
 * view visible, and hideMessage sets it gone. A call changes only the fields it sets. Text,
 * colours, listeners and button visibility left by an earlier call stay in place unless the new
 * call overwrites them.
 */
package sib.melrovio.ru.feature_view_data_state

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide

import kotlin.LazyThreadSafetyMode

import sib.melrovio.ru.common.enumerations.FormStateType
import sib.melrovio.ru.common.enumerations.ItemContentType
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_view_data_state.databinding.DataStateViewBinding
import sib.melrovio.ru.feature_view_data_state.formStateImpl.PollFormState
import sib.melrovio.ru.feature_view_data_state.itemErrorImpl.CommentsContentError
import sib.melrovio.ru.feature_view_data_state.itemErrorImpl.CommonContentError
import sib.melrovio.ru.feature_view_data_state.itemErrorImpl.CompanyContentError
import sib.melrovio.ru.feature_view_data_state.itemErrorImpl.NewsContentError
import sib.melrovio.ru.feature_view_data_state.itemErrorImpl.ParticipantsContentError
import sib.melrovio.ru.feature_view_data_state.itemErrorImpl.PdfContentError
import sib.melrovio.ru.feature_view_data_state.itemErrorImpl.PhotoContentError
import sib.melrovio.ru.feature_view_data_state.itemErrorImpl.PollContentError
import sib.melrovio.ru.feature_view_data_state.itemErrorImpl.ProjectContentError
import sib.melrovio.ru.feature_view_data_state.itemErrorImpl.SearchContentError
import sib.melrovio.ru.feature_view_data_state.itemErrorImpl.TenantSelectorContentError
import sib.melrovio.ru.mediator_models.item.response.Trigger

/**
 * attrs is required because init reads the whiteText styleable from it, and the colour scheme is
 * fixed once at construction.
 */
class FeatureDataStateView (context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs){

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this
     * ConstraintLayout. The first access, in init, performs the inflation.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DataStateViewBinding.inflate(LayoutInflater.from(context), this, true)

    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FeatureDataStateView)
        // whiteText defaults to false. Then the background is colorBackground and the title black.
        // When it is true, the background is black and the title colorPrimary.
        val isTextWhite = typedArray.getBoolean(R.styleable.FeatureDataStateView_whiteText, false)
        // The boolean is already copied into a local, so the TypedArray can be recycled before the
        // colours are applied.
        typedArray.recycle()
        setBackgroundColor(if (isTextWhite) ContextCompat.getColor(context, android.R.color.black) else ContextCompat.getColor(context, R.color.colorBackground))
        binding.stateMessageTitle.setTextColor(if (isTextWhite) ContextCompat.getColor(context, R.color.colorPrimary) else ContextCompat.getColor(context, android.R.color.black))
    }

    fun showSuccess() {
        binding.stateMessageTitle.text = context.getString(R.string.success_order_enrolled)
        binding.stateImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.stub_poll_is_passed))
        visibility= VISIBLE
    }

    /**
     * Also turns the subtitle grey, and that colour stays for later calls that reuse the subtitle.
     */
    fun showEmptyCart(onClick: () -> Unit) {
        binding.stateMessageTitle.text = context.getString(R.string.cart_is_empty_title)
        binding.stateMessageSubtitle.text = context.getString(R.string.cart_is_empty_subtitle)
        binding.stateMessageSubtitle.setTextColor(ContextCompat.getColor(context, R.color.colorGrey))
        binding.stateImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_empty_cart_128))
        binding.stateButton.visibility = VISIBLE
        binding.stateButton.setOnClickListener {
            onClick()
        }
        binding.stateButtonTitle.text = context.getString(R.string.to_menu)
        visibility= VISIBLE
    }

    fun showOrderProcessed(onClick: () -> Unit) {
        binding.stateMessageTitle.text = context.getString(R.string.order_processed_title)
        binding.stateImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_order_processed))
        binding.stateButton.visibility = VISIBLE
        binding.stateButton.setOnClickListener {
            onClick()
        }
        binding.stateButtonTitle.text = context.getString(R.string.to_menu)
        visibility= VISIBLE
    }

    /**
     * The title, icon source and button caption all come from trigger.settings. Null settings
     * leave null text and a null load source.
     */
    fun showCustomStub(trigger: Trigger, onClick: () -> Unit) {
        binding.stateMessageTitle.text = trigger.settings?.title
        // Any exception thrown while starting the Glide load is caught and dropped, so the stub
        // still shows with whatever image the view already held.
        try {
            Glide.with(context)
                .load(trigger.settings?.icon?.src)
                .into(binding.stateImage)
        } catch (e: Exception) {
        }
        binding.stateButton.visibility = VISIBLE
        binding.stateButton.setOnClickListener {
            // Hides the stub before the callback runs, so onClick sees the view already gone.
            visibility= GONE
            onClick()
        }
        binding.stateButtonTitle.text = trigger.settings?.buttonTitle
        visibility= VISIBLE
    }


    /**
     * TENANT_FORBIDDEN takes precedence over every content type. Otherwise type picks the
     * IContentError that turns error into a title, subtitle and image.
     */
    fun showError(type: ItemContentType, error: ItemErrorType) {
        // Hides the reset-filters button that showResetFiltersStub may have left visible.
        binding.actionButton.visibility = GONE
        if (error == ItemErrorType.TENANT_FORBIDDEN) {
            showTenantError()
            return
        }
        val context = context
        // For example, IMAGE with any error builds PhotoContentError. COMMON and any type not
        // listed here fall back to CommonContentError.
        val itemError = when (type) {
            ItemContentType.DOCUMENT -> {
                PdfContentError(error, context)
            }
            ItemContentType.IMAGE -> {
                PhotoContentError(error, context)
            }
            ItemContentType.NEWS -> {
                NewsContentError(error, context)
            }
            ItemContentType.PERSON -> {
                ParticipantsContentError(error, context)
            }
            ItemContentType.COMMON -> {
                CommonContentError(error, context)
            }
            ItemContentType.SEARCH -> {
                SearchContentError(error, context)
            }
            ItemContentType.TENANT_SELECTOR -> {
                TenantSelectorContentError(error, context)
            }
            ItemContentType.POLL -> {
                PollContentError(error, context)
            }
            ItemContentType.COMMENTS -> {
                CommentsContentError(error, context)
            }
            ItemContentType.PROJECT -> {
                ProjectContentError(error, context)
            }
            ItemContentType.COMPANY -> {
                CompanyContentError(error, context)
            }
            else -> CommonContentError(error, context)
        }
        showContentError(itemError)
    }

    /**
     * Uses a fixed forbidden-tenant text and image whatever the content type.
     */
    private fun showTenantError() {
        binding.stateMessageTitle.text =
            context.getString(R.string.error_tenant_forbidden_text)
        binding.stateMessageSubtitle.visibility = GONE
        val image = context.getDrawable(R.drawable.stub_error_forbidden_tenant)
        binding.stateImage.setImageDrawable(image)
        visibility = VISIBLE
    }

    /**
     * Shared sink for error and form messages. All three fields come from data, and the subtitle
     * goes through setTextOrInvisible.
     */
    private fun showContentError(data: IContentError) {
        binding.stateMessageTitle.text = data.title
        binding.stateMessageSubtitle.setTextOrInvisible(data.subtitle)
        binding.stateImage.setImageDrawable(data.image)
        visibility = VISIBLE
    }

    /**
     * Only POLL maps to a form state. For any other type the when yields null and the method
     * returns without touching the view.
     */
    fun showFormMessage(type: ItemContentType, state: FormStateType) {
        val itemError = when (type) {
            ItemContentType.POLL -> PollFormState(state, context)
            else -> null
        } ?: return
        showContentError(itemError)
    }

    fun hideMessage() {
        visibility = GONE
    }

    /**
     * Uses actionButton rather than stateButton, so its listener and visibility are kept apart
     * from the buttons set by showEmptyCart, showOrderProcessed and showCustomStub.
     */
    fun showResetFiltersStub(onButtonClick: () -> Unit) {

        binding.stateMessageTitle.text =
            context.getString(R.string.error_nothing_found_by_filters)
        binding.stateMessageSubtitle.visibility = GONE
        val image = context.getDrawable(R.drawable.stub_image_search)
        binding.stateImage.setImageDrawable(image)
        binding.actionButton.visibility = VISIBLE
        binding.actionButtonTitle.text = context.getString(R.string.button_reset_filters_title)
        binding.actionButton.setOnClickListener {
            onButtonClick()
        }
        visibility = VISIBLE
    }

}
