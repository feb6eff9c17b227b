/*
 * View contract for ServiceActivity, adding nothing to BaseView.
 */
package com.example.feature_service.ui.base

import ru.melrovio.smp.core.ui.base.BaseView

interface ServiceActivityView : BaseView
