package app.mvp.view;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.viewmodels.ErrorMessageViewModel;

/**
 * Base contract that the screen views here extend: loading, error display and string lookup.
 * Loading and error display default to doing nothing; string lookup comes from the Context or
 * Fragment that implements the view.
 */
public interface BaseView {
    default void renderShowLoading(int textResId) {
        BaseViewDefaults.noopDefault(this, textResId);
    }

    default void renderHideLoading() {
        BaseViewDefaults.hideLoadingDefault(this);
    }

    default void renderError(ErrorMessageViewModel errorMessageViewModel) {
        BaseViewDefaults.renderErrorDefault(this, errorMessageViewModel);
    }

    default void showErrorMessage(ErrorMessageViewModel errorMessageViewModel) {
        BaseViewDefaults.showErrorDefault(this, errorMessageViewModel);
    }

    String getString(int resId);

    abstract class BaseViewDefaults {
        /**
         * Empty body: the default error rendering does nothing.
         */
        public static void renderErrorDefault(BaseView baseView, ErrorMessageViewModel errorMessageViewModel) {
        }

        /**
         * A non-null trailing object always throws; with bit 1 set, the loading text becomes the
         * generic loading string.
         */
        public static void showLoadingDefault(BaseView baseView, int textResId, int mask, Object object) {
            if (object != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: renderShowLoading");
            }
            // Bit 1 of the mask marks an omitted loading text.
            if ((mask & 1) != 0) {
                textResId = R.string.progress_bar_text_loading;
            }
            baseView.renderShowLoading(textResId);
        }

        public static void showErrorDefault(BaseView baseView, ErrorMessageViewModel errorMessageViewModel) {
        }

        public static void hideLoadingDefault(BaseView baseView) {
        }

        /**
         * Accepts the text resource and ignores it.
         */
        public static void noopDefault(BaseView baseView, int textResId) {
        }
    }
}
