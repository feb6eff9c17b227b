/*
 * Declares the bottom-bar operations a host must provide: hiding it and showing the feedback
 * button.
 */
package sib.melrovio.ru.core_base.baseClasses.ui

//要求以下方法来管理底部栏
interface IBottomBarMethods {
    fun hideBottomBar()
    fun showFeedbackButtonBottomBar()
}
