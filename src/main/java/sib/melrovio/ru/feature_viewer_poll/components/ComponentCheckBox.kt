/*
 * Multiple-choice poll question. showData builds one row per option, each holding a non-clickable
 * CheckBox that is kept in checkBoxGroup at the option's index. The selected option guids live in
 * answersGuidArray. When editable, they are read from and written back to
 * PollComponentRepository's cache under the question name; otherwise they come from the options'
 * selected flags. A row click toggles its box and updates the list, and validation passes when at
 * least one guid is selected.
 */
package sib.melrovio.ru.feature_viewer_poll.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import sib.melrovio.ru.common.providers.MarkdownProvider
import sib.melrovio.ru.common.tools.inflate
import sib.melrovio.ru.feature_viewer_poll.R
import sib.melrovio.ru.feature_viewer_poll.databinding.ComponentCheckboxBinding
import sib.melrovio.ru.feature_viewer_poll.repositories.PollComponentRepository
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.form.FormOption

class ComponentCheckBox(context: Context, attrs: AttributeSet?) :
    BasePollComponent(context, attrs) {

    /**
     * The lazy binding is first accessed while baseDividerView is initialized, so the layout is
     * inflated and attached to this view during construction.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ComponentCheckboxBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Order matches pollData.options, so the checkbox for option i is checkBoxGroup[i].
     */
    private val checkBoxGroup = mutableListOf<CheckBox>()
    private var answersGuidArray = mutableListOf<String>()

    init {
        visibility = GONE
    }

    override val baseDividerView: View = binding.divider
    override val baseErrorView: View = binding.errorText

    override fun showData() {
        // Without options the question is hidden again, even though setData made it visible, and
        // no rows are built.
        if (pollData?.options.isNullOrEmpty()){
            visibility = GONE
            return
        }

        binding.headTemplate.headTitle.text = pollData?.title
        MarkdownProvider.setMarkdownOrInvisible(binding.headTemplate.headDescription, pollData?.description)
        checkBoxGroup.clear()
        pollData?.options?.forEach {
            addOptionView(it)
        }
        // Hides the divider under the last row; the container has children here because options
        // were checked above.
        val lastView = binding.checkBoxGroupView.getChildAt(binding.checkBoxGroupView.childCount -1)
        lastView.findViewById<View>(R.id.optionDivider).visibility = View.GONE
        handleAnswersData()
        binding.checkBoxGroupView.apply {
            (0 until childCount).map {
                val currentView = getChildAt(it)
                if (editable){
                    currentView.setOnClickListener {_->
                        clickCheckBox(binding.checkBoxGroupView.indexOfChild(currentView))
                    }
                }else{
                    // Read-only rows are disabled and get no click listener.
                    currentView.isEnabled = false
                }
            }
        }
    }

    private fun addOptionView(data:FormOption){
        val optionView = ConstraintLayout(context).inflate(R.layout.viewholder_checkbox,true)

        val optionCheckBox = optionView.findViewById<CheckBox>(R.id.optionCheckbox)
        // Toggling happens only through the row's click handler, which flips the box itself.
        optionCheckBox.isClickable = false

        val optionTitle = optionView.findViewById<TextView>(R.id.optionTitle)
        MarkdownProvider.setPollMarkdownOrInvisible(optionTitle, data.title)

        checkBoxGroup.add(optionCheckBox)
        binding.checkBoxGroupView.addView(optionView)
    }

    private fun handleAnswersData(){
        answersGuidArray.clear()
        if (editable){
            // Editable mode replaces the list with the cached one, so the clear above only matters
            // in read-only mode.
            answersGuidArray = PollComponentRepository.getMultiAnswerFromCache(pollData?.name)
        }else{
            pollData?.options?.forEach {
                if (it.selected == true){
                    // Read-only mode collects the guids of options whose selected flag is true.
                    answersGuidArray.add(it.guid!!)
                }
            }
        }

        if (answersGuidArray.isNotEmpty()){
            applyAnswer()
        }
    }

    override fun applyAnswer() {
        val invalidData  = arrayListOf<String>()
        answersGuidArray.forEach { answerGuid ->
            val itemIndex = pollData?.options?.indexOfFirst { it.guid == answerGuid }
            // An unknown guid (index -1, or null when there are no options) is set aside. It is
            // removed after the loop because removeAnswer changes the list being iterated.
            if (itemIndex == -1 || itemIndex == null){
                invalidData.add(answerGuid)
                return@forEach
            }

            checkBoxGroup[itemIndex].isChecked = true
        }

        if (invalidData.isNotEmpty()){
            // Each removal also rewrites the cache, so stale guids are dropped from it.
            invalidData.forEach { removeAnswer(it) }
        }
    }

    private fun clickCheckBox(position:Int) {
        val pressedCheckBox = checkBoxGroup[position]
        val currentGuid = pollData?.options?.get(position)?.guid

        // For example, clicking row 2 while its box is clear checks it and adds options[2].guid;
        // clicking it again unchecks it and removes that guid.
        if (pressedCheckBox.isChecked){
            pressedCheckBox.isChecked = false
            removeAnswer(currentGuid ?: "")
        }else{
            pressedCheckBox.isChecked = true
            currentGuid?.let { addAnswer(it) }
        }
    }

    private fun addAnswer(value:String){
        answersGuidArray.add(value)
        // A copy of the whole list is written to the cache after every change.
        PollComponentRepository.setMultiAnswerToCache(pollData?.name, ArrayList(answersGuidArray))
    }

    private fun removeAnswer(value:String){
        answersGuidArray.remove(value)
        PollComponentRepository.setMultiAnswerToCache(pollData?.name, ArrayList(answersGuidArray))
    }

    override fun executeValidation(): Boolean {
        return answersGuidArray.isNotEmpty()
    }

    /**
     * Empties the selection and writes an empty list to the cache; the checkboxes keep their
     * checked state.
     */
    override fun clearCache() {
        answersGuidArray.clear()
        PollComponentRepository.setMultiAnswerToCache(pollData?.name, ArrayList(answersGuidArray))
    }
}
