/*
 * Abstract ConstraintLayout base for form component editor views that holds the bound
 * FormComponent and reads and writes the component's answers in MemoryCache, keyed by its guid.
 * Subclasses must assign data, as the text-field subclass does in setData, before any cache method
 * or componentKey is used. compositeDisposable is a shared container for subclass subscriptions.
 */
package sib.melrovio.ru.feature_view_form_components.editor.base

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.disposables.CompositeDisposable
import sib.melrovio.ru.common.providers.MemoryCache
import sib.melrovio.ru.mediator_models.form.FormComponent

abstract class BaseFCEView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), IBaseFCEView {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so every cache
     * call depends on setData having run.
     */
    lateinit var data: FormComponent
    val compositeDisposable = CompositeDisposable()

    // Кэш ответов компонента по его guid
    fun saveStrAnswerToCache(value: String?) {
        MemoryCache.setCachedAttribute(data.guid, value)
    }

    fun saveBoolAnswerToCache(value: Boolean?) {
        MemoryCache.setCachedAttribute(data.guid, value)
    }

    fun getStrAnswerFromCache(): String? {
        return MemoryCache.getStrCachedAttribute(data.guid)
    }

    fun getBoolAnswerFromCache(): Boolean? {
        return MemoryCache.getBoolCachedAttribute(data.guid)
    }

    fun saveMultiAnswerToCache(value: ArrayList<String>?) {
        MemoryCache.setMultiAnswer(data.guid, value)
    }

    fun getMultiAnswerFromCache(): ArrayList<String>? {
        return MemoryCache.getMultiAnswer(data.guid)
    }

    fun saveComponentToCache(value: FormComponent?) {
        MemoryCache.setCollectionComponent(data.guid, value)
    }

    fun getComponentFromCache(): FormComponent? {
        return MemoryCache.getCollectionComponent(data.guid)
    }

    /**
     * Ключ компонента - name или, если он пустой, guid
     */
    val componentKey: String get() {
        // Example: name "city" gives "city"; a null, empty or whitespace-only name such as "  "
        // falls back to guid. The !! relies on the blank check just before it.
        return if (!data.name.isNullOrBlank()) data.name!! else data.guid
    }
}
