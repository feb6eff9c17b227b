/*
 * Moxy view-state proxy for the company viewer. Each view method wraps its arguments in a command
 * and lets the command queue record it under that command's strategy. It then forwards the call to
 * every attached view and reports the command as applied. With no view attached the call is only
 * recorded, so it replays when a view attaches. AddToEndSingle commands keep only the latest
 * instance of each command class, while AddToEnd commands accumulate and replay in order.
 */
package sib.melrovio.ru.feature_viewer_company.presentation;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;

import java.util.List;

import sib.melrovio.ru.common.enumerations.ItemErrorType;
import sib.melrovio.ru.mediator_models.data_item.DataFormComponent;
import sib.melrovio.ru.mediator_models.form.FormComponent;
import sib.melrovio.ru.mediator_models.item.Item;

public class ICompanyViewerView$$State extends MvpViewState<ICompanyViewerView> implements ICompanyViewerView {
    @Override
    public void showIsSynchronized(boolean value) {
        ShowIsSynchronizedCommand showIsSynchronizedCommand = new ShowIsSynchronizedCommand(value);
        // beforeApply runs before the view check, so the command is queued even when no view is
        // attached yet.
        mViewCommands.beforeApply(showIsSynchronizedCommand);
        // With no views, delivery waits for replay on the next attach.
        if (hasNotView()) {
            return;
        }
        // Every attached view receives the call directly with the same argument.
        for (ICompanyViewerView view : mViews) {
            view.showIsSynchronized(value);
        }
        // afterApply gives the strategy a chance to act after delivery. With the add-to-end
        // strategies used here, the command stays queued for views that attach later.
        mViewCommands.afterApply(showIsSynchronizedCommand);
    }

    @Override
    public void setAvatarImage(FormComponent avatar) {
        SetAvatarImageCommand setAvatarImageCommand = new SetAvatarImageCommand(avatar);
        mViewCommands.beforeApply(setAvatarImageCommand);
        if (hasNotView()) {
            return;
        }
        for (ICompanyViewerView view : mViews) {
            view.setAvatarImage(avatar);
        }
        mViewCommands.afterApply(setAvatarImageCommand);
    }

    @Override
    public void setIsFromPush() {
        SetIsFromPushCommand setIsFromPushCommand = new SetIsFromPushCommand();
        mViewCommands.beforeApply(setIsFromPushCommand);
        if (hasNotView()) {
            return;
        }
        for (ICompanyViewerView view : mViews) {
            view.setIsFromPush();
        }
        mViewCommands.afterApply(setIsFromPushCommand);
    }

    @Override
    public void setData(Item arg0) {
        SetDataCommand setDataCommand = new SetDataCommand(arg0);
        mViewCommands.beforeApply(setDataCommand);
        if (hasNotView()) {
            return;
        }
        for (ICompanyViewerView view : mViews) {
            view.setData(arg0);
        }
        mViewCommands.afterApply(setDataCommand);
    }

