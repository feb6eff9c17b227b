/*
 * Shows a single-choice poll question as a header plus a selector row with a fixed prompt, and
 * holds the chosen option guid for validation. showData hides the component when there are no
 * options, otherwise fills the header and picks the starting guid. Validation passes only while
 * that guid is non-blank.
 */
package sib.melrovio.ru.feature_viewer_poll.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import sib.melrovio.ru.common.providers.MarkdownProvider
import sib.melrovio.ru.feature_viewer_poll.databinding.ComponentSelectorBinding
import sib.melrovio.ru.feature_viewer_poll.repositories.PollComponentRepository

class ComponentSelector(context: Context, attributeSet: AttributeSet?) :
    BasePollComponent(context, attributeSet) {

    private var outputGuid: String? = null

    private val binding: ComponentSelectorBinding by lazy(LazyThreadSafetyMode.NONE) {
        ComponentSelectorBinding.inflate(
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
        if (pollData?.options.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        // set head
        binding.headTemplate.headTitle.text = this.pollData?.title
        MarkdownProvider.setMarkdownOrInvisible(binding.headTemplate.headDescription,this.pollData?.description)

        binding.selectorOptionTitle.text = "Выберите вариант ответа"

        // handle data
        outputGuid = null
        // The last option with selected set to true wins; in editable mode the cached answer then
        // replaces it, even when the cache yields null.
        pollData?.options?.forEach {
            if (it.selected == true) {
                outputGuid = it.guid
            }
        }
        if (editable) {
            outputGuid = PollComponentRepository.getSingleAnswerFromCache(pollData?.name)
        }

        binding.selectorOption.setOnClickListener { }
    }


    override fun applyAnswer() {
    }

    override fun executeValidation(): Boolean {
        return !outputGuid.isNullOrBlank()
    }

    override fun clearCache() {
        // Only the field is reset here, with no cache write, and an empty guid makes validation
        // fail.
        outputGuid = ""
    }
}
