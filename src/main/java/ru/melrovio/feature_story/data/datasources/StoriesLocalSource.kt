/*
 * Contract for turning a video link into an ExoPlayer media source asynchronously.
 */
package ru.melrovio.feature_story.data.datasources

import com.google.android.exoplayer2.source.MediaSource

import io.reactivex.rxjava3.core.Single

interface StoriesLocalSource {

    fun buildMediaSourceForVideo(link: String): Single<MediaSource>

}
