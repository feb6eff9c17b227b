/*
 * Declares the presenter contract for the stories screen: load slides and video sources, hold the
 * story list and current index, mark stories as viewed, and route links and command buttons, with
 * results going to a StoriesView.
 */
package ru.melrovio.feature_story.ui.item.fragment

import androidx.fragment.app.FragmentActivity
import ru.melrovio.feature_story.data.model.Story
import ru.melrovio.smp.core.ui.base.BasePresenter
import sib.melrovio.ru.mediator_models.item.Feature
import sib.melrovio.ru.mediator_models.item.Item

abstract class StoriesPresenter : BasePresenter<StoriesView>() {

    abstract fun initMediaSource(link: String)

    abstract fun updateStoriesList(storiesList: List<Story?>)

    /**
     * Each require getter returns what the matching update method last stored.
     */
    abstract fun requireStoriesList(): List<Story?>

    abstract fun updateStoryIndex(storyIndex: Int)

    abstract fun requireStoryIndex(): Int

    abstract fun addCommentCountToSlide(data: Item, value: Int)

    abstract fun markAsViewed(guid: String)

    abstract fun initStorySlidesPresenter(storyGuid: String)

    abstract fun handleLink(uriStr: String, activity: FragmentActivity)

    abstract fun onCommandButtonClick(command: Feature)
}
