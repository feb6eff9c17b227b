/*
 * An Android form-editor view that lets the user attach images to one form component and shows
 * them in a grid, capped at a maximum count. setData builds the visible list from the cached or
 * given component's collectionValue and wires a CollectionComponentAdapter whose callbacks open
 * the add dialog or remove an image. Picked images come back through imageGalleryIncoming or
 * imageCameraIncoming. addImage and removeImage keep addedImages and collectionValue in step, tag
 * entries "create", "modify" or "remove", and save the component to cache after each change.
 * setData must run before any add, remove, clear, edit or multipart call, since it sets the
 * lateinit component and adapter.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view.image

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import io.realm.RealmList
import java.io.File
import kotlin.LazyThreadSafetyMode
import okhttp3.MultipartBody
import sib.melrovio.ru.common.ImageIntentProvider
import sib.melrovio.ru.common.tools.ImageProcessor
import sib.melrovio.ru.common.tools.StringFormatter
import sib.melrovio.ru.common.tools.UITools
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.common.tools.setRelativeWidth
import sib.melrovio.ru.common.IImageRequesterComponent
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.databinding.FceCollectionBinding
import sib.melrovio.ru.feature_view_form_components.editor.base.BaseFCEView
import sib.melrovio.ru.feature_view_form_components.editor.base.IDataComponent
import sib.melrovio.ru.feature_view_form_components.editor.view.image.adapter.CollectionComponentAdapter
import sib.melrovio.ru.mediator_models.form.FormComponent

class CollectionImageFCEView(context: Context, attrs: AttributeSet?) :
        BaseFCEView(context, attrs), IDataComponent,
        IImageRequesterComponent {

    /**
     * Inflated into this view on first access, which happens in init.
     */
    private val binding: FceCollectionBinding by lazy(LazyThreadSafetyMode.NONE) {
        FceCollectionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Working copy assigned in setData; getEditedComponent and getMultipartDataPart return or read
     * this object, not data.
     */
    private lateinit var modifiedComponent: FormComponent

    /**
     * Holds one entry per visible image, in the same order as the non-"remove" entries of
     * collectionValue; removeImage depends on that matching order.
     */
    private val addedImages = ArrayList<String>()

    private lateinit var adapter: CollectionComponentAdapter

    private var maxImages: Int = 1

    private var imagesCountPerRow = 0

    private var imageViewSize = 0

    private lateinit var lastFileFromCamera: File

    /**
     * Set only when a gallery or camera request starts here, so results arriving at other times
     * are ignored.
     */
    private var isAwaitingImage: Boolean = false

    init {
        this.isClickable = true

        // Any focus change clears the error text; gaining focus also highlights the divider and
        // hides the keyboard.
        this.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            binding.errorText.text = ""
            if (hasFocus) {
                binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent))
                hideKeyboard()
            } else {
                binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDivider))
            }
        }
        calculateRecycleSize()
        binding.attrFieldGrid.setHasFixedSize(true)
    }

    // One grid column per 80dp of screen width; cell size excludes 32dp padding and 10dp gaps
    private fun calculateRecycleSize() {
        // Example: a 360dp-wide screen gives 360 / 80 = 4 columns, and cells of (360 - 32 - 3 *
        // 10) / 4 = 74dp after integer division.
        imagesCountPerRow = resources.configuration.screenWidthDp / 80
        binding.attrFieldGrid.layoutManager = GridLayoutManager(context, imagesCountPerRow)
        imageViewSize = (resources.configuration.screenWidthDp - 32 - (imagesCountPerRow - 1) * 10) / imagesCountPerRow
    }

    override fun setData(component: FormComponent, isFilter: Boolean, value: ArrayList<String>?) {
        data = component

        // The red asterisk is added only for required fields outside filter mode.
        binding.attrTitle.text = if ((component.required == true) && !isFilter) {
            listOf(component.title ?: "",
                    UITools.getRedString(binding.attrTitle.context, " *"))
                    .let { TextUtils.concat(*it.toTypedArray()) }
        } else {
            component.title ?: ""
        }

        // A cached copy wins over the passed component, so edits made earlier survive rebinding.
        modifiedComponent = getComponentFromCache() ?: data

        // Guarantees a list exists, so the later !! reads of collectionValue do not hit null.
        if (modifiedComponent.collectionValue == null) {
            modifiedComponent.collectionValue = RealmList()
        }

        addedImages.clear()
        // "create" and "modify" entries show their local path, "remove" entries are hidden, and
        // any other entry shows its image link.
        if (modifiedComponent.collectionValue!!.isNotEmpty()) {
            modifiedComponent.collectionValue?.forEach {
                if (it.actionType == "create" || it.actionType == "modify") {
                    addedImages.add(it.componentValue ?: "")
                } else if (it.actionType != "remove") {
                    addedImages.add(it.links?.image ?: "")
                }
            }
        }

        // A maxCount of 0 or below still allows one image.
        maxImages = if (data.maxCount >= 1) data.maxCount else 1

        // The first callback handles the add tile; the second receives the grid position of the
        // image to remove.
        adapter = CollectionComponentAdapter(imageViewSize, maxImages, {
            showAddImageDialog()
        }, {
            removeImage(it)
        })
        binding.attrFieldGrid.adapter = adapter
        adapter.submitList(addedImages)
    }

    private fun addImage(value: String) {

        addedImages.add(value)

        // Reaching the limit redraws the whole grid because the add tile must disappear too, not
        // only gain one cell.
        if (addedImages.size == maxImages) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyItemInserted(addedImages.size - 1)
        }

        // Reuse a previously removed server item, if any, instead of creating a new one
        val removedItemIndex = modifiedComponent.collectionValue?.indexOfFirst { it.actionType == "remove" }

        // The reused entry keeps its identity, switches to "modify" with the new path, and is
        // re-appended at the end so the visible order still matches addedImages.
        if (removedItemIndex != null && removedItemIndex >= 0) {
            val removedItem = modifiedComponent.collectionValue!!.removeAt(removedItemIndex)
            removedItem.actionType = "modify"
            removedItem.componentValue = value
            modifiedComponent.collectionValue!!.add(removedItem)

        } else {
            // With no removed entry to reuse, a fresh "create" entry is appended.
            modifiedComponent.collectionValue!!.add(FormComponent("", componentValue = value,
                    actionType = "create"))
        }

        // The cache is written after every change so the state survives setData being called
        // again.
        saveComponentToCache(modifiedComponent)
    }

    /**
     * The position in addedImages is mapped to the matching visible entry in collectionValue. Entries without
     * a guid are dropped outright; entries with a guid are kept, marked "remove" and moved to the
     * end.
     */
    private fun removeImage(position: Int) {
        addedImages.removeAt(position)
        adapter.notifyItemRemoved(position)
        // Back below the limit, the add tile comes back after the last image
        if (addedImages.size == adapter.maxImagesCount - 1) adapter.notifyItemInserted(addedImages.size)

        // Example: for [A, B(remove), C] and position 1, collectionIndexOf skips B and returns 2,
        // so C is taken out.
        val item = modifiedComponent.collectionValue!!.removeAt(collectionIndexOf(position))
        // An entry with a blank guid is simply dropped; any other entry is kept as "remove" at the
        // end, outside the visible order.
        if (!item.guid.isBlank()) {
            item.actionType = "remove"
            modifiedComponent.collectionValue!!.add(item)
        }
        saveComponentToCache(modifiedComponent)
    }

    // Index in collectionValue of the visible (not "remove") entry at the given position
    private fun collectionIndexOf(position: Int): Int {
        // Counts only non-"remove" entries and returns -1 when fewer than position + 1 exist.
        var visible = -1
        modifiedComponent.collectionValue!!.forEachIndexed { index, item ->
            if (item.actionType != "remove") {
                visible++
                if (visible == position) return index
            }
        }
        return -1
    }

    /**
     * Clears the grid and the cached copy; modifiedComponent is not touched here.
     */
    override fun clearValue() {
        addedImages.clear()
        adapter.notifyDataSetChanged()
        saveComponentToCache(null)
    }

    override fun getMultipartDataPart(): List<MultipartBody.Part> {
        // The parts are built from modifiedComponent, including its create, modify and remove
        // tags.
        return CollectionImageMultipartBuilder().getCollectionMultipartList(modifiedComponent)
    }

    override fun getEditedComponent(): FormComponent {
        return modifiedComponent
    }

    private fun showAddImageDialog() {
        hideKeyboard()
        // Item 0 starts a gallery pick, item 1 takes a camera photo.
        val dialog = AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.dialog_title_photo_text))
                .setItems(arrayOf(
                        context.getString(R.string.photo_dialog_action_select_text),
                        context.getString(R.string.photo_dialog_action_make_a_photo_text))) { dialog, item ->
                    when (item) {
                        0 -> {
                            isAwaitingImage = true
                            // Expects the view's context to be a ContextThemeWrapper around an
                            // Activity, which receives the result.
                            ImageIntentProvider.getImageFromGallery((context as ContextThemeWrapper).baseContext as Activity)
                        }
                        1 -> {
                            try {
                                isAwaitingImage = true
                                // The photo goes to a new file with a time-based name; if creating
                                // it or starting the camera throws, the flag is reset so no result
                                // is accepted.
                                lastFileFromCamera = ImageProcessor.createImageFile(context, StringFormatter.getTimeCreatedFileName())!!
                                ImageIntentProvider.getImageFromCamera(lastFileFromCamera, (context as ContextThemeWrapper).baseContext as Activity)
                            } catch (ex: Exception) {
                                isAwaitingImage = false
                            }
                        }
                        else -> {
                            dialog.dismiss()
                        }
                    }
                }
                .setCancelable(true)
                .create()

        dialog.show()
        // Width is applied after show so it acts on the shown window.
        dialog.setRelativeWidth(0.8f)
    }

    override fun imageGalleryIncoming(code: Boolean, path: String) {
        // Only a successful result for a pending request is added; the flag is cleared first so a
        // repeat delivery adds nothing.
        if (code && isAwaitingImage) {
            isAwaitingImage = false
            addImage(path)
        }
    }

    override fun imageCameraIncoming(code: Boolean) {
        if (code && isAwaitingImage) {
            isAwaitingImage = false
            // The file's orientation is corrected before its path is stored.
            ImageProcessor.fixBitmapOrientation(lastFileFromCamera.path)
            addImage(lastFileFromCamera.path)
        }
    }

    override fun isFilled(): Boolean {
        return addedImages.isNotEmpty()
    }

    private fun setValidationErrorVisibility(valid: Boolean?) {
        // true clears the error, false shows the wrong-input hint, and null shows the empty-input
        // hint.
        when (valid) {
            true -> {
                binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorDivider))
                binding.errorText.text = ""
            }

            false -> {
                binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccentRed))
                binding.errorText.text = context.getString(R.string.error_wrong_input_hint)
            }

            null -> {
                binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccentRed))
                binding.errorText.text = context.getString(R.string.error_empty_input_hint)
            }
        }
    }

    override fun isValidOrShowError(): Boolean {
        var valid: Boolean? = true

        // Only an empty required field fails here, so this method never sets valid to false.
        if ((addedImages.isEmpty()) && (data.required == true)) {
            valid = null
        }

        setValidationErrorVisibility(valid)
        return valid == true
    }
}
