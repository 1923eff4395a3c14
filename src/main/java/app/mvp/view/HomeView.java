/*
 * Event callbacks for the home screen: feed loaded or empty, banner, menu, back, refresh, tab,
 * card, search, settings, help, profile and logout. It also has switchQaServer, which receives a
 * SwitchQaServerModelData.
 */
package app.mvp.view;

import com.ixvirio.mysmart911.domain.models.qa.SwitchQaServerModelData;

public interface HomeView extends BaseView {
    void onNewsLoaded();

    void onFeedEmpty();

    void showBanner();

    void onOpenMenu();

    void onBack();

    void onHomeReady();

    void onRefresh();

    void onTabSelected();

    void onCardClicked();

    void onSearchOpened();

    void onSearchClosed();

    void onSettingsOpened();

    void onHelp();

    void onLogoutRequested();

    void onProfileOpened();

    void switchQaServer(SwitchQaServerModelData qaServerData);

    abstract class HomeViewDefaults {
        /**
         * Ignores its text resource id and only calls the empty BaseViewDefaults.noopDefault.
         */
        public static void hideLoadingDefault(HomeView homeView, int textResId) {
            BaseViewDefaults.noopDefault(homeView, textResId);
        }
    }
}
