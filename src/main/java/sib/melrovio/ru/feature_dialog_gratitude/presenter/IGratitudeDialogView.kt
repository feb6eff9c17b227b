/*
 * Declares the gratitude dialog's view contract: the item-view calls it inherits for Item, plus
 * two one-shot calls whose Skip strategy means only views attached at call time receive them.
 */
package sib.melrovio.ru.feature_dialog_gratitude.presenter

import android.view.View

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import sib.melrovio.ru.common.triggers.TriggerActions
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryView
import sib.melrovio.ru.mediator_models.item.Item

interface IGratitudeDialogView : IBaseRepositoryView<Item> {
    @StateStrategyType(SkipStrategy::class)
    fun showFirstInvalidAttributeView(invalidView: View)

    @StateStrategyType(SkipStrategy::class)
    fun handleTriggerHandlers(action: TriggerActions)
}
