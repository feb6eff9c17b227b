/*
 * Builds a progressive ExoPlayer media source for a video link and delivers it through a Single.
 * The link is parsed and rejected when it has no path. Otherwise it is streamed through a default
 * data source, unless the user repository yields an access token. With a token, an HTTP data
 * source sends bearer and tenant headers, and the tenant is read from shared preferences.
 */
package ru.melrovio.feature_story.data.datasources

import android.content.Context
import android.net.Uri

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import ru.melrovio.smp.core.di.CoreComponent
import ru.melrovio.smp.feature_user.data.UserRepository

class StoriesLocalSourceImpl @Inject constructor(
    private val context: Context,
    private val userRepository: UserRepository,
    private val coreModule: CoreComponent
) : StoriesLocalSource {

    override fun buildMediaSourceForVideo(link: String): Single<MediaSource> =
        Single.create { emitter ->
            val uri = try {
                Uri.parse(link)
            } catch (e: Exception) {
                // An unparsable link falls back to an empty Uri, whose blank path sends it to the
                // error branch below.
                Uri.EMPTY
            }
            if (uri.path.isNullOrBlank()) {
                // The Single fails with a message-less Throwable, so subscribers only learn that
                // the link was rejected.
                emitter.onError(Throwable())
            } else {
                // Kept when any step of the token chain is null.
                var factory: DataSource.Factory = DefaultDataSourceFactory(context)
                // Authorized requests carry the access token and the current tenant
                userRepository.getTokenPackageSync()?.accessToken?.token
                    ?.let { token ->
                        val tenantId = coreModule.sharedPref()
                            .getString(KEY_CURRENT_TENANT_GUID, DEFAULT_TENANT_ID)
                        // Replaces the default factory; orEmpty guards against getString returning
                        // null.
                        factory = DefaultHttpDataSource.Factory()
                            .setUserAgent("")
                            .setDefaultRequestProperties(
                                hashMapOf(
                                    "Authorization" to "Bearer $token",
                                    "tenant" to tenantId.orEmpty()
                                )
                            )
                    }
                // The last factory assigned above decides how the media is fetched.
                val source = ProgressiveMediaSource.Factory(factory)
                    .createMediaSource(MediaItem.fromUri(uri))
                emitter.onSuccess(source)
            }
        }
}
