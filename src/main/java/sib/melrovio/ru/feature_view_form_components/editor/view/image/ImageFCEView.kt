/*
 * Shows a form field that holds at most one image, which is picked from the gallery or taken with
 * the camera and shown in a grid. setData fills the field from a passed value, the cached answer
 * or the component value, and refreshImagesLayout builds a fresh adapter over the shared
 * addedImages list. The add dialog sets isAwaitingImage before launching a picker, and the two
 * incoming callbacks accept a result only while that flag is set. On submit, the single path
 * becomes a multipart part, and validation colours the divider and sets the error text.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.image

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import java.io.File
import kotlin.LazyThreadSafetyMode
import okhttp3.MultipartBody
import sib.melrovio.ru.common.IImageRequesterComponent
import sib.melrovio.ru.common.ImageIntentProvider
import sib.melrovio.ru.common.MultipartHelper
import sib.melrovio.ru.common.tools.ImageProcessor
import sib.melrovio.ru.common.tools.StringFormatter
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.common.tools.setRelativeWidth
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.databinding.FceCollectionBinding
import sib.melrovio.ru.feature_view_form_components.editor.base.BaseFCEView
import sib.melrovio.ru.feature_view_form_components.editor.base.IDataComponent
import sib.melrovio.ru.feature_view_form_components.editor.view.image.adapter.CollectionComponentAdapter
import sib.melrovio.ru.mediator_models.form.FormComponent

class ImageFCEView(context: Context, attrs: AttributeSet?) : BaseFCEView(context, attrs), IDataComponent,
    IImageRequesterComponent {
    var addedImages = arrayListOf<String>()

    /**
     * Inflating attaches the layout to this view on first access, which happens in init through
     * calculateRecycleSize.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FceCollectionBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private var imagesCountPerRow = 0
    /**
     * Set by calculateRecycleSize in init, which runs after these initializers, so the adapter
     * gets the computed size rather than 0.
     */
    private var imageViewSize = 0

    private var isAwaitingImage = false
    private lateinit var lastFileFromCamera: File
    private lateinit var adapter: CollectionComponentAdapter

    override fun setData(component: FormComponent, isFilter: Boolean, value: ArrayList<String>?) {
        data = component
        // A red " *" is appended only for required fields outside filter mode.
        binding.attrTitle.text = if (data.required == true && !isFilter) {
            TextUtils.concat(
                data.title ?: "",
                UITools.getRedString(binding.attrTitle.context, " *")
            )
        } else {
            data.title ?: ""
        }

        // Value priority: passed value, then cached answer, then the component's own value
        var countedNotNULLValue: String? = value?.getOrNull(0)

        if (countedNotNULLValue.isNullOrBlank()) {
            countedNotNULLValue = getMultiAnswerFromCache()?.getOrNull(0)
        }

        if (countedNotNULLValue.isNullOrBlank()) {
            countedNotNULLValue = data.componentValue
        }

        // If no source has a non-blank value, addedImages keeps whatever it held before.
        if (!countedNotNULLValue.isNullOrBlank()) {
            addedImages = arrayListOf(countedNotNULLValue)
        }
        refreshImagesLayout()
    }

    private fun refreshImagesLayout() {
        // A new adapter is built on each call, so the onRemoveClick closure and the callbacks use
        // the latest instance.
        adapter = CollectionComponentAdapter(
            imageSize = imageViewSize,
            maxImagesCount = 1,
            onAddClick = {
                showAddImageDialog()
            },
            onRemoveClick = { position ->
                addedImages.removeAt(position)
                adapter.notifyItemRemoved(position)
                // Back below the limit, the add tile comes back after the last image
                if (addedImages.size == adapter.maxImagesCount - 1) adapter.notifyItemInserted(addedImages.size)
            }
        )
        binding.attrFieldGrid.adapter = adapter
        // The adapter is given the same list instance that removal and the incoming callbacks
        // mutate, which is why those paths call notify methods by hand.
        adapter.submitList(addedImages)
    }

    private fun getValue(): String {
        return if (addedImages.isEmpty()) {
            ""
        } else {
            // Only the first path counts, matching the adapter's limit of one image.
            addedImages.first()
        }
    }

    override fun getMultipartDataPart(): List<MultipartBody.Part> {
        val value = getValue()
        // A blank value sends deleted=true. A value containing "http" is kept as an already stored
        // image with deleted=false. Anything else is treated as a local file and sent under
        // key.src, and if MultipartHelper returns null the field falls back to deleted=true.
        val part = when {
            value.isBlank() -> MultipartBody.Part.createFormData(
                "${componentKey}.deleted",
                "true"
            )
            value.contains("http", ignoreCase = true) -> MultipartBody.Part.createFormData(
                "${componentKey}.deleted",
                "false"
            )
            else -> MultipartHelper.getPhotoPart("${componentKey}.src", getValue()) ?: MultipartBody.Part.createFormData(
                "${componentKey}.deleted",
                "true"
            )
        }
        return listOf(part)
    }

    override fun getEditedComponent(): FormComponent {
        // This is the same FormComponent instance as data, so the new value is written into it
        // directly.
        val component = data
        component.componentValue = getValue()
        return component
    }

    override fun clearValue() {
        addedImages.clear()
        refreshImagesLayout()
        // Clearing the cache as well keeps a later setData from restoring the old image.
        saveMultiAnswerToCache(null)
    }

    private fun showAddImageDialog() {
        hideKeyboard()
        val selectDialogOptions = arrayOf(
            context.getString(R.string.photo_dialog_action_select_text),
            context.getString(R.string.photo_dialog_action_make_a_photo_text)
        )

        // The variable is declared before the builder so the item listener can refer to the
        // dialog.
        var dialog: AlertDialog? = null

        dialog = AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.dialog_title_photo_text))
            .setItems(selectDialogOptions) { _, which ->
                when (which) {
                    0 -> {
                        isAwaitingImage = true
                        // The view's context must be a ContextThemeWrapper whose base is an
                        // Activity, otherwise this cast throws.
                        ImageIntentProvider.getImageFromGallery((context as ContextThemeWrapper).baseContext as Activity)
                    }
                    1 -> {
                        try {
                            isAwaitingImage = true
                            // The file is assigned before the camera starts, so
                            // imageCameraIncoming can read it when the result arrives.
                            lastFileFromCamera =
                                ImageProcessor.createImageFile(context, StringFormatter.getTimeCreatedFileName())!!
                            ImageIntentProvider.getImageFromCamera(
                                lastFileFromCamera,
                                (context as ContextThemeWrapper).baseContext as Activity
                            )
                        } catch (e: Exception) {
                            // Resetting the flag means a failed file creation or cast does not
                            // leave the view accepting a later camera result.
                            isAwaitingImage = false
                        }
                    }
                    else -> {
                        dialog?.dismiss()
                    }
                }
            }
            .setCancelable(true)
            .create()
        dialog.show()
        dialog.setRelativeWidth(0.8f)
    }

    override fun imageGalleryIncoming(code: Boolean, path: String) {
        // A result is taken only when this view started the request, and the flag is cleared so a
        // repeated callback adds nothing.
        if (code && isAwaitingImage) {
            isAwaitingImage = false
            addedImages.add(path)
            adapter.notifyDataSetChanged()
        }
    }

    override fun imageCameraIncoming(code: Boolean) {
        if (code && isAwaitingImage) {
            isAwaitingImage = false
            // The orientation is fixed on the file before its path is stored and shown.
            ImageProcessor.fixBitmapOrientation(lastFileFromCamera.path)
            addedImages.add(lastFileFromCamera.path)
            adapter.notifyDataSetChanged()
        }
    }

    override fun isValidOrShowError(): Boolean {
        // Null marks a required field with no image, which shows the empty-input hint rather than
        // the wrong-input hint.
        val valid = if (addedImages.isEmpty() && data.required == true) {
            null
        } else {
            true
        }
        setValidationErrorVisibility(valid)
        // Only a true result counts as valid, so null gives false.
        return valid == true
    }

    override fun isFilled(): Boolean {
        return addedImages.isNotEmpty()
    }

    private fun setValidationErrorVisibility(valid: Boolean?) {
        // Each branch sets both the divider colour and the error text, so every call replaces
        // whatever state the field showed before.
        when (valid) {
            true -> {
                binding.divider.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorDivider
                    )
                )
                binding.errorText.text = ""
            }
            false -> {
                binding.divider.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorAccentRed
                    )
                )
                binding.errorText.text =
                    context.getString(R.string.error_wrong_input_hint)
            }
            null -> {
                binding.divider.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorAccentRed
                    )
                )
                binding.errorText.text = context.getString(R.string.error_empty_input_hint)
            }
        }
    }

    // Fits as many 80dp columns as the screen width allows and sizes the cells to fill the row
    private fun calculateRecycleSize() {
        // For example, a screen 360dp wide gives 360 / 80 = 4 columns.
        imagesCountPerRow = resources.configuration.screenWidthDp / 80
        binding.attrFieldGrid.layoutManager = GridLayoutManager(context, imagesCountPerRow)
        // This subtracts 32dp of padding and 10dp for each gap between columns. At 360dp wide that
        // is (360 - 32 - 3 * 10) / 4 = 74dp per cell, using integer division.
        imageViewSize =
            (resources.configuration.screenWidthDp - 32 - (imagesCountPerRow - 1) * 10) / imagesCountPerRow
    }

    init {
        this.isClickable = true
        // Any focus change clears the error text. The divider turns to the accent colour while
        // focused and back to the divider colour when focus leaves.
        this.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            binding.errorText.text = ""
            if (hasFocus) {
                binding.divider.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorAccent
                    )
                )
                hideKeyboard()
            } else {
                binding.divider.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorDivider
                    )
                )
            }
        }
        // The grid size is computed here, before any setData call, because refreshImagesLayout
        // passes imageViewSize to the adapter.
        calculateRecycleSize()
        binding.attrFieldGrid.setHasFixedSize(true)
    }
}
