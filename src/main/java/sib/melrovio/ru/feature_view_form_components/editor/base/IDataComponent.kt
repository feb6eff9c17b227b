package sib.melrovio.ru.feature_view_form_components.editor.base

import okhttp3.MultipartBody
import sib.melrovio.ru.mediator_models.form.FormComponent

/**
 * Интерфейс для FCE Editor Views, содержащих не только свой данные, но\или вложенные
 * файлы внутри себя.
 */
interface IDataComponent {
    /**
     * Возвращает [FormComponent], синхронизированный с текущим состоянием UI View
     */
    fun getEditedComponent(): FormComponent

    /**
     * Возвращает список multipart-файлов
     */
    fun getMultipartDataPart(): List<MultipartBody.Part>
}
