/*
 * Shows a free-text poll question and keeps the entered text in outputString and in the repository
 * cache keyed by the poll name. showData picks single- or multi-line input from the component
 * type, fills the header, loads the starting text and, for editable polls, subscribes to text
 * changes. Read-only polls show the component's own value in a disabled field. Validation passes
 * only for non-blank text.
 */
package sib.melrovio.ru.feature_viewer_poll.components

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.widget.textChanges
import sib.melrovio.ru.common.providers.MarkdownProvider
import sib.melrovio.ru.feature_viewer_poll.databinding.ComponentTextareaBinding
import sib.melrovio.ru.feature_viewer_poll.repositories.PollComponentRepository
import java.util.concurrent.TimeUnit

class ComponentTextArea(context: Context, attributeSet: AttributeSet?) :
    BasePollComponent(context, attributeSet) {

    private var outputString: String? = null

    private val binding: ComponentTextareaBinding by lazy(LazyThreadSafetyMode.NONE) {
        ComponentTextareaBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    init {
        visibility = View.GONE
    }

    override val baseDividerView: View = binding.divider
    override val baseErrorView: View = binding.errorText

    override fun showData() {
        // A type containing textarea gets multi-line input with capitalised sentences; any other
        // type stays on one line.
        if (pollData?.type?.contains("textarea") == true) {
            binding.inputTextArea.apply {
                inputType = InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE
                isSingleLine = false
            }
        } else {
            binding.inputTextArea.apply {
                isSingleLine = true
            }
        }

        // set head
        binding.headTemplate.headTitle.text = this.pollData?.title
        MarkdownProvider.setMarkdownOrInvisible(binding.headTemplate.headDescription,this.pollData?.description)

        // handle data
        handleAnswersData()

        // set listener
        if (editable) {
            // Each edit is saved once typing pauses for 200 ms, and the subscription is held in
            // compositeDisposable; because RxBinding's textChanges emits the current text on
            // subscribe, the text loaded above is also written back to the cache.
            compositeDisposable.add(
                binding.inputTextArea.textChanges()
                    .debounce(200, TimeUnit.MILLISECONDS)
                    .subscribe { it ->
                        saveAnswer(it.toString())
                    }
            )
        }
    }

    private fun handleAnswersData() {
        outputString = null
        // Editable polls resume from the cache; read-only ones show the component's own value.
        outputString = if (editable) {
            PollComponentRepository.getSingleAnswerFromCache(pollData?.name)
        } else {
            pollData?.componentValue
        }

        outputString?.let {
            applyAnswer()
        }

        // set disable inputText
        if (!editable) {
            binding.inputTextArea.isEnabled = false
        }
    }

    override fun applyAnswer() {
        binding.inputTextArea.setText(outputString, TextView.BufferType.EDITABLE)
    }

    private fun saveAnswer(str: String) {
        outputString = str
        PollComponentRepository.setSingleAnswerToCache(pollData?.name, str)
    }

    override fun executeValidation(): Boolean {
        return !outputString.isNullOrBlank()
    }

    override fun clearCache() {
        // Empty text is stored in both the field and the cache, and it counts as blank for
        // executeValidation.
        saveAnswer("")
    }
}
