package sib.melrovio.ru.mediator_models.form

/**
 * Design settings a feature may carry. Only passed through (Feature and DataFeature share the
 * type); nothing reads a member of it yet, so it has none.
 */
class FormDesignSettings
