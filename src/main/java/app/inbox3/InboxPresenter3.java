/*
 * Presents the inbox list. It loads the home page through one use case and renders its messages,
 * an empty state or an error on an attached InboxListView. A tapped message is deleted through a
 * second use case, and that response is rendered the same way. attach must run before refresh or a
 * delete, because both add their subscriptions to the stored composite disposable and
 * getDisposable throws until one is set. Every use of the view field is null-checked, so view
 * calls made before attach or after setView(null) do nothing.
 */
package app.inbox3;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.data.InboxMessageType;
import com.ixvirio.mysmart911.data.api.exception.InboxException;
import com.ixvirio.mysmart911.domain.interactors.UseCase;
import com.ixvirio.mysmart911.domain.models.inbox.HomePageResponseModel;
import com.ixvirio.mysmart911.domain.models.inbox.InboxMessageModel;

import accountsettings.BasePresenter;
import app.mapping.InboxMessageMapper;
import app.mvp.view.BaseView;
import app.viewmodel.InboxMessageViewModel;
import error.ErrorMessageMapper;
import inbox.InboxListView;
import kotlin.Unit;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class InboxPresenter3 implements BasePresenter {
    /**
     * Set only by attach or setDisposable; while it is null, getDisposable throws instead of
     * handing it out.
     */
    public CompositeDisposable disposable;
    private final UseCase homePageUseCase;
    private final UseCase deleteMessageUseCase;
    private final ErrorMessageMapper errorFactory;
    private final InboxMessageMapper messageMapper;

    public InboxPresenter3(UseCase homePageUseCase, UseCase deleteMessageUseCase, ErrorMessageMapper errorFactory, InboxMessageMapper messageMapper) {
        Intrinsics.checkNotNullParameter(homePageUseCase, "getHomePageUseCase");
        Intrinsics.checkNotNullParameter(deleteMessageUseCase, "deleteInboxMessageUseCase");
        Intrinsics.checkNotNullParameter(errorFactory, "errorMessageFactory");
        Intrinsics.checkNotNullParameter(messageMapper, "inboxMessageModelMapper");
        this.homePageUseCase = homePageUseCase;
        this.deleteMessageUseCase = deleteMessageUseCase;
        this.errorFactory = errorFactory;
        this.messageMapper = messageMapper;
    }

    public void setDisposable(CompositeDisposable disposable2) {
        Intrinsics.checkNotNullParameter(disposable2, "<set-?>");
        this.disposable = disposable2;
    }

    @Override
    public CompositeDisposable getDisposable() {
        CompositeDisposable disposable = this.disposable;
        if (disposable != null) {
            return disposable;
        }
        Intrinsics.throwUninitializedPropertyAccessException("disposable");
        return null;
    }

    private InboxListView view;

    @Override
    public void attach(BaseView view2, CompositeDisposable disposable2) {
        Intrinsics.checkNotNullParameter(view2, "view");
        Intrinsics.checkNotNullParameter(disposable2, "disposable");
        // The cast throws ClassCastException unless the attached view is an InboxListView.
        this.view = (InboxListView) view2;
        setDisposable(disposable2);
    }

    /**
     * Bit 1 of the mask means the flag was omitted, so it defaults to true: refresh$default(p,
     * false, 1, null) ends up calling refresh(true).
     */
    public static void refresh$default(InboxPresenter3 inboxPresenter, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        inboxPresenter.refresh(z);
    }

    /**
     * Bit 1 of the mask replaces the view model with null, which sends showMessageAt down its
     * list-and-index path.
     */
    public static void showMessageAt$default(InboxPresenter3 inboxPresenter3, InboxMessageViewModel inboxMessageViewModel, List list, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            inboxMessageViewModel = null;
        }
        inboxPresenter3.showMessageAt(inboxMessageViewModel, list, i);
    }

    /**
     * Has three outcomes, and loading is hidden in each. A null inbox shows an InboxException
     * error. An empty inbox shows the empty state. Otherwise the models are mapped to list items
     * and passed with the unread count.
     */
    private final void showInbox(HomePageResponseModel response) {
        List<InboxMessageModel> messages = response.getHomepageResponse().getInbox();
        if (messages != null) {
            if (!messages.isEmpty()) {
                BaseView view = this.view;
                if (view != null) {
                    view.renderHideLoading();
                }
                List items = this.messageMapper.mapInboxMessages(messages);
                InboxListView inboxListView = this.view;
                if (inboxListView != null) {
                    inboxListView.setItems(items, response.getHomepageResponse().getUnreadMessagesCount());
                }
            } else {
                BaseView view2 = this.view;
                if (view2 != null) {
                    view2.renderHideLoading();
                }
                InboxListView inboxListView2 = this.view;
                if (inboxListView2 != null) {
                    inboxListView2.showListEmpty();
                }
            }
        } else {
            BaseView view3 = this.view;
            if (view3 != null) {
                view3.renderHideLoading();
            }
            BaseView view4 = this.view;
            if (view4 != null) {
                view4.showErrorMessage(ErrorMessageMapper.mapErrorDefault(this.errorFactory, new InboxException(), false, 2, null));
            }
        }
    }

    /**
     * The subscription joins the shared composite disposable, so disposing that composite also
     * cancels a delete still in flight.
     */
    private final void deleteMessage(String messageId) {
        getDisposable().add(this.deleteMessageUseCase.execute(messageId).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                Intrinsics.checkNotNullParameter(obj, "it");
                // The delete result is cast to HomePageResponseModel and rendered like a fresh
                // load, so the list is redrawn from that response without a separate refresh.
                showInbox((HomePageResponseModel) obj);
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                // Hides loading before showing the mapped error, so the indicator shown by
                // onItemClick does not stay up after a failed delete.
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                BaseView view = InboxPresenter3.this.getView();
                if (view != null) {
                    view.renderHideLoading();
                }
                BaseView view2 = InboxPresenter3.this.getView();
                if (view2 != null) {
                    view2.showErrorMessage(ErrorMessageMapper.mapErrorDefault(InboxPresenter3.this.errorFactory, it, false, 2, null));
                }
            }
        }));
    }

    /**
     * refresh with the loading indicator shown, for callers that pass no flag.
     */
    public final void refresh() {
        refresh$default(this, false, 1, null);
    }

    /**
     * With showLoading false, the current list stays on screen while the home page reloads;
     * showInbox or the error consumer calls renderHideLoading in both cases.
     */
    public final void refresh(boolean showLoading) {
        if (showLoading) {
            InboxListView inboxListView = this.view;
            if (inboxListView != null) {
                BaseView.BaseViewDefaults.showLoadingDefault(inboxListView, 0, 1, (Object) null);
            }
        }
        getDisposable().add(this.homePageUseCase.executeSingle(Unit.INSTANCE).subscribe(new Consumer() {
            @Override
            public final void accept(Object obj) {
                Intrinsics.checkNotNullParameter(obj, "it");
                showInbox((HomePageResponseModel) obj);
            }
        }, new Consumer() {
            @Override
            public final void accept(Object obj) {
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                BaseView view = InboxPresenter3.this.getView();
                if (view != null) {
                    view.renderHideLoading();
                }
                BaseView view2 = InboxPresenter3.this.getView();
                if (view2 != null) {
                    view2.showErrorMessage(ErrorMessageMapper.mapErrorDefault(InboxPresenter3.this.errorFactory, it, false, 2, null));
                }
            }
        }));
    }

    public final InboxListView getView() {
        return this.view;
    }

    /**
     * A non-null unreadMessage wins and the list is ignored. Otherwise the item at index is taken
     * from the list. A null list, or an index at or past its size, shows an InboxException error.
     */
    public final void showMessageAt(InboxMessageViewModel unreadMessage, List unreadMessageList, int index) {
        if (unreadMessage != null) {
            InboxListView inboxListView = this.view;
            if (inboxListView != null) {
                inboxListView.addItem(unreadMessage.getMessageId(), unreadMessage.getGroupId(), InboxMessageType.Companion.getMESSAGE_TYPE_PRIVATE(), unreadMessage.getIsRead());
            }
        } else if (unreadMessageList != null) {
            // A negative index passes this check (size 3, index -1 gives 3 > -1), then get throws
            // and the catch below reports it.
            if (unreadMessageList.size() > index) {
                try {
                    InboxMessageViewModel message = (InboxMessageViewModel) unreadMessageList.get(index);
                    InboxListView inboxListView2 = this.view;
                    if (inboxListView2 != null) {
                        inboxListView2.addItem(message.getMessageId(), message.getGroupId(), InboxMessageType.Companion.getMESSAGE_TYPE_PRIVATE(), message.getIsRead());
                    }
                } catch (Exception e) {
                    Exception it = e;
                    BaseView baseView = this.view;
                    if (baseView != null) {
                        baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(this.errorFactory, it, false, 2, null));
                    }
                }
            } else {
                BaseView baseView2 = this.view;
                if (baseView2 != null) {
                    baseView2.showErrorMessage(ErrorMessageMapper.mapErrorDefault(this.errorFactory, new InboxException(), false, 2, null));
                }
            }
        } else {
            BaseView baseView3 = this.view;
            if (baseView3 != null) {
                baseView3.showErrorMessage(ErrorMessageMapper.mapErrorDefault(this.errorFactory, new InboxException(), false, 2, null));
            }
        }
    }

    /**
     * The int is used as a list position. The value handed to the delete use case is the item's
     * message id.
     */
    public final void onItemClick(int messageId) {
        InboxListView inboxListView = this.view;
        if (inboxListView != null) {
            BaseView.BaseViewDefaults.showLoadingDefault(inboxListView, 0, 1, (Object) null);
            try {
                // The catch covers an out-of-range position and also getDisposable throwing before
                // attach. Both are shown as errors, and the loading indicator raised above is
                // hidden again.
                deleteMessage(((InboxMessageViewModel) inboxListView.getItems().get(messageId)).getMessageId());
            } catch (Exception e) {
                Exception it = e;
                BaseView baseView = this.view;
                if (baseView != null) {
                    baseView.showErrorMessage(ErrorMessageMapper.mapErrorDefault(this.errorFactory, it, false, 2, null));
                }
                BaseView baseView2 = this.view;
                if (baseView2 != null) {
                    baseView2.renderHideLoading();
                }
            }
        }
    }

    public void start() {
        BasePresenter.PresenterDefaults.dispose(this);
    }

    /**
     * A null actionId does nothing. The delete control hides the list loading and the undo control
     * shows it. Any other id treats position as an index into the view's current items.
     */
    public final void onItemViewClicked(int position, Integer actionId) {
        if (actionId != null) {
            int id = actionId.intValue();
            if (id == R.id.delete_message_textView) {
                InboxListView inboxListView = this.view;
                if (inboxListView != null) {
                    inboxListView.hideListLoading();
                }
            } else if (id == R.id.undo_delete_message_textView) {
                InboxListView inboxListView2 = this.view;
                if (inboxListView2 != null) {
                    inboxListView2.showListLoading();
                }
            } else {
                InboxListView inboxListView3 = this.view;
                if (inboxListView3 != null) {
                    // Mask 1 forces the view model to null, so this always takes the
                    // list-and-index branch of showMessageAt.
                    showMessageAt$default(this, (InboxMessageViewModel) null, inboxListView3.getItems(), position, 1, (Object) null);
                }
            }
        }
    }

    /**
     * Replaces only the view; the disposable set by attach is kept.
     */
    public final void setView(InboxListView inboxListView) {
        this.view = inboxListView;
    }
}
