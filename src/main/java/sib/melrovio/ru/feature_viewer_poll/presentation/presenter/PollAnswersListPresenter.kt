/*
 * Presents the list of a poll's earlier passes. parseBundle reads the list state from the fragment
 * arguments before the base class continues. When an Item arrives, showContent sends it and the
 * state to the view, switching to NO_ATTEMPTS once the passes reach maxPassCount. mapList then
 * converts the passes and the icon and hands both to the list.
 */
package sib.melrovio.ru.feature_viewer_poll.presentation.presenter

import android.annotation.SuppressLint
import android.os.Bundle
import com.arellomobile.mvp.InjectViewState
import io.reactivex.Single
import sib.melrovio.ru.common.enumerations.DataSource
import sib.melrovio.ru.core_base.baseClasses.onMap
import sib.melrovio.ru.core_base.baseClasses.presentation.presenter.BaseFragmentPresenter
import sib.melrovio.ru.feature_viewer_poll.presentation.view.IPollAnswersListView
import sib.melrovio.ru.feature_viewer_poll.repositories.PollRepository
import sib.melrovio.ru.mediator_models.data_item.DataItemIcon
import sib.melrovio.ru.mediator_models.data_item.mapToDataItemIcon
import sib.melrovio.ru.mediator_models.data_item.mapToDataPollPass
import sib.melrovio.ru.mediator_models.item.Item

@InjectViewState
@SuppressLint("CheckResult")
class PollAnswersListPresenter(repository: PollRepository) : BaseFragmentPresenter<Item, PollRepository, IPollAnswersListView>(repository) {

    override var dataSource = DataSource.BOTH_CACHE_AND_SERVER

    private var pollState = PollListState.NO_ATTEMPTS

    override fun parseBundle(arguments: Bundle?) {
        // A null bundle and a missing key both fall back to NO_ATTEMPTS.
        pollState = arguments?.getInt(
            "POLL_LIST_STATE", PollListState.NO_ATTEMPTS
        ) ?: PollListState.NO_ATTEMPTS
        super.parseBundle(arguments)
    }

    override fun showContent(data: Item) {
        viewState.setData(data)
        if (data.maxPassCount != null) {
            // Example: maxPassCount 3 with three passes gives 3 >= 3, so the state becomes
            // NO_ATTEMPTS even if the bundle said ACTUAL; null passes count as zero.
            if ((data.passes?.size ?: 0) >= data.maxPassCount!!) {
                pollState = PollListState.NO_ATTEMPTS
            }
        }
        viewState.setPollState(pollState)
        mapList(data)
    }

    private fun mapList(data: Item) {
        // A null passes list becomes an empty list and a null icon becomes a default DataItemIcon,
        // so setList always receives both values.
        Single.just(data).onMap {
            val dataPollPasses = it.passes?.map { pollPass -> pollPass.mapToDataPollPass() } ?: listOf()
            val dataItemIcon = it.icon?.mapToDataItemIcon() ?: DataItemIcon()
            dataPollPasses to dataItemIcon
        }.onSubscribe {
            viewState.setList(it.first.toMutableList(), it.second)
        }
    }
}
