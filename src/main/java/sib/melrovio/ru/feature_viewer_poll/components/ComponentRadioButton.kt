/*
 * Renders a single-choice poll question as a list of inflated option rows, each with a radio
 * button and a markdown title, and tracks the chosen option guid. showData fills the header,
 * builds the rows, restores an earlier answer and wires the taps. clickRadio and saveAnswer keep
 * the checked radio, outputGuid and the repository cache, keyed by the poll name, in step.
 * Validation passes only while a non-blank guid is held.
 */
package sib.melrovio.ru.feature_viewer_poll.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEach
import sib.melrovio.ru.common.providers.MarkdownProvider
import sib.melrovio.ru.common.tools.inflate
import sib.melrovio.ru.feature_viewer_poll.R
import sib.melrovio.ru.feature_viewer_poll.databinding.ComponentRadiobuttonBinding
import sib.melrovio.ru.feature_viewer_poll.repositories.PollComponentRepository
import sib.melrovio.ru.mediator_models.form.FormOption

class ComponentRadioButton(context: Context, attributeSet: AttributeSet?) :
    BasePollComponent(context, attributeSet) {

    private var outputGuid: String? = null

    private val binding: ComponentRadiobuttonBinding by lazy(LazyThreadSafetyMode.NONE) {
        ComponentRadiobuttonBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * Radios in the order their rows were added, so an index here matches both the row's child
     * index in radioGroupView and the option's index in pollData.
     */
    private val radioGroup = mutableListOf<RadioButton>()

    init {
        visibility = View.GONE
    }

    override val baseDividerView: View = binding.divider
    override val baseErrorView: View = binding.errorText

    override fun showData() {
        // With no options there is nothing to choose, so the component stays hidden.
        if (pollData?.options.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        // set head
        binding.headTemplate.headTitle.text = this.pollData?.title
        MarkdownProvider.setMarkdownOrInvisible(binding.headTemplate.headDescription,this.pollData?.description)

        // add elements
        pollData?.options?.forEach { addOptionView(it) }

        // hide last divider
        val lastElement = binding.radioGroupView.getChildAt(binding.radioGroupView.childCount - 1)
        // Options are non-empty at this point, so a last row exists; its divider is hidden so no
        // line trails the list.
        val lastResponseDivider = lastElement.findViewById<View>(R.id.optionDivider)
        lastResponseDivider.visibility = View.GONE

        // handle data
        handleAnswersData()

        // click handlers
        binding.radioGroupView.forEach { radio ->
            if (editable) {
                // The listener sits on the whole row, and the row's child index picks the radio
                // and option, e.g. tapping the third row calls clickRadio(2).
                radio.setOnClickListener {
                    clickRadio(binding.radioGroupView.indexOfChild(radio))
                }
            } else {
                radio.isEnabled = false
            }
        }
    }

    private fun addOptionView(data: FormOption) {
        val optionView = ConstraintLayout(context).inflate(R.layout.viewholder_radio, true)

        val radio = optionView.findViewById<RadioButton>(R.id.optionRadio).apply {
            // The radio takes no taps of its own; selection is driven from the row listener.
            isClickable = false
        }

        val title = optionView.findViewById<TextView>(R.id.optionTitle)
        MarkdownProvider.setPollMarkdownOrInvisible(title,data.title)

        radioGroup.add(radio)

        binding.radioGroupView.addView(optionView)
    }

    private fun clickRadio(index: Int) {
        val clickedRadio = radioGroup[index]
        val clickedGuid = pollData?.options?.get(index)?.guid
        // Tapping the option that is already checked does nothing, so the cache is not rewritten.
        if (clickedRadio.isChecked) return
        radioGroup.forEach { it.isChecked = false }
        clickedRadio.isChecked = true
        saveAnswer(clickedGuid)
        if (clickedGuid != null) {
            outputGuid = clickedGuid
        }
    }

    /**
     * Editable polls resume from the cache; read-only ones take the guid of the last option whose
     * selected flag is true.
     */
    private fun handleAnswersData() {
        outputGuid = null
        if (editable) {
            outputGuid = PollComponentRepository.getSingleAnswerFromCache(pollData?.name)
        } else {
            pollData?.options?.forEach {
                if (it.selected == true) {
                    outputGuid = it.guid
                }
            }
        }

        outputGuid?.let {
            applyAnswer()
        }
    }

    override fun applyAnswer() {
        // If the stored guid matches no current option, the answer and its cache entry are
        // cleared.
        val checkedAnswer = pollData?.options?.firstOrNull { it.guid == outputGuid }
        if (checkedAnswer == null) {
            saveAnswer(null)
            return
        }

        val index = pollData?.options?.indexOf(checkedAnswer)
        if (index != null && index > -1) {
            radioGroup[index].performClick()
        }
    }

    private fun saveAnswer(guid: String?) {
        outputGuid = guid
        PollComponentRepository.setSingleAnswerToCache(pollData?.name, guid)
    }

    override fun executeValidation(): Boolean {
        return !outputGuid.isNullOrBlank()
    }

    override fun clearCache() {
        // An empty guid counts as blank, so executeValidation returns false after clearing.
        saveAnswer("")
    }
}
