package sib.melrovio.ru.core_base.baseClasses.ui.fragment

import org.koin.core.qualifier.named
import org.koin.dsl.module

val baseListItemModule = module {
    // The qualifier must match when resolving, and get() needs an INavigationProvider definition.
    single(named("baseListItemModule")) {
        BaseListItemDependencies("baseListItemModule", get())
    }
}
