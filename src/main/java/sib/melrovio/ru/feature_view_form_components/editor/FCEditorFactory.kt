/*
 * Builds editor or filter views for a list of form components on a worker thread, then swaps them
 * into a container. Both public builders walk the components and flatten each "form:group" one
 * level into its child attributes. For each component they queue the view's creation on the UI
 * thread through the activity, appending it to a list local to that call. The container refill is
 * posted after all those creation tasks are queued; it clears the container and adds the collected
 * views in order. The view class is chosen by the component's type string, and "form:select" is
 * handled separately for item editing and for filtering.
 */
package sib.melrovio.ru.feature_view_form_components.editor

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import io.realm.RealmList
import kotlin.concurrent.thread
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.feature_view_form_components.editor.base.BaseFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.DateFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.EmailFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.LinkFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.NameFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.NumberFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.PhoneFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.TextAreaFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.TextFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.VideoConferenceSwitchFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.filter_multiselector.FilterSelectorFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.image.CollectionFileFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.image.CollectionImageFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.image.ImageFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.multi_selector.MultiSelectorFCEView
import sib.melrovio.ru.feature_view_form_components.editor.view.single_selector.SingleSelectorFCEView
import sib.melrovio.ru.mediator_models.form.FormComponent

object FCEditorFactory {

    /**
     * Returns the started Thread, and views are made in the order of formComponents; a null list
     * just leaves the container emptied. A priority of -1 leaves the thread's priority unchanged,
     * because the Kotlin thread helper only applies positive values.
     */
    fun createElementAttributes(
        activity: Activity,
        containerView: ViewGroup,
        formComponents: List<FormComponent>?,
        selectedGuid: String? = null
    ) = thread(
        start = true,
        isDaemon = false,
        contextClassLoader = null,
        name = null,
        priority = -1
    ){
        // Appends happen only inside UI-thread tasks, and the refill posted to the container also
        // reads the list on the UI thread.
        val viewsList = arrayListOf<View>()

        fun FormComponent.toView() = containerView.context.getItemComponentView(this, selectedGuid)

        // For example, [text, group(email, phone), number] yields four views in that order: text,
        // email, phone, number; the group itself gets no view.
        formComponents?.forEach { attribute ->
            if (attribute.type == "form:group") {
                logGroup(attribute)

                // A group with null attributes adds nothing, and a group nested inside a group is
                // not expanded: it falls through to the default TextFCEView.
                attribute.attributes?.let { groupAttributes ->
                    groupAttributes.forEach {
                        // Android views must be created on the UI thread, so each one is built in
                        // its own posted task rather than on this worker.
                        activity.runOnUiThread { viewsList.add(it.toView()) }
                    }
                }

            } else {
                activity.runOnUiThread { viewsList.add(attribute.toView()) }
            }
        }

        // When this is reached, the loop has only queued the creation tasks; the refill is itself
        // posted and reads the list when it runs.
        repopulateContainer(containerView, viewsList)
    }


    /**
     * Same flow as createElementAttributes, but every view is built in filter mode and seeded with
     * the chosen values stored under its component's guid.
     */
    fun createFilterAttributes(
        activity: Activity,
        containerView: ViewGroup,
        formComponents: RealmList<FormComponent>?,
        chosenComponentsFilter: HashMap<String, ArrayList<String>>?
    ) = thread(
        start = true,
        isDaemon = false,
        contextClassLoader = null,
        name = null,
        priority = -1
    ){
        val viewsList = arrayListOf<View>()
        // A null filter map, or a guid with no entry, passes null, which leaves that view without
        // preset values.
        fun FormComponent.toView() = containerView.context.getFilterComponentView(this, chosenComponentsFilter?.get(this.guid))

        formComponents?.forEach { attribute ->
            if (attribute.type == "form:group") {
                logGroup(attribute)

                attribute.attributes?.let{ attributes ->
                    attributes.forEach {
                        activity.runOnUiThread { viewsList.add(it.toView()) }
                    }
                }

            } else {
                activity.runOnUiThread { viewsList.add(attribute.toView()) }
            }
        }

        repopulateContainer(containerView, viewsList)
    }

    /**
     * "form:select" becomes a FilterSelectorFCEView here, and every other type goes through the
     * shared type switch; setData is then called with true plus the preset values.
     */
    private fun Context.getFilterComponentView(
        attribute: FormComponent,
        value: ArrayList<String>? = null
    ): View {
        val view = if (attribute.type == "form:select")
            FilterSelectorFCEView(this, null)
        else getBaseElementComponentView(this, attribute)

        view.setData(attribute, true, value)
        return view
    }

    /**
     * "form:select" becomes a SingleSelectorFCEView given selectedGuid, and other types use the
     * shared switch; setData is then called with false and no values.
     */
    private fun Context.getItemComponentView(
        attribute: FormComponent,
        selectedGuid: String? = null
    ): View {
        val view = if (attribute.type == "form:select")
            SingleSelectorFCEView(this, null, selectedGuid)
        else getBaseElementComponentView(this, attribute)

        view.setData(attribute, false)
        return view
    }

    /**
     * For "form:list", only multiple == true picks the multi-selector, so false or null give a
     * single selector. Unknown types, including "form:group", fall back to TextFCEView, the same
     * class used for "form:textIcon".
     */
    private fun getBaseElementComponentView(context: Context, component: FormComponent): BaseFCEView = when (component.type) {
        "form:email" -> EmailFCEView(context, null)
        "form:phone" -> PhoneFCEView(context, null)
        "form:textarea" -> TextAreaFCEView(context, null)
        "form:textIcon" -> TextFCEView(context, null)
        "form:number" -> NumberFCEView(context, null)
        "form:date" -> DateFCEView(context, null)
        "FORM_STATIC_ATTR" -> NameFCEView(context, null)
        "form:bool" -> VideoConferenceSwitchFCEView(context, null)
        "form:image" -> ImageFCEView(context, null)
        "form:imageCollection" -> CollectionImageFCEView(context, null)
        "form:link" -> LinkFCEView(context, null)
        "form:fileCollection" -> CollectionFileFCEView(context, null)
        "form:select" -> SingleSelectorFCEView(context, null)
        "form:list" ->
            if (component.multiple == true) MultiSelectorFCEView(context, null)
            else SingleSelectorFCEView(context, null)
        else -> TextFCEView(context, null)
    }

    private fun repopulateContainer(containerView: ViewGroup, componentViewsList: List<View>) {
        containerView.post {
            // Old children are cleared first, so repeated calls replace the container's content
            // rather than append to it.
            containerView.removeAllViews()

            for (i in componentViewsList.indices) {
                containerView.addView(componentViewsList[i])
            }
        }
    }

    private fun logGroup(formComponent: FormComponent) {
        // Logs the group's guid and title, and whether it has no child attributes.
        Logger.log("Группа атрибутов пользователя ${formComponent.guid}, ${formComponent.title}. isNullOrEmpty = ${formComponent.attributes.isNullOrEmpty()}")
    }

}
