/*
 * Holds UI timing, alpha and retry constants plus the image URL prefix.
 */
package sib.melrovio.ru.common

import sib.melrovio.ru.app_settings.AppSettings

object Settings {

    /**
     * Built once from CURRENT_BASE_URL at first load; an image URL is IMAGES plus an id plus
     * FULL_HD or THUMBS.
     */
    private val ENDPOINT = AppSettings.CURRENT_BASE_URL + AppSettings.CURRENT_API
    val IMAGES = "${ENDPOINT}/Images?id="

    const val FULL_HD = "&size=FullHd"

    const val THUMBS = "&size=Thumbnail"


    const val FINISH_BACKPRESSED_DELAY = 2000

    const val INPUT_TEXT_DEBOUNCE = 200L

    const val INPUT_AUTH_DEBOUNCE = 800L

    const val INPUT_CODE_ATTEMPTS_COUNT = 3

    const val NO_ALPHA = 0.0f
    const val PART_ALPHA = 0.7f

    const val EXPIRED_TIMER_COUNT = 30000
    const val EXPIRED_TIMER_SHOWN_COUNTER_AFTER = 12000
}
