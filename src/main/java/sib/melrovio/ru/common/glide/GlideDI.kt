/*
 * Declares the singleton GlideDependencies that CustomGlideModule looks up by qualifier.
 */
package sib.melrovio.ru.common.glide

import org.koin.core.qualifier.named
import org.koin.dsl.module

val glideModule = module {
    single(named("GlideModule")) { GlideDependencies("GlideModule", get(), get()) }
}
