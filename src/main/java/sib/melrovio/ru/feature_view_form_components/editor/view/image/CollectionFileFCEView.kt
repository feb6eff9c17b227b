/*
 * A form-editor view that lets the user collect files picked on the phone, shows them in a grid
 * and records each change on a cached copy of the form component. setData must run first: it loads
 * the component, fills the shown list with entries not marked "remove" and builds the grid
 * adapter, whose add and remove tiles call back into this view. Picking a file sets a waiting
 * flag, and the path that arrives through imageGalleryIncoming is added to both the shown list and
 * the component's collection. Every edit saves the component to cache, and the multipart builder
 * later turns it into request parts.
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
import io.realm.RealmList
import java.io.File
import okhttp3.MultipartBody
import sib.melrovio.ru.common.FileIntentProvider
import sib.melrovio.ru.common.IImageRequesterComponent
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.common.tools.setRelativeWidth
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.databinding.FceCollectionBinding
import sib.melrovio.ru.feature_view_form_components.editor.base.BaseFCEView
import sib.melrovio.ru.feature_view_form_components.editor.base.IDataComponent
import sib.melrovio.ru.feature_view_form_components.editor.view.image.adapter.FileCollectionComponentAdapter
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent
import sib.melrovio.ru.mediator_models.data_item.mapToDataFormComponent
import sib.melrovio.ru.mediator_models.form.FormComponent

class CollectionFileFCEView(
    context: Context, attrs: AttributeSet?
) : BaseFCEView(context, attrs), IDataComponent, IImageRequesterComponent {

    /**
     * Inflated on first access and attached to this view; calculateRecycleSize in init is the
     * first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FceCollectionBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    /**
     * Cell width in dp, used only to work out how many columns fit.
     */
    private val imageLayoutWidth: Int = 80

    private var imageViewSize = 0

    /**
     * The same list instance is handed to the adapter, so each change here is followed by an
     * adapter notify call.
     */
    private val addedImages = arrayListOf<DataFormComponent>()
    /**
     * Lets imageGalleryIncoming accept a path only after this view launched the picker, and only
     * once.
     */
    private var isAwaitingImage = false

    private lateinit var adapter: FileCollectionComponentAdapter

    private var maxImages = 1

    /**
     * lateinit and assigned in setData, so any method reading it before setData throws.
     */
    private lateinit var modifiedComponent: FormComponent
    private var lastFileFromCamera: File? = null

    private var imagesCountPerRow = 0

    init {
        isClickable = true
        // Any focus change clears the error text; gaining focus also tints the divider and hides
        // the keyboard.
        this.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            binding.errorText.text = ""
            if (hasFocus) {
                binding.divider
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
                hideKeyboard()
            } else {
                binding.divider
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.colorDivider))
            }
        }
        calculateRecycleSize()
        binding.attrFieldGrid.setHasFixedSize(false)
    }

    private fun calculateRecycleSize() {
        // With screenWidthDp 360: 360 / 80 = 4 columns.
        imagesCountPerRow = resources.configuration.screenWidthDp / imageLayoutWidth
        binding.attrFieldGrid.layoutManager = GridLayoutManager(context, imagesCountPerRow)
        // Continuing: 360 - 32 = 328, and (328 - 3 * 10) / 4 = 74 dp per image after integer
        // division.
        val containerWidth = resources.configuration.screenWidthDp - (16 + 16)
        imageViewSize =
            (containerWidth - (imagesCountPerRow - 1) * 10) / imagesCountPerRow
    }

    override fun setData(
        component: FormComponent, isFilter: Boolean, value: ArrayList<String>?
    ) {
        data = component

        // The red asterisk marks required fields, except in filter mode.
        binding.attrTitle.text = if (component.required == true && !isFilter) {
            TextUtils.concat(
                component.title ?: "", UITools.getRedString(binding.attrTitle.context, " *")
            )
        } else {
            component.title ?: ""
        }

        // A cached copy wins, so edits made before the view was rebound are kept.
        modifiedComponent = getComponentFromCache() ?: data
        // Guarantees a non-null collection for the !! calls in removeImage and addImage.
        if (modifiedComponent.collectionValue == null) modifiedComponent.collectionValue =
            RealmList()
        addedImages.clear()
        val collection = modifiedComponent.collectionValue
        if (collection?.isNotEmpty() == true) {
            // The combined condition keeps every entry whose actionType is not "remove", including
            // entries with no actionType.
            addedImages.addAll(
                collection.map { it.mapToDataFormComponent() }
                    .filter { it.actionType == "create" || it.actionType == "modify" || it.actionType != "remove" })
        }
        // A maxCount of 0 or below becomes 1.
        this.maxImages = if (data.maxCount >= 1) {
            data.maxCount
        } else {
            1
        }
        adapter = FileCollectionComponentAdapter(imageViewSize, maxImages,
            onAddClick = {
                showAddImageDialog()
            }, onRemoveClick = {
                removeImage(it)
            })

        binding.attrFieldGrid.adapter = adapter
        adapter.submitList(addedImages)
    }

    private fun removeImage(position: Int) {
        addedImages.removeAt(position)
        adapter.notifyItemRemoved(position)
        // Back below the limit, the add tile comes back after the last image
        if (addedImages.size == adapter.maxImagesCount - 1) adapter.notifyItemInserted(addedImages.size)
        // Removes the entry at the same position as the shown item. With maxImages 3 and three
        // images, removing one leaves 2 == 3 - 1, so the add tile is reinserted at index 2.
        val removedItem = modifiedComponent.collectionValue!!.removeAt(position)
        // Entries with a blank guid, such as those addImage creates, are dropped outright.
        if (removedItem.guid.isBlank()) {
            saveComponentToCache(modifiedComponent)
            return
        } else {
            // Items already stored on the server are kept and marked for removal
            removedItem.actionType = "remove"
            // Appended at the end, after the entries that are still shown.
            modifiedComponent.collectionValue!!.add(removedItem)
            saveComponentToCache(modifiedComponent)
        }
    }

    private fun showAddImageDialog() {
        this@CollectionFileFCEView.hideKeyboard()
        val dialog = AlertDialog.Builder(context).setTitle(
            context.getString(R.string.subtitle_document_text)
        ).setItems(
            arrayOf(
                context.getString(
                    R.string.file_dialog_action_select_text
                )
            )
        ) { dialog, which ->
            when (which) {
                0 -> {
                    isAwaitingImage = true
                    // The Activity is reached by unwrapping the view's ContextThemeWrapper.
                    FileIntentProvider.getFileFromPhone(
                        (context as ContextThemeWrapper).baseContext as Activity
                    )
                }
                else -> dialog.dismiss()
            }
        }.setCancelable(true).create()
        dialog.show()
        // Applied after show, sizing the dialog to 80% of the width.
        dialog.setRelativeWidth(0.80F)
    }

    override fun isFilled(): Boolean {
        return addedImages.isNotEmpty()
    }

    /**
     * Empties the grid and clears the cached component.
     */
    public override fun clearValue() {
        addedImages.clear()
        adapter.notifyDataSetChanged()
        saveComponentToCache(null)
    }


    override fun getMultipartDataPart(): List<MultipartBody.Part> {
        CollectionFileMultipartBuilder().let {
            // Builds the parts from the whole collection, including entries marked "remove".
            return it.getCollectionMultipartList(modifiedComponent)
        }
    }

    override fun getEditedComponent(): FormComponent {
        return modifiedComponent
    }

    private fun setValidationErrorVisibility(isValid: Boolean?) {
        // true clears the error, false shows the wrong-input hint, and null shows the empty-input
        // hint.
        when (isValid) {
            true -> {
                binding.divider
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.colorDivider))
                binding.errorText.text = ""
            }
            false -> {
                binding.divider
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccentRed))
                binding.errorText.text =
                    context.getString(R.string.error_wrong_input_hint)
            }
            null -> {
                binding.divider
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccentRed))
                binding.errorText.text =
                    context.getString(R.string.error_empty_input_hint)
            }
        }
    }

    override fun isValidOrShowError(): Boolean {
        val state = when {
            // Only a required field with no items fails, which maps to the empty-input hint.
            addedImages.isEmpty() && data.required == true -> null
            else -> true
        }
        setValidationErrorVisibility(state)
        return state == true
    }

    /**
     * Camera results are ignored; only gallery picks are handled.
     */
    override fun imageCameraIncoming(code: Boolean) {}

    override fun imageGalleryIncoming(code: Boolean, path: String) {
        // A failed pick leaves the flag set, so a later successful pick is still accepted.
        if (code && isAwaitingImage) {
            isAwaitingImage = false
            addImage(path)
        }
    }

    private fun addImage(path: String) {
        this.addedImages.add(
            DataFormComponent(
                componentValue = path
            )
        )
        // With maxImages 3, the third image triggers a full refresh so the add tile disappears;
        // below the limit, only the new cell is inserted.
        if (addedImages.size == this.maxImages) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemInserted(addedImages.size - 1)
        }
        // Reuse an entry marked for removal before creating a new one
        val lastRemoved =
            modifiedComponent.collectionValue?.indexOfFirst {
                it.actionType == "remove"
            }
        // For example, with two shown entries and one "remove" entry at index 2, that entry is
        // taken out, set to "modify" with the new path and reinserted at index 2, matching the new
        // item's position in the grid.
        if (lastRemoved != null && lastRemoved >= 0) {
            val removed = modifiedComponent.collectionValue!!.removeAt(lastRemoved)
            removed.actionType = "modify"
            removed.componentValue = path
            modifiedComponent.collectionValue!!.add(addedImages.size - 1, removed)
        }
        else {
            // New entries carry a blank guid and "create", so removeImage drops them instead of
            // marking them.
            modifiedComponent.collectionValue!!.add(
                FormComponent(
                    guid = "", componentValue = path, actionType = "create"
                )
            )
        }
        // Saved after every addition, so the cache always holds the latest collection.
        saveComponentToCache(modifiedComponent)
    }
}
