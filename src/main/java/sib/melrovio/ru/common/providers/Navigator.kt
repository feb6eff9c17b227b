package sib.melrovio.ru.common.providers

object Navigator{
    /**
     * Must be assigned before its first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: INavigationProvider
}
