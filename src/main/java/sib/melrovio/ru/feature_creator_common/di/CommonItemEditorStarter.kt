/*
 * Builds a new editor or creator dialog from the given parameters, shows it through the activity's
 * support fragment manager, and returns it to the caller.
 */
package sib.melrovio.ru.feature_creator_common.di

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import sib.melrovio.ru.common.enumerations.CreatorStarterParams
import sib.melrovio.ru.common.enumerations.EditorStarterParams
import sib.melrovio.ru.feature_creator_common.ui.CreateElementFragment
import sib.melrovio.ru.feature_creator_common.ui.EditElementFragment

object CommonItemEditorStarter {

    fun startCommonItemEditor(
        activity: FragmentActivity,
        editorParams: EditorStarterParams
    ): DialogFragment {
        val editorFragment = EditElementFragment.newInstance(editorParams)
        // The dialog is shown only when it is neither attached nor being removed, and it is
        // returned whether or not show was called.
        if (!editorFragment.isAdded && !editorFragment.isRemoving)
            editorFragment.show(activity.supportFragmentManager, "CreateElementFragment")
        return editorFragment
    }

    fun startCommonItemCreator(
        activity: FragmentActivity,
        creatorParams: CreatorStarterParams
    ): DialogFragment {
        val creatorFragment = CreateElementFragment.newInstance(creatorParams)
        if (!creatorFragment.isAdded && !creatorFragment.isRemoving)
            // Both starters show their dialog under the same tag.
            creatorFragment.show(activity.supportFragmentManager, "CreateElementFragment")
        return creatorFragment
    }
}
