/*
 * Domain layer that passes data calls to the repository unchanged and adds link handling. Outer
 * links become a map of labelled URIs, and inner ones go to navigation.
 */
package ru.melrovio.feature_story.domain

import com.google.android.exoplayer2.source.MediaSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import ru.melrovio.feature_story.data.repository.StoriesRepository
import ru.melrovio.smp.core.navigation.Navigation

import sib.melrovio.ru.mediator_models.item.Item

class StoriesUseCaseImpl @Inject constructor(
    private val navigation: Navigation,
    private val storiesRepository: StoriesRepository
) : StoriesUseCase {

    override fun getSlides(guid: String): Single<Item> =
        storiesRepository.getSlides(guid)


    override fun buildMediaSourceForVideo(link: String): Single<MediaSource> =
        storiesRepository.buildMediaSourceForVideo(link)


    override fun markAsViewed(guid: String): Completable =
        storiesRepository.markAsViewed(guid)



    override fun navigateOnOuterApp(uriStr: String) =
        if (uriStr.contains(YOUTUBE_URL)) {
            // Takes everything after the last '='; when there is no '=', the whole string is used
            // as the id.
            val videoId = uriStr.substringAfterLast("=")
            mapOf(
                URI_YOUTUBE_APP to "$YOUTUBE_APP_URI$videoId",
                URI_YOUTUBE_BROWSER to "$YOUTUBE_VIDEO$videoId"
            )

        } else {
            mapOf(URI_BROWSER to uriStr)
        }

    override fun navigateOnAppDestination(uriStr: String) =
        navigation.navigate("NAVIGATION_DEEP_LINK_CONTENT", uriStr)



    companion object{
        const val YOUTUBE_URL = "youtube.com"
        const val YOUTUBE_VIDEO = "http://www.youtube.com/watch?v="
        const val YOUTUBE_APP_URI = "vnd.youtube:"

        const val URI_YOUTUBE_APP = "URI_YOUTUBE_APP"
        const val URI_YOUTUBE_BROWSER = "URI_YOUTUBE_BROWSER"
        const val URI_BROWSER = "URI_BROWSER"
    }

}
