/*
 * Declares the screen contract for creating an Item element. It extends the shared repository view
 * with calls for the save result, focusing an invalid field, the toolbar title, trigger actions
 * and a success stub. Every call added here uses SkipStrategy, so a call made while no view is
 * attached is dropped and never replayed.
 */
package sib.melrovio.ru.feature_creator_common.presenter

import android.view.View
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryView
import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item
import sib.melrovio.ru.mediator_models.item.response.Trigger

interface ICreateElementView : IBaseRepositoryView<Item> {

    /**
     * response defaults to null, so callers may report the success flag alone.
     */
    @StateStrategyType(SkipStrategy::class)
    fun onElementSaved(success: Boolean, response: ResponseData<Item>? = null)

    @StateStrategyType(SkipStrategy::class)
    fun showFirstInvalidAttributeView(invalidView: View)

    @StateStrategyType(SkipStrategy::class)
    fun setToolbarTitle(title: String)

    @StateStrategyType(SkipStrategy::class)
    fun handleTriggerHandlers(action: TriggerActions)

    @StateStrategyType(SkipStrategy::class)
    fun showSuccessGraduateStub(successTrigger: Trigger)
}
