/*
 * Form component showing one on/off switch with a title and a tinted icon. The switch state is
 * restored from the boolean answer cache, saved back to it, and sent as "true" or "false". setData
 * assigns data and subscribes to switch changes, so it must run before any getter that reads data.
 */
package sib.melrovio.ru.feature_view_form_components.editor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.jakewharton.rxbinding3.widget.checkedChanges
import java.util.concurrent.TimeUnit
import okhttp3.MultipartBody
import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.feature_view_form_components.databinding.FceSwitchBinding
import sib.melrovio.ru.feature_view_form_components.editor.base.BaseFCEView
import sib.melrovio.ru.feature_view_form_components.editor.base.IDataComponent
import sib.melrovio.ru.feature_view_form_components.editor.base.IFilterComponent
import sib.melrovio.ru.mediator_models.form.FormComponent

class VideoConferenceSwitchFCEView(context: Context, attrs: AttributeSet?) :
    BaseFCEView(context, attrs),
    IDataComponent,
    IFilterComponent {

    /**
     * The binding is inflated on first access and attached to this view. NONE skips locking, so
     * touch it only from the UI thread.
     */
    private val binding: FceSwitchBinding by lazy(LazyThreadSafetyMode.NONE) {
        FceSwitchBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    override fun setData(component: FormComponent, isFilter: Boolean, value: ArrayList<String>?) {
        // data is assigned directly instead of calling super.setData, and value and isFilter are
        // ignored.
        data = component

        // A missing cache entry starts the switch off.
        binding.switchIsZoom.isChecked = getBoolAnswerFromCache() ?: false
        binding.tvSwitchDescription.text = data.title
        GlideTools.setImageWithGlide(data.icon?.src, binding.ivZoom, onFailed = {})
        // The icon's own tint wins if it parses to a color; otherwise the default tint for the
        // component type is used.
        binding.ivZoomIconDecorator.setColorFilter(
            ItemUiSelector.parseItemColor(
                data.icon?.tint
            ) ?: ItemUiSelector.tintIconOf(data.type, context)
        )
        // checkedChanges emits the current state when subscribed, so the restored state is logged
        // and written back to the cache after 200 ms. Quick toggles within that window save only
        // the last state.
        this.compositeDisposable.add(
            binding.switchIsZoom.checkedChanges()
                .debounce(200, TimeUnit.MILLISECONDS)
                .doOnNext {
                    when (it) {
                        true -> Logger.log("Video conference switch is on")
                        false -> Logger.log("Video conference switch is off")
                        else -> {}
                    }
                }
                .subscribe { saveBoolAnswerToCache(it) }
        )
    }

    /**
     * A switch always holds true or false, so it never fails validation and never counts as empty.
     */
    override fun isValidOrShowError(): Boolean = true

    override fun isFilled(): Boolean = true

    private fun getStrValue(): String {
        // The text is "true" or "false" and is shared by the filter, multipart and
        // edited-component getters.
        return binding.switchIsZoom.isChecked.toString()
    }

    override fun getValueForFilter(): Pair<String, ArrayList<String>> {
        return data.guid to arrayListOf(getStrValue())
    }

    override fun getMultipartDataPart(): List<MultipartBody.Part> {
        return listOf(MultipartBody.Part.createFormData(componentKey, getStrValue()))
    }

    override fun getEditedComponent(): FormComponent {
        return data.also { it.componentValue = getStrValue() }
    }

    override fun clearValue() {
        // Disposing first drops any pending debounced save, so the false written below is the last
        // cache write. Later toggles go uncached until setData runs again.
        compositeDisposable.clear()
        binding.switchIsZoom.isChecked = false
        saveBoolAnswerToCache(false)
    }

}
