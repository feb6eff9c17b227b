/*
 * Declares the story data operations as Rx types: loading an item by guid, building a video media
 * source, and marking a story as viewed.
 */
package ru.melrovio.feature_story.data.repository

import com.google.android.exoplayer2.source.MediaSource

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

import sib.melrovio.ru.mediator_models.item.Item

interface StoriesRepository {

    fun getSlides(guid: String): Single<Item>

    fun buildMediaSourceForVideo(link: String): Single<MediaSource>

    fun markAsViewed(guid: String): Completable
}
