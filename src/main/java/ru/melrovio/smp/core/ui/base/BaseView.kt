/*
 * Root Moxy view contract that declares no view commands of its own.
 */
package ru.melrovio.smp.core.ui.base

import moxy.MvpView

interface BaseView : MvpView
