/*
 * Opens profile screens. The fragment helpers put a viewer or editor fragment into a container the
 * caller supplies and push a named back-stack entry. The activity helpers launch
 * PersonViewerActivity and pass the item's identifiers as intent extras. Editor options reach
 * ProfileEditorFragment only through its arguments bundle, under the keys REQ_FIELDS,
 * FILL_USER_ON_SPLASH and PROFILE_NOT_FILL_FROM_PUSH. The three animated fragment methods use
 * commitAllowingStateLoss, so they do not throw after state is saved. The two unanimated editor
 * methods use commit, which throws IllegalStateException in that case.
 */
package sib.melrovio.ru.feature_viewer_profile.di

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import sib.melrovio.ru.feature_viewer_profile.R
import sib.melrovio.ru.feature_viewer_profile.ui.activity.PersonViewerActivity
import sib.melrovio.ru.feature_viewer_profile.ui.fragment.ProfileEditorFragment
import sib.melrovio.ru.feature_viewer_profile.ui.fragment.ProfileViewerFragment
import sib.melrovio.ru.feature_viewer_profile_api.IViewerProfileStarter

object ProfileViewerStarter : IViewerProfileStarter
{
    // Replace removes the fragment currently in the container. Popping the "ProfileViewerFragment"
    // back-stack entry brings it back.
    override fun startViewer(activity: FragmentActivity, fragmentContainer: Int) {
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.nav_anim_enter_slide,
                R.anim.nav_anim_exit_slide,
                R.anim.nav_anim_pop_enter_slide,
                R.anim.nav_anim_pop_exit_slide
            )
            .replace(fragmentContainer, ProfileViewerFragment(), "ProfileViewerFragment")
            .addToBackStack("ProfileViewerFragment")
            .commitAllowingStateLoss()
    }

    // requestFillRequiredFields reaches the editor only as the REQ_FIELDS boolean argument, which
    // the fragment keeps across recreation.
    override fun startEditor(fm: FragmentManager, fragmentContainer: Int, requestFillRequiredFields: Boolean) {
        fm.beginTransaction()
            .replace(
                fragmentContainer,
                ProfileEditorFragment().apply { arguments = bundleOf("REQ_FIELDS" to requestFillRequiredFields) },
                "ProfileEditorFragment"
            )
            .addToBackStack("ProfileEditorFragment")
            .commit()
    }

    // Uses add instead of replace, so the fragment already in the container stays attached beneath
    // the editor. The splash flag travels as FILL_USER_ON_SPLASH.
    override fun startAddEditor(fm: FragmentManager, fragmentContainer: Int, requestFillRequiredFields: Boolean, splash: Boolean) {
        fm.beginTransaction()
            .add(
                fragmentContainer,
                ProfileEditorFragment().apply {
                    arguments = bundleOf(
                        "REQ_FIELDS" to requestFillRequiredFields,
                        "FILL_USER_ON_SPLASH" to splash
                    )
                },
                "ProfileEditorFragment"
            )
            .addToBackStack("ProfileEditorFragment")
            .commit()
    }

    // Does the same replace as the FragmentManager overload, but with slide animations. It also
    // passes cause under PROFILE_NOT_FILL_FROM_PUSH alongside REQ_FIELDS.
    override fun startEditor(activity: FragmentActivity, fragmentContainer: Int, requestFillRequiredFields: Boolean, cause: String) {
        activity.supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.nav_anim_enter_slide,
                R.anim.nav_anim_exit_slide,
                R.anim.nav_anim_pop_enter_slide,
                R.anim.nav_anim_pop_exit_slide
            )
            .replace(
                fragmentContainer,
                ProfileEditorFragment().apply {
                    arguments = bundleOf(
                        "REQ_FIELDS" to requestFillRequiredFields,
                        "PROFILE_NOT_FILL_FROM_PUSH" to cause
                    )
                },
                "ProfileEditorFragment"
            )
            .addToBackStack("ProfileEditorFragment")
            .commitAllowingStateLoss()
    }

    override fun startPersonViewer(context: Context, itemGuid: String, itemIndex: Int, isFromPush: Boolean) {
        val intent = Intent(context, PersonViewerActivity::class.java).apply {
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity,
            // for example an application context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtra("ITEM_GUID", itemGuid)
        intent.putExtra("ITEM_INDEX", itemIndex)
        intent.putExtra("IS_FROM_PUSH_VIEWER", isFromPush)
        context.startActivity(intent)
    }

    // Unlike startPersonViewer, this sends no ITEM_INDEX and marks the screen with OTHER_PROFILE
    // set to true.
    override fun startOthersProfileViewer(activity: Activity, itemGuid: String, isFromPush: Boolean) {
        val intent = Intent(activity, PersonViewerActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.putExtra("ITEM_GUID", itemGuid)
        intent.putExtra("OTHER_PROFILE", true)
        intent.putExtra("IS_FROM_PUSH_VIEWER", isFromPush)
        activity.startActivity(intent)
    }

    // This method is not an override, so callers must reach it through this object, not through
    // IViewerProfileStarter. It adds instead of replacing, leaving the current fragment in place
    // under the viewer.
    fun startCommonSpaceViewer(supportFragmentManager: FragmentManager, fragmentContainer: Int) {
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.nav_anim_enter_slide,
                R.anim.nav_anim_exit_slide,
                R.anim.nav_anim_pop_enter_slide,
                R.anim.nav_anim_pop_exit_slide
            )
            .add(fragmentContainer, ProfileViewerFragment(), "ProfileViewerFragment")
            .addToBackStack("ProfileViewerFragment")
            .commitAllowingStateLoss()
    }
}
