/*
 * Defines the status strings items carry, covering publication and moderation, comments,
 * reactions, meeting events, thanks, ratings and charges, and decides which statuses go on the
 * moderation bar.
 */
package sib.melrovio.ru.common.enumerations

object ItemStatus {
    /**
     * Опубликовано
     */
    const val PUBLISHED = "published"
    /**
     * Отменено
     */
    const val CANCELLED = "canceled"

    /**
     * Черновик
     */
    const val DRAFT = "draft"

    /**
     * Идет модерация
     */
    const val PREMODERATE = "premoderate"
    /**
     * Комментируется
     */
    const val COMMENTED = "comment"
    /**
     * Ответ на комментарий
     */
    const val COMMENT_ANSWER = "answer"

    /**
     * Лайк
     */
    const val LIKE = "like"
    /**
     * Дизлайк
     */
    const val DISLIKE = "dislike"

    /**
     * All meeting statuses, including MEETING_WAIT below, start with MEETING_PREFIX, so a
     * startsWith check on it matches every one of them.
     */
    const val MEETING_NEW = "meeting_new"
    const val MEETING_APPROVED = "meeting_approved"
    const val MEETING_CANCELLED = "meeting_canceled"
    const val MEETING_MODIFIED = "meeting_modified"
    const val MEETING_PASSED = "meeting_passed"
    const val MEETING_PREFIX = "meeting"
    const val MEETING_ACCEPT = "meeting_accept"
    const val MEETING_DENY = "meeting_deny"

    /**
     * Поставил спасибо
     */
    const val THANKS = "thanks"

    /**
     * Повысил рейтинг
     */
    const val RATING_UP = "rating_up"

    /**
     * Понизил рейтинг
     */
    const val RATING_DOWN = "rating_down"
    /**
     * Списание
     */
    const val CHARGE = "charge"

    const val MEETING_WAIT = "meeting_wait"

    const val PUSH = "push"


    /**
     * True only for canceled and premoderate; draft, published, null and anything else give false.
     * The stored spelling is canceled, so an incoming cancelled would not match.
     */
    fun shouldShowingOnModerationBar(status: String?): Boolean {
        return (status == CANCELLED || status == PREMODERATE)
    }

}
