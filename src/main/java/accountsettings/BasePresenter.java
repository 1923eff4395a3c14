package accountsettings;

import app.mvp.view.BaseView;

/**
 * Presenters must be attached before getDisposable is used, because the container is only set
 * there.
 */
public interface BasePresenter {
   io.reactivex.rxjava3.disposables.CompositeDisposable getDisposable();

   void attach(BaseView view, io.reactivex.rxjava3.disposables.CompositeDisposable disposable);

   /**
    * attach with a new disposable container, for callers that pass only the view.
    */
   default void attach(BaseView view) {
      PresenterDefaults.attach$default(this, view, null, 2, null);
   }

   default void dispose() {
      PresenterDefaults.dispose(this);
   }

   public abstract static class PresenterDefaults {
      /**
       * Acts on the container returned by getDisposable, so attach or setDisposable must have run
       * first.
       */
      public static void dispose(BasePresenter presenter) {
         presenter.getDisposable().clear();
      }

      // Calls attach with a new disposable container when bit 2 of the mask marks it as omitted
      // The same default-argument helper under the other name its callers use.
      public static void attachDefault(BasePresenter presenter, BaseView view, io.reactivex.rxjava3.disposables.CompositeDisposable disposable, int mask, Object marker) {
         attach$default(presenter, view, disposable, mask, marker);
      }

      public static void attach$default(BasePresenter presenter, BaseView view, io.reactivex.rxjava3.disposables.CompositeDisposable disposable, int mask, Object marker) {
         // Any non-null marker throws; only null proceeds.
         if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: initialize");
         } else {
            if ((mask & 2) != 0) {
               disposable = new io.reactivex.rxjava3.disposables.CompositeDisposable();
            }

            presenter.attach(view, disposable);
         }
      }
   }
}
