package sib.melrovio.ru.feature_web.data.repo

import sib.melrovio.ru.core_base.baseClasses.repository.BaseItemViewerRepository

/**
 * Repository of WebViewActivity; the page itself comes from the starter's WebViewData, so it adds
 * nothing to BaseItemViewerRepository.
 */
class WebActivityRepository : BaseItemViewerRepository()
