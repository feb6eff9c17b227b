package sib.melrovio.ru.common.enumerations

/**
 * Request codes 903–913 are distinct so each picker's result can be told apart, and new codes must
 * stay unique. The action strings are plain names, not package-qualified.
 */
object IntentCodes {
    /// Intents
    /**
     * Intent action для обновления счётчика корзины на панели навигации.
     */
    const val UPDATE_CART_COUNT_ACTION = "UpdateNavButtonsBarCartCountAction"
    /**
     * Intent action для навигации в просмотрщике компонентов формы.
     */
    const val FCVIEWER_NAV_ACTION = "FormComponentViewerNavigationAction"
    /**
     * Код интента на выбор фото для аватара пользователя из галереи.
     */
    const val PROFILE_PHOTO_PICKER_GALLERY = 903
    /**
     * Код интента на выбор фото для аватара пользователя из камеры.
     */
    const val PROFILE_PHOTO_PICKER_CAMERA = 904
    /**
     * Код интента на выбор фото для коллекции из галереи.
     */
    const val COLLECTION_PHOTO_PICKER_GALLERY = 910
    /**
     * Код интента на выбор фото для коллекции из камеры.
     */
    const val COLLECTION_PHOTO_PICKER_CAMERA = 911
    /**
     * Код интента на выбор файла для коллекции с телефона.
     */
    const val COLLECTION_FILE_PICKER_PHONE = 912
    /**
     * Код интента на выбор фото для qr сканнера в качестве галереи.
     */
    const val QR_SCANNER_PHOTO_PICKER_GALLERY = 913
}
