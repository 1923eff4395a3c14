package qaview;

import java.util.List;

/**
 * View of the QA server list (QaServerListDialogFragment), driven by SwitchQaServerPresenter.
 */
public interface QaServerListView {
    void showServers(String preSelectedQaServerName, List qAServers);

    void showSelectedServer(String selectedServer);

    void onServerListSuccess();
}
