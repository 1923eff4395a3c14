/*
 * Binds a file picker dialog under a ConstraintLayout root. The dialog has a close button, a title
 * and a GridLayout, plus camera, files, gallery and remove-image areas. Each area is a
 * ConstraintLayout with its own ShapeableImageView. bind checks eleven child ids in a fixed order
 * and throws a NullPointerException naming the first one missing. inflate builds the layout,
 * optionally attaches it, then binds it; getRoot returns the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.ixvirio.mysmart911.R;

import androidx.viewbinding.ViewBindings;

public final class FilePickerDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from the id GridLayout1; the field and the id differ only in the case of the first
   * letter.
   */
  @NonNull
  public final GridLayout gridLayout1;

  @NonNull
  public final AppCompatImageButton closePicker;

  @NonNull
  public final TextView fileExplorerTitle;

  /**
   * The option areas and their images are bound separately, so both the ConstraintLayout and its
   * ShapeableImageView must exist in the layout.
   */
  @NonNull
  public final ConstraintLayout launchCamera;

  @NonNull
  public final ShapeableImageView launchCameraImage;

  @NonNull
  public final ShapeableImageView removeImage;

  @NonNull
  public final ConstraintLayout removeImageLayout;

  @NonNull
  public final ConstraintLayout searchFiles;

  @NonNull
  public final ShapeableImageView searchFilesImage;

  @NonNull
  public final ConstraintLayout searchGallery;

  @NonNull
  public final ShapeableImageView searchGalleryImage;

  /**
   * Called only from bind after every lookup succeeded; the arguments follow the lookup order.
   */
  private FilePickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull GridLayout gridLayout1, @NonNull AppCompatImageButton closePicker,
      @NonNull TextView fileExplorerTitle, @NonNull ConstraintLayout launchCamera,
      @NonNull ShapeableImageView launchCameraImage, @NonNull ShapeableImageView removeImage,
      @NonNull ConstraintLayout removeImageLayout, @NonNull ConstraintLayout searchFiles,
      @NonNull ShapeableImageView searchFilesImage, @NonNull ConstraintLayout searchGallery,
      @NonNull ShapeableImageView searchGalleryImage) {
    this.rootView = rootView;
    this.gridLayout1 = gridLayout1;
    this.closePicker = closePicker;
    this.fileExplorerTitle = fileExplorerTitle;
    this.launchCamera = launchCamera;
    this.launchCameraImage = launchCameraImage;
    this.removeImage = removeImage;
    this.removeImageLayout = removeImageLayout;
    this.searchFiles = searchFiles;
    this.searchFilesImage = searchFilesImage;
    this.searchGallery = searchGallery;
    this.searchGalleryImage = searchGalleryImage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilePickerDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure message can name the one that
    // returned null.
    int id;
    missingId: {
      id = R.id.GridLayout1;
      GridLayout gridLayout1 = (GridLayout) ViewBindings.findChildViewById(rootView, id);
      if (gridLayout1 == null) {
        break missingId;
      }

      id = R.id.closePicker;
      AppCompatImageButton closePicker =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closePicker == null) {
        break missingId;
      }

      id = R.id.fileExplorerTitle;
      TextView fileExplorerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileExplorerTitle == null) {
        break missingId;
      }

      id = R.id.launchCamera;
      // If this id is attached to a view that is not a ConstraintLayout, the cast throws
      // ClassCastException rather than reporting a missing view.
      ConstraintLayout launchCamera = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (launchCamera == null) {
        break missingId;
      }

      id = R.id.launchCameraImage;
      ShapeableImageView launchCameraImage =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (launchCameraImage == null) {
        break missingId;
      }

      id = R.id.removeImage;
      ShapeableImageView removeImage =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeImage == null) {
        break missingId;
      }

      id = R.id.removeImageLayout;
      ConstraintLayout removeImageLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (removeImageLayout == null) {
        break missingId;
      }

      id = R.id.searchFiles;
      ConstraintLayout searchFiles = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchFiles == null) {
        break missingId;
      }

      id = R.id.searchFilesImage;
      ShapeableImageView searchFilesImage =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchFilesImage == null) {
        break missingId;
      }

      id = R.id.searchGallery;
      ConstraintLayout searchGallery =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchGallery == null) {
        break missingId;
      }

      // Last of the eleven lookups; reaching the return below means every earlier one also
      // succeeded.
      id = R.id.searchGalleryImage;
      ShapeableImageView searchGalleryImage =
          (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchGalleryImage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a ConstraintLayout.
      return new FilePickerDialogBinding((ConstraintLayout) rootView, gridLayout1, closePicker,
          fileExplorerTitle, launchCamera, launchCameraImage, removeImage, removeImageLayout,
          searchFiles, searchFilesImage, searchGallery, searchGalleryImage);
    }
    // Example: if removeImageLayout and searchGalleryImage are both absent, only removeImageLayout
    // is reported, because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FilePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; attachment is done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_file_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