    @Override
    public void showError(ItemErrorType arg0) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(arg0);
        mViewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (ICompanyViewerView view : mViews) {
            view.showError(arg0);
        }
        mViewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void hideError() {
        HideErrorCommand hideErrorCommand = new HideErrorCommand();
        mViewCommands.beforeApply(hideErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (ICompanyViewerView view : mViews) {
            view.hideError();
        }
        mViewCommands.afterApply(hideErrorCommand);
    }

    @Override
    public void onItemDeleted(boolean arg0) {
        OnItemDeletedCommand onItemDeletedCommand = new OnItemDeletedCommand(arg0);
        mViewCommands.beforeApply(onItemDeletedCommand);
        if (hasNotView()) {
            return;
        }
        for (ICompanyViewerView view : mViews) {
            view.onItemDeleted(arg0);
        }
        mViewCommands.afterApply(onItemDeletedCommand);
    }

    @Override
    public void tenantGone() {
        TenantGoneCommand tenantGoneCommand = new TenantGoneCommand();
        mViewCommands.beforeApply(tenantGoneCommand);
        if (hasNotView()) {
            return;
        }
        for (ICompanyViewerView view : mViews) {
            view.tenantGone();
        }
        mViewCommands.afterApply(tenantGoneCommand);
    }

    @Override
    public void showLoading(boolean arg0) {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(arg0);
        mViewCommands.beforeApply(showLoadingCommand);
        if (hasNotView()) {
            return;
        }
        for (ICompanyViewerView view : mViews) {
            view.showLoading(arg0);
        }
        mViewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showRefreshingBar(boolean arg0) {
        ShowRefreshingBarCommand showRefreshingBarCommand = new ShowRefreshingBarCommand(arg0);
        mViewCommands.beforeApply(showRefreshingBarCommand);
        if (hasNotView()) {
            return;
        }
        for (ICompanyViewerView view : mViews) {
            view.showRefreshingBar(arg0);
        }
        mViewCommands.afterApply(showRefreshingBarCommand);
    }

    @Override
    public void showFCVComponents(List<DataFormComponent> arg0) {
        ShowFCVComponentsCommand showFCVComponentsCommand = new ShowFCVComponentsCommand(arg0);
        mViewCommands.beforeApply(showFCVComponentsCommand);
        if (hasNotView()) {
            return;
        }
        for (ICompanyViewerView view : mViews) {
            view.showFCVComponents(arg0);
        }
        mViewCommands.afterApply(showFCVComponentsCommand);
    }

    /**
     * Holds the component list reference exactly as it was passed to the view-state method.
     */
    public class ShowFCVComponentsCommand extends ViewCommand<ICompanyViewerView> {
        public final List<DataFormComponent> arg0;

        ShowFCVComponentsCommand(List<DataFormComponent> arg0) {
            // The string names the command for Moxy, and the class selects the queueing strategy.
            super("showFCVComponents", AddToEndStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(ICompanyViewerView mvpView) {
            mvpView.showFCVComponents(arg0);
        }
    }

    public class ShowRefreshingBarCommand extends ViewCommand<ICompanyViewerView> {
        public final boolean arg0;

        ShowRefreshingBarCommand(boolean arg0) {
            super("showRefreshingBar", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(ICompanyViewerView mvpView) {
            mvpView.showRefreshingBar(arg0);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ICompanyViewerView> {
        public final boolean arg0;

        ShowLoadingCommand(boolean arg0) {
            super("showLoading", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(ICompanyViewerView mvpView) {
            mvpView.showLoading(arg0);
        }
    }

    /**
     * Commands without a payload are still told apart by class, so each keeps its own single slot.
     */
    public class TenantGoneCommand extends ViewCommand<ICompanyViewerView> {
        TenantGoneCommand() {
            super("tenantGone", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ICompanyViewerView mvpView) {
            mvpView.tenantGone();
        }
    }

    public class OnItemDeletedCommand extends ViewCommand<ICompanyViewerView> {
        public final boolean arg0;

        OnItemDeletedCommand(boolean arg0) {
            super("onItemDeleted", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(ICompanyViewerView mvpView) {
            mvpView.onItemDeleted(arg0);
        }
    }

    public class HideErrorCommand extends ViewCommand<ICompanyViewerView> {
        HideErrorCommand() {
            super("hideError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ICompanyViewerView mvpView) {
            mvpView.hideError();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ICompanyViewerView> {
        public final ItemErrorType arg0;

        ShowErrorCommand(ItemErrorType arg0) {
            super("showError", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(ICompanyViewerView mvpView) {
            mvpView.showError(arg0);
        }
    }

    public class SetDataCommand extends ViewCommand<ICompanyViewerView> {
        public final Item arg0;

        SetDataCommand(Item arg0) {
            super("setData", AddToEndSingleStrategy.class);
            this.arg0 = arg0;
        }

        @Override
        public void apply(ICompanyViewerView mvpView) {
            mvpView.setData(arg0);
        }
    }

    public class SetIsFromPushCommand extends ViewCommand<ICompanyViewerView> {
        SetIsFromPushCommand() {
            super("setIsFromPush", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ICompanyViewerView mvpView) {
            mvpView.setIsFromPush();
        }
    }

    /**
     * This uses AddToEnd, unlike setData, so every avatar update is replayed rather than only the
     * last.
     */
    public class SetAvatarImageCommand extends ViewCommand<ICompanyViewerView> {
        public final FormComponent avatar;

        SetAvatarImageCommand(FormComponent avatar) {
            super("setAvatarImage", AddToEndStrategy.class);
            this.avatar = avatar;
        }

        @Override
        public void apply(ICompanyViewerView mvpView) {
            mvpView.setAvatarImage(avatar);
        }
    }

    /**
     * Under AddToEnd every sync state replays in order; for example, true then false replays both
     * values.
     */
    public class ShowIsSynchronizedCommand extends ViewCommand<ICompanyViewerView> {
        public final boolean value;

        ShowIsSynchronizedCommand(boolean value) {
            super("showIsSynchronized", AddToEndStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(ICompanyViewerView mvpView) {
            mvpView.showIsSynchronized(value);
        }
    }
}
