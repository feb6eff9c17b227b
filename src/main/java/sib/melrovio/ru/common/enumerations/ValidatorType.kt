/*
 * Pairs each validator kind with a compiled regex, two of them taken from Android's Patterns.
 */
package sib.melrovio.ru.common.enumerations

import android.util.Patterns
import java.util.regex.Pattern

enum class ValidatorType(val regex: Pattern) {
    /**
     * Allows only Cyrillic and Latin letters, underscore, space and hyphen, so digits fail.
     */
    VALIDATE_NAME(Pattern.compile("^[а-яА-Яёa-zA-Z_ -]+$")),
    VALIDATE_EMAIL(Patterns.EMAIL_ADDRESS),
    VALIDATE_WEB_URL(Patterns.WEB_URL),
    /**
     * [\W\w] covers every character, so one or more of anything passes.
     */
    ANY(Pattern.compile("[\\W\\w]+")),
    
    //The pattern for dd.MM.yyyy, leading zeros optional
    VALIDATE_DATE(Pattern.compile("^(0?[1-9]|[12][0-9]|3[01])[.](0?[1-9]|1[012])[.]\\d{4}$")),
    VALIDATE_ARABIC_NUMBER(Pattern.compile("^[0-9]+$")),
    VALIDATE_PHONE_NUMBER(Pattern.compile("^\\s*(?:\\+?(\\d{1,3}))?([-. (]*(\\d{3})[-. )]*)?((\\d{3})[-. ]*(\\d{2,4})(?:[-.x ]*(\\d+))?)\\s*\$"));
}
