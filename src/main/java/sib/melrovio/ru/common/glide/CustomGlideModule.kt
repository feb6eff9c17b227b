/*
 * Makes Glide load URLs through the OkHttp client supplied by the core network dependency,
 * replacing its default loader. Creating the module registers the Koin definitions. The dependency
 * holder is looked up lazily on the first registerComponents call, so that registration has to
 * happen before the lookup.
 */
package sib.melrovio.ru.common.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import kotlin.LazyThreadSafetyMode
import org.koin.core.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named

@GlideModule
class CustomGlideModule : AppGlideModule(), KoinComponent {

    private val di by lazy(LazyThreadSafetyMode.NONE) { getKoin().get<GlideDependencies>(named("GlideModule")) }

    init {
        loadKoinModules(glideModule)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val factory = OkHttpUrlLoader.Factory(di.coreNetwork.getOkHttp())
        // Replacing rather than appending removes Glide's default GlideUrl loader, so OkHttp
        // handles every such request.
        glide.registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
        super.registerComponents(context, glide, registry)
    }

}
