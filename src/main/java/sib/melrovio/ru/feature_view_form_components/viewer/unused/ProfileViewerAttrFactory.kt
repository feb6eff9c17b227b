/*
 * Builds read-only rows for a list of form components and adds them to a container view.
 * fillAttributesContainer clears the container, then subscribes to an Observable whose emitter
 * walks the components on an io thread. Groups and single components become title, value and
 * spacer views, and each emitted view is added on the main thread in order. Only components that
 * isAttrFilled accepts are shown; unfilled ones and empty groups are logged and skipped. Because
 * the disposables field is shared, starting a new fill cancels any fill still running.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.unused

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.ViewCompat

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import sib.melrovio.ru.common.glide.GlideTools
import sib.melrovio.ru.common.tools.ItemUiSelector
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.tools.StringFormatter
import sib.melrovio.ru.common.tools.dpToPx
import sib.melrovio.ru.common.tools.setTextOrInvisible
import sib.melrovio.ru.feature_view_form_components.R
import sib.melrovio.ru.feature_view_form_components.databinding.FcvItemCommonBinding
import sib.melrovio.ru.feature_view_form_components.databinding.FcvTitleBinding
import sib.melrovio.ru.mediator_models.form.FormComponent

object ProfileViewerAttrFactory {

    /**
     * Holds the current fill's subscription; it is cleared when each fill starts and again when a
     * fill completes.
     */
    private val disposables = CompositeDisposable()

    fun fillAttributesContainer(attributes: List<FormComponent>, container: ViewGroup, onComlpete:() -> Unit) {
        disposables.clear()
        container.removeAllViews()
        // Views are built on an io thread and added on the main thread in emission order. Errors
        // are only logged, so onComlpete runs only on normal completion.
        val d = createAttributeViews(attributes,container)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ container.addView(it) }, {Logger.log("exception while creating viewer-attribute layout $it")},{ onComlpete(); disposables.clear()})
        disposables.add(d)
    }

    private fun createAttributeViews(attributes: List<FormComponent>, container: ViewGroup): Observable<View> {
        return Observable.create<View> {subscriber ->
           attributes.forEach {
               // Components of type form:group are expanded through their child attributes, and
               // every other type becomes one value row.
               if(it.type == "form:group")
                   handleGroupAttr(subscriber, container, it)
               else
                   handleSingleAttr(subscriber, container, it)
           }
            // Completion is signalled once, after every component has been handled.
            subscriber.onComplete()
        }
    }

    private fun handleSingleAttr(subscriber: ObservableEmitter<View>?, container: ViewGroup, attribute:FormComponent){
        if(isAttrFilled(attribute)) {
            // A filled single component yields its row followed by a 16dp spacer.
            subscriber?.onNext(createAttributeView(container, attribute))
            subscriber?.onNext(createSpaceView(container))
        }else{
            Logger.log("Незаполненный одиночный атрибут ${attribute.guid}, ${attribute.title} ")
        }
    }

    private fun handleGroupAttr(subscriber: ObservableEmitter<View>?, container: ViewGroup, attribute: FormComponent) {
        if(attribute.attributes.isNullOrEmpty()) {
            Logger.log("Пустая группа атрибутов пользователя ${attribute.guid}, ${attribute.title} ")
            return
        }
        // The !! is covered by the null-or-empty check above. Only filled children are shown, so a
        // group with three children and one filled gets a single row.
        val attrGroupListFilled = attribute.attributes!!.filter { isAttrFilled(it) }
        if(attrGroupListFilled.isEmpty()) {
            Logger.log("Нет заполненных атрибутов в группе ${attribute.guid}, ${attribute.title} ")
            return
        }
        // An untitled group is still shown, just without a title view.
        if(attribute.title.isNullOrBlank())//todo вынести в отдельный лог для аналитики
            Logger.log("Группа без названия ${attribute.guid}")
            else subscriber?.onNext(createGroupTitleView(container,attribute))

        attrGroupListFilled.forEach {
            subscriber?.onNext(createAttributeView(container, it))
        }
        // One spacer closes the whole group, so its rows sit together with no gaps between them.
        subscriber?.onNext(createSpaceView(container))

    }

    /**
     * A select counts as filled when any option has selected == true, whatever its componentValue.
     * Every other type needs a non-blank componentValue.
     */
    private fun isAttrFilled(attribute: FormComponent ):Boolean{
        return when{
            attribute.type == "form:select" -> attribute.options?.any{it.selected == true} ?: false
            attribute.componentValue.isNullOrBlank() -> false
            else -> true
        }
    }

    private fun createGroupTitleView(containerView: ViewGroup, attribute: FormComponent):View{
        val attrTitle = FcvTitleBinding.inflate(LayoutInflater.from(containerView.context), containerView, false)
        attrTitle.attrGroupTitle.text = attribute.title
        return  attrTitle.root
    }

    private fun createSpaceView(containerView: ViewGroup):View{
        // The spacer is full width and 16dp high, and its params are LinearLayout ones.
        val params : LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 16.dpToPx())
        val spaceView = View(containerView.context)
        spaceView.layoutParams = params
        return spaceView
    }

    private fun createAttributeView(containerView: ViewGroup, attribute: FormComponent): View {
        val attrBinding = FcvItemCommonBinding.inflate(LayoutInflater.from(containerView.context), containerView, false)
        // Each row gets a generated id, distinct from other generated ids.
        attrBinding.root.id = ViewCompat.generateViewId()

        attrBinding.attrTitle.setTextOrInvisible(attribute.title)
        val icon = attribute.icon
        when{
            // An icon src of exactly email uses a bundled drawable. Any other src, including null,
            // goes through Glide.
            icon?.src == "email" -> {
                attrBinding.attrIcon.setImageResource(R.drawable.ic_profile_mail_24)
            }
            else ->{
                // The Glide load is posted to the row's message queue. If the load fails, the
                // whole icon container is hidden.
                attrBinding.root.post {
                    GlideTools.setImageWithGlide(attribute.icon?.src,
                        attrBinding.attrIcon,
                        onFailed = { attrBinding.attrIconContainer.visibility = View.GONE }
                    )
                }
            }
        }
        // tint of the icon decorator, if the icon defines a parsable color
        val tint = ItemUiSelector.parseItemColor(icon?.tint)
        // The decorator is made visible and tinted only when parsing yields a color; otherwise its
        // layout visibility is left as it is.
        if(tint != null) {
            attrBinding.attrIconDecorator.visibility = View.VISIBLE
            attrBinding.attrIconDecorator.setColorFilter(tint)
        }
        //todo extract the logic of representation of FC values into separate factory/class
        if(attribute.type == "form:select") {
            // The first option with selected == true supplies the text. With no selected option,
            // the hint string is shown.
            val selected = attribute.options?.find { it.selected == true }
            if (selected != null)
                attrBinding.attrValue.text = selected.title
            else attrBinding.attrValue.text = attrBinding.root.context.getString(R.string.user_attr_hint_text)
        }else if(!attribute.componentValue.isNullOrBlank())
            attrBinding.attrValue.text = when(attribute.type){
                "form:date" -> StringFormatter.formatOnlyDate(attribute.componentValue!!,true)
                "form:link" -> attribute.componentValue?.substringAfter("//")
                else -> attribute.componentValue
            }
        else attrBinding.attrValue.text = attrBinding.root.context.getString(R.string.user_attr_hint_text)


        // Only links with a non-blank value get a click handler, and the stored value is parsed as
        // the URI, scheme included.
        if(attribute.type == "form:link" && !attribute.componentValue.isNullOrBlank())
            attrBinding.root.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(attribute.componentValue))
                // When no activity resolves the link, the user is sent to a store search for
                // browsers instead.
                if (intent.resolveActivity(containerView.context.packageManager) != null)
                    containerView.context.startActivity(intent)
                else {
                    try {
                        containerView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=browser&c=apps")))
                    } catch (anfe: ActivityNotFoundException) {
                        // Reached when no app handles the market scheme, so the same search opens
                        // as a web address.
                        containerView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=browser&c=apps")))
                    }
                }
            }
        return attrBinding.root
    }
}
