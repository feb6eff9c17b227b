/*
 * Moxy view state for BaseView, with no commands to record or replay.
 */
package ru.melrovio.smp.core.ui.base

import moxy.viewstate.MvpViewState

open class `BaseView$$State` : MvpViewState<BaseView>(), BaseView
