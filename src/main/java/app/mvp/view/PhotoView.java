/*
 * Photo screen contract: set the photo width and height and react to a photo being taken or
 * deleted.
 */
package app.mvp.view;

public interface PhotoView extends BaseView {
    void setPhotoSize(int width, int height);

    void onPhotoTaken();

    void onPhotoDeleted();

    abstract class PhotoViewDefaults {
        /**
         * Forwards to the empty BaseViewDefaults.noopDefault and has no effect.
         */
        public static void hideLoadingDefault(PhotoView photoView, int textResId) {
            BaseViewDefaults.noopDefault(photoView, textResId);
        }
    }
}
