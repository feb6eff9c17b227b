package ru.melrovio.container_common_space.ui

import android.os.Bundle

import ru.melrovio.smp.core.ui.base.BasePresenter

/**
 * The concrete subclass comes from ContainerCommonComponent.
 */
abstract class CommonSpacePresenter : BasePresenter<CommonSpaceView>() {

    /**
     * Picks the first screen from the start extras of the activity.
     */
    abstract fun init(extras: Bundle?)

    abstract fun onStart()

    abstract fun onStop()

    abstract fun navigateOnTenantSelected()
}
