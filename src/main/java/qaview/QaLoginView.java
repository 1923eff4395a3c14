package qaview;

import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModel;

/**
 * View of the QA login (QaLoginDialogFragment), driven by QaSwitchServerPresenter.
 */
public interface QaLoginView {
    void onSwitchSucceeded(SwitchQaServerModel model);

    void showError(String errorMessage);
}
