/*
 * Declares the profile editor screen's view contract: the shared Item repository view commands
 * plus a save result and a jump to the first invalid field.
 */
package sib.melrovio.ru.feature_viewer_profile.presentation

import android.view.View
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import sib.melrovio.ru.core_base.baseClasses.presentation.view.IBaseRepositoryView
import sib.melrovio.ru.mediator_models.item.Item

interface IProfileEditorView : IBaseRepositoryView<Item> {
    /**
     * Skipped, not queued, so only a view attached at call time learns the save result.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun onProfileSaved(success : Boolean)

    /**
     * Never queued: a call made while no view is attached is lost.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun showFirstInvalidAttributeView(invalidView : View)
}
