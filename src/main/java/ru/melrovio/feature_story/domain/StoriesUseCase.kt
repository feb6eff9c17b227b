/*
 * Domain contract the presenter calls: slide loading, video source building and viewed marking,
 * plus resolving link targets outside or inside the app.
 */
package ru.melrovio.feature_story.domain

import com.google.android.exoplayer2.source.MediaSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import sib.melrovio.ru.mediator_models.item.Item

interface StoriesUseCase {

    fun getSlides(guid: String): Single<Item>

    fun navigateOnOuterApp(uriStr: String) : Map<String, String>
    fun navigateOnAppDestination(uriStr: String)

    fun buildMediaSourceForVideo(link: String): Single<MediaSource>

    fun markAsViewed(guid: String): Completable
}
