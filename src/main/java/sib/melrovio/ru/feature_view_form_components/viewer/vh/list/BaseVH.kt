/*
 * Base for form-list item views that inflate their own view binding into themselves. setData makes
 * a tap send an "internal:open" navigation broadcast for the item. handleCommands turns the item's
 * command features into a menu: it shows or hides the given dot view, and a tap on the dot lists
 * the commands in a dialog. The chosen entry runs its action, either a share chooser or a
 * navigation broadcast carrying the feature's type.
 */
package sib.melrovio.ru.feature_view_form_components.viewer.vh.list

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import sib.melrovio.ru.common.enumerations.CommandTypes
import sib.melrovio.ru.common.enumerations.getLayout
import sib.melrovio.ru.common.tools.Logger
import sib.melrovio.ru.common.tools.hideKeyboard
import sib.melrovio.ru.feature_view_form_components.contract.NavBroadcastHelper
import sib.melrovio.ru.mediator_models.data_item.DataItem

abstract class BaseVH<VB : ViewBinding>(
        context : Context,
        attrs: AttributeSet?,
        bindingInflater: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> VB,
        attachToRoot: Boolean)
    : ConstraintLayout(context, attrs) {

    /**
     * Built on first access without synchronization, so it must only be touched from the thread
     * that owns the view.
     */
    protected val binding: VB by lazy(
        LazyThreadSafetyMode.NONE,
    ) {
        // Inflates with this layout as parent; attachToRoot decides whether the inflated views are
        // added to it.
        bindingInflater.invoke(LayoutInflater.from(context), this, attachToRoot)
    }

    /**
     * Both flags are read when the tap happens, not when setData runs, so setting them later still
     * affects the open broadcast.
     */
    var isProfile = false
    var myRaiting = false

    open fun setData(item: DataItem) {
        setOnClickListener {
            NavBroadcastHelper.sendNavBroadcast(
                    command = "internal:open",
                    layout = getLayout(item.layout, item.type),
                    isProfile,
                    myRaiting,
                    type = item.type,
                    itemGuid = item.guid,
                    context = context)
        }
    }

    /**
     * Call on each bind: the dot's visibility and listener are reset every time, so a recycled
     * view does not keep an earlier item's menu.
     */
    fun handleCommands(item : DataItem?, dotView : View){
        val commandSet = getCommandSet(item)
        when {
            commandSet.isNullOrEmpty() -> {
                dotView.visibility = View.GONE
            }
            else -> {
                dotView.visibility = View.VISIBLE
                dotView.setOnClickListener {
                    showContextDialog(commandSet)
                }
            }

        }
    }

    private fun startActivity(intent: Intent){
        context.startActivity(intent)
    }

    // Menu commands of the item's command features by title; null when there are none.
    private fun getCommandSet(item: DataItem?) =
            item?.features
                    ?.filter {
                        CommandTypes.isCommand(it.type)
                    }?.mapNotNull { dataFeature ->
                        if (!dataFeature.layoutSettings.isNullOrEmpty()) {
                            // Each "command:menu" setting yields one title-to-action pair. After
                            // flatten, toMap keeps the last pair for a repeated title, and a
                            // missing title becomes a blank entry.
                            dataFeature.layoutSettings?.filter { it.type == "command:menu" }
                                    ?.map {
                                        if (dataFeature.type == "command:share") {
                                            (dataFeature.title?:"") to {
                                                // Share sends the feature's settings url as plain
                                                // text through the system chooser.
                                                val sendIntent = Intent().apply {
                                                    action = Intent.ACTION_SEND
                                                    putExtra(Intent.EXTRA_TEXT, dataFeature.settings?.url)
                                                    type = "text/plain"
                                                }

                                                val shareIntent = Intent.createChooser(sendIntent, null)
                                                startActivity(shareIntent)
                                            }
                                        } else {
                                            (dataFeature.title?:"") to {
                                                // The broadcast carries the feature's own
                                                // command type.
                                                NavBroadcastHelper.sendNavBroadcast(
                                                        command = dataFeature.type,
                                                        layout = getLayout(item.layout, item.type),
                                                        itemGuid = item.guid,
                                                        context = context)
                                            }
                                        }
                                    }
                        } else {
                            null
                        }
                    }?.flatten()
                    ?.toMap()
                    ?.takeIf { it.isNotEmpty() }

    private fun showContextDialog(commandSet : Map<String, () -> Unit>){
        hideKeyboard()
        // The keys keep the map's insertion order, so position cmnd in this array picks the pair
        // built in that order; for example, entries [Share, Edit] with cmnd 1 run Edit's action.
        val strings = commandSet.keys.toTypedArray()
        val pickerDialog = AlertDialog.Builder(context)
                .setItems(
                        strings
                ) { dialog: DialogInterface, cmnd: Int ->
                    when (cmnd) {
                        in 0 until commandSet.values.size -> {
                            commandSet.getValue(strings[cmnd]).invoke()
                        }
                        else -> Logger.log("form:list item command not exist")
                    }
                    // The dialog closes after any choice, including an out-of-range index that is
                    // only logged.
                    dialog.dismiss()
                }
                .setCancelable(true)
                .create()
        pickerDialog.show()
    }
}
