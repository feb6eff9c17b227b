package sib.melrovio.ru.common.tools

class ThrottleClicks {

    /**
     * Starts at creation time, so clicks within 700 ms of construction are ignored too.
     */
    private var lastEventTime = System.currentTimeMillis()

    // runs the action only if more than 700 ms have passed since the last accepted one
    operator fun invoke(execute: () -> Unit) {
        val eventTime = System.currentTimeMillis()
        if (eventTime - lastEventTime > 700L) {
            lastEventTime = eventTime
            execute.invoke()
        }
    }

}
