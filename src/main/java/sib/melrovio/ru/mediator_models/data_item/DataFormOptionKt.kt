/*
 * Converts form options between DataFormOption and FormOption, in either direction, by copying
 * guid, title and selected over unchanged.
 */
@file:JvmName("DataFormOptionKt")

package sib.melrovio.ru.mediator_models.data_item

import sib.melrovio.ru.mediator_models.form.FormOption

fun DataFormOption.mapToFormOption(): FormOption = FormOption(
    guid = guid,
    title = title,
    selected = selected
)

fun FormOption.mapToDataFormOption(): DataFormOption = DataFormOption(
    guid = guid,
    title = title,
    selected = selected
)
