package image;

import java.io.File;
import java.util.List;

/**
 * Receives the pictures ImageChooser.handleActivityResult picked up, with where they came from and
 * the type number the screen asked with.
 */
public interface ImageChooserListener {

    void onImagesPicked(List<File> images, ImageChooser.Source source, int type);

    /**
     * The picture could not be read; nothing is picked. Screens that don't care keep this default.
     */
    default void onError(Exception e, ImageChooser.Source source, int type) {
    }
}
