/*
 * Keeps a replayable record of every call made on the image viewer view and passes each call at
 * once to every view that is currently attached. Each override wraps its arguments in a command
 * object and gives it to mViewCommands.beforeApply, so the command's strategy can update the
 * stored queue even when no view is attached. Only when at least one view is attached does it call
 * the same method on each view and then afterApply. The inner command classes store their
 * arguments as fields, and a view that attaches later receives the same call through apply.
 * Commands with AddToEndStrategy build up in the queue. Commands with AddToEndSingleStrategy keep
 * only the newest command of their kind.
 */
package sib.melrovio.ru.feature_viewer_image.presentation

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import sib.melrovio.ru.common.enumerations.ItemErrorType
import sib.melrovio.ru.mediator_models.item.Item

class `IImageViewerView$$State` : MvpViewState<IImageViewerView>(), IImageViewerView {
    /**
     * The pattern here repeats in every override below. It queues first, then delivers to live
     * views, so a call made while the screen is detached still reaches the view when it attaches.
     */
    override fun setFlagFromFile(flag: Boolean) {
        val command: SetFlagFromFileCommand = SetFlagFromFileCommand(flag)
        mViewCommands.beforeApply(command)
        // hasNotView is true when no view is attached. In that case the command stays queued for
        // replay and afterApply is skipped.
        if (!hasNotView()) {
            var iterator: Iterator<*> = mViews.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                // mViews is iterated untyped, so each element is cast back to the view interface
                // before the call.
                val mvpView = it as IImageViewerView
                mvpView.setFlagFromFile(flag)
            }

            // afterApply runs only after every attached view has handled the call, so the strategy
            // sees the command as delivered.
            mViewCommands.afterApply(command)
        }
    }

    /**
     * Index changes use AddToEndStrategy, so every call stays queued and a reattached view gets
     * all indices again in call order, not just the last one.
     */
    override fun setPhotoIndex(itemIndex: Int) {
        val command: SetPhotoIndexCommand = SetPhotoIndexCommand(itemIndex)
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            var iterator: Iterator<*> = mViews.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                val mvpView = it as IImageViewerView
                mvpView.setPhotoIndex(itemIndex)
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * The path list is queued under AddToEndStrategy. Each showImageFromFilePath call made on this
     * object is replayed on reattach.
     */
    override fun showImageFromFilePath(pathList: List<String>) {
        val command: ShowImageFromFilePathCommand = ShowImageFromFilePathCommand(pathList)
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            var iterator: Iterator<*> = mViews.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                val mvpView = it as IImageViewerView
                mvpView.showImageFromFilePath(pathList)
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun showVideo(link: String) {
        val command: ShowVideoCommand = ShowVideoCommand(link)
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            var iterator: Iterator<*> = mViews.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                val mvpView = it as IImageViewerView
                mvpView.showVideo(link)
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * This call takes no arguments. Its command only remembers that the call happened.
     */
    override fun setIsFromPush() {
        val command: SetIsFromPushCommand = SetIsFromPushCommand()
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            var iterator: Iterator<*> = mViews.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                val mvpView = it as IImageViewerView
                mvpView.setIsFromPush()
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Under AddToEndSingleStrategy a new setData drops the earlier queued one, so a view that
     * attaches later receives only the latest item.
     */
    override fun setData(data: Item) {
        val command: SetDataCommand = SetDataCommand(data)
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            var iterator: Iterator<*> = mViews.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                val mvpView = it as IImageViewerView
                mvpView.setData(data)
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * showError and hideError are separate command kinds. One does not evict the other, so both
     * can stay queued and are replayed in queue order.
     */
    override fun showError(error: ItemErrorType) {
        val command: ShowErrorCommand = ShowErrorCommand(error)
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            var iterator: Iterator<*> = mViews.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                val mvpView = it as IImageViewerView
                mvpView.showError(error)
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun hideError() {
        val command: HideErrorCommand = HideErrorCommand()
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            var iterator: Iterator<*> = mViews.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                val mvpView = it as IImageViewerView
                mvpView.hideError()
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * The deleted flag is captured in the command. Only the most recent onItemDeleted survives in
     * the queue.
     */
    override fun onItemDeleted(deleted: Boolean) {
        val command: OnItemDeletedCommand = OnItemDeletedCommand(deleted)
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            var iterator: Iterator<*> = mViews.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                val mvpView = it as IImageViewerView
                mvpView.onItemDeleted(deleted)
            }

            mViewCommands.afterApply(command)
        }
    }

    override fun tenantGone() {
        val command: TenantGoneCommand = TenantGoneCommand()
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            var iterator: Iterator<*> = mViews.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                val mvpView = it as IImageViewerView
                mvpView.tenantGone()
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * Repeated showLoading calls collapse to the newest one. A reattached view therefore gets only
     * the last show value, for example false after a true then false.
     */
    override fun showLoading(show: Boolean) {
        val command: ShowLoadingCommand = ShowLoadingCommand(show)
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            var iterator: Iterator<*> = mViews.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                val mvpView = it as IImageViewerView
                mvpView.showLoading(show)
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * This follows the same single-latest rule as showLoading, but it is tracked as its own kind,
     * so both can be queued at once.
     */
    override fun showRefreshingBar(show: Boolean) {
        val command: ShowRefreshingBarCommand = ShowRefreshingBarCommand(show)
        mViewCommands.beforeApply(command)
        if (!hasNotView()) {
            var iterator: Iterator<*> = mViews.iterator()

            while (iterator.hasNext()) {
                val it = iterator.next()
                val mvpView = it as IImageViewerView
                mvpView.showRefreshingBar(show)
            }

            mViewCommands.afterApply(command)
        }
    }

    /**
     * The constructor argument is copied into a field in init, and apply passes it back to the
     * view method with the same name.
     */
    inner class SetFlagFromFileCommand(flag: Boolean)
        : ViewCommand<IImageViewerView>("setFlagFromFile", AddToEndStrategy::class.java) {
        val flag:Boolean
        init{
            this.flag = flag
        }
        override fun apply(mvpView: IImageViewerView){
            mvpView.setFlagFromFile(this.flag)
        }

    }

    inner class SetPhotoIndexCommand(itemIndex: Int)
        : ViewCommand<IImageViewerView>("setPhotoIndex", AddToEndStrategy::class.java) {
        val itemIndex:Int
        init{
            this.itemIndex = itemIndex
        }
        override fun apply(mvpView: IImageViewerView){
            mvpView.setPhotoIndex(this.itemIndex)
        }

    }

    /**
     * The field holds the same list instance that was passed in. Replay hands the view that list,
     * including any changes made to it after the call.
     */
    inner class ShowImageFromFilePathCommand(pathList: List<String>)
        : ViewCommand<IImageViewerView>("showImageFromFilePath", AddToEndStrategy::class.java) {
        val pathList:List<String>
        init{
            this.pathList = pathList
        }
        override fun apply(mvpView: IImageViewerView){
            mvpView.showImageFromFilePath(this.pathList)
        }

    }

    inner class ShowVideoCommand(link: String)
        : ViewCommand<IImageViewerView>("showVideo", AddToEndStrategy::class.java) {
        val link:String
        init{
            this.link = link
        }
        override fun apply(mvpView: IImageViewerView){
            mvpView.showVideo(this.link)
        }

    }

    /**
     * This command has no fields. The string tag and strategy class are its only state.
     */
    inner class SetIsFromPushCommand()
        : ViewCommand<IImageViewerView>("setIsFromPush", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IImageViewerView){
            mvpView.setIsFromPush()
        }

    }

    /**
     * The Item reference is kept for as long as the command stays queued, which means until a
     * newer setData replaces it.
     */
    inner class SetDataCommand(data: Item)
        : ViewCommand<IImageViewerView>("setData", AddToEndSingleStrategy::class.java) {
        val data:Item
        init{
            this.data = data
        }
        override fun apply(mvpView: IImageViewerView){
            mvpView.setData(this.data)
        }

    }

    inner class ShowErrorCommand(error:ItemErrorType)
        : ViewCommand<IImageViewerView>("showError", AddToEndSingleStrategy::class.java) {
        val error:ItemErrorType
        init{
            this.error = error
        }
        override fun apply(mvpView: IImageViewerView){
            mvpView.showError(this.error)
        }

    }

    inner class HideErrorCommand()
        : ViewCommand<IImageViewerView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IImageViewerView){
            mvpView.hideError()
        }

    }

    inner class OnItemDeletedCommand(deleted: Boolean)
        : ViewCommand<IImageViewerView>("onItemDeleted", AddToEndSingleStrategy::class.java) {
        val deleted:Boolean
        init{
            this.deleted = deleted
        }
        override fun apply(mvpView: IImageViewerView){
            mvpView.onItemDeleted(this.deleted)
        }

    }

    /**
     * This command has no arguments and uses the single-latest strategy, so at most one of it is
     * kept however often tenantGone is called.
     */
    inner class TenantGoneCommand()
        : ViewCommand<IImageViewerView>("tenantGone", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: IImageViewerView){
            mvpView.tenantGone()
        }

    }

    inner class ShowLoadingCommand(show: Boolean)
        : ViewCommand<IImageViewerView>("showLoading", AddToEndSingleStrategy::class.java) {
        val show:Boolean
        init{
            this.show = show
        }
        override fun apply(mvpView: IImageViewerView){
            mvpView.showLoading(this.show)
        }

    }

    inner class ShowRefreshingBarCommand(show: Boolean)
        : ViewCommand<IImageViewerView>("showRefreshingBar", AddToEndSingleStrategy::class.java) {
        val show:Boolean
        init{
            this.show = show
        }
        override fun apply(mvpView: IImageViewerView){
            mvpView.showRefreshingBar(this.show)
        }

    }
}
