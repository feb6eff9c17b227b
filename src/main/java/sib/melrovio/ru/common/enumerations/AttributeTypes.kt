/*
 * Defines attribute type strings, almost all prefixed with form:, plus one avatar type. The object
 * holds only these constants.
 */
package sib.melrovio.ru.common.enumerations

object AttributeTypes {
    /**
     * Unlike the form: values, this one is an upper-case word with no colon, as is avatar at the
     * end, so a check on the form: prefix would miss both.
     */
    const val FORM_STATIC_ATTR: String = "FORM_STATIC_ATTR"
    const val FORM_TEXT_ICON: String = "form:textIcon"
    const val FORM_BOOL: String = "form:bool"
    const val FORM_PHONE: String = "form:phone"
    const val FORM_NUMBER: String = "form:number"
    const val FORM_FILE: String = "form:file"
    const val FORM_FILE_COLLECTION: String = "form:fileCollection"
    const val FORM_LINK: String = "form:link"
    const val FORM_IMAGE: String = "form:image"
    const val FORM_IMAGE_COLLECTION: String = "form:imageCollection"
    const val FORM_LIST: String = "form:list"
    const val FORM_TEXTAREA: String = "form:textarea"
    const val FORM_DATE: String = "form:date"
    const val FORM_EMAIL: String = "form:email"
    const val FORM_SELECT: String = "form:select"
    const val FORM_TAG: String = "form:tag"
    const val FORM_GROUP: String = "form:group"
    const val AVATAR_COMPONENT: String = "avatar"
}
