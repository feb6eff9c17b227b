/*
 * Maps four creator kinds to the ints 1 to 4; fromInt looks them up in a prebuilt map and returns
 * null for unknown values such as 0.
 */
package sib.melrovio.ru.common.enumerations

enum class CreatorTypes(val value: Int) {
        CONTENT(1),
        GRATITUDE(2),
        MEETING(3),
        FEEDBACK(4);

        companion object {

                private val map = values().associateBy { it.value }

                fun fromInt(type: Int) = map[type]

        }

}
