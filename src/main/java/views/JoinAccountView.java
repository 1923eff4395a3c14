package views;

import app.mvp.view.BaseView;

/**
 * View of the join-household screen (JoinAccountFragment), driven by JoinAccountPresenter.
 */
public interface JoinAccountView extends BaseView {
    void navigate(int destinationId);
}
