/*
 * Contract the poll presenter drives: besides the inherited item list calls, it shows form
 * components with an edit flag, a form state and the outcome of posting answers.
 */
package sib.melrovio.ru.feature_viewer_poll.presentation.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import sib.melrovio.ru.common.enumerations.FormStateType
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryListView
import sib.melrovio.ru.mediator_models.form.FormComponent
import sib.melrovio.ru.mediator_models.item.Item

/**
 * Each method keeps only its latest queued call for replay.
 */
@StateStrategyType(AddToEndSingleStrategy::class)
interface IPollFragmentView : IBaseRepositoryListView<Item> {
    fun displayPollComponents(components: List<FormComponent>, editable: Boolean)
    fun showFormState(state: FormStateType)
    fun onPollAnswersPost(success: Boolean)
}
