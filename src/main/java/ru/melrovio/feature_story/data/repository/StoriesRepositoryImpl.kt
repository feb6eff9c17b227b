/*
 * Implements the story data contract by delegating to a network API and a local source. Only slide
 * loading adds logic of its own: it unwraps a Retrofit response envelope into an Item.
 */
package ru.melrovio.feature_story.data.repository

import com.google.android.exoplayer2.source.MediaSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import retrofit2.Response

import ru.melrovio.feature_story.data.datasources.RestApi
import ru.melrovio.feature_story.data.datasources.StoriesLocalSource

import sib.melrovio.ru.mediator_models.base.ResponseData
import sib.melrovio.ru.mediator_models.item.Item

class StoriesRepositoryImpl @Inject constructor(
    private val restApi: RestApi,
    private val localDataSource: StoriesLocalSource
) : StoriesRepository {

    override fun getSlides(guid: String): Single<Item> =
        restApi.getData(guid)
            .map {
                // Throwing inside map turns the Single into an error. An HTTP failure, an empty
                // body and an unsuccessful or dataless envelope therefore all reach subscribers as
                // onError.
                if (!it.isSuccessful || it.body() == null) {
                    throw Exception("Repository[Story] -> 'getData' request finished not successful")
                } else {
                    (it.body() as ResponseData).let { responseData ->
                        if (responseData.success && responseData.data != null) {
                            responseData.data as Item
                        } else throw Exception("Repository[Story] -> 'getData' response contains failure result ")
                    }
                }
            }


    /**
     * Video source building and viewed marking pass straight through, so their threading and
     * errors are those of the delegates.
     */
    override fun buildMediaSourceForVideo(link: String): Single<MediaSource> =
        localDataSource.buildMediaSourceForVideo(link)

    override fun markAsViewed(guid: String): Completable =
        restApi.markAsViewed(guid)
}
