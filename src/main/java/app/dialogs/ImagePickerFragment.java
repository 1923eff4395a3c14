/*
 * Picker dialog that lets the user take a photo, choose an image, choose a PDF, remove the current
 * image or close. It reports the outcome by posting an RXViewModel under the PICKER_TYPE key
 * through InstanceProvider, with a Uri array as payload on success and null otherwise. The
 * pickerType comes from saved state or from the arguments set by Factory.newInstance, and decides
 * whether the search-files and remove-image rows are shown. The document picker, and from API 33
 * the camera and gallery too, run through two ActivityResultLaunchers registered in the
 * constructor; older versions use ImageChooser, whose result arrives in onActivityResult. The
 * camera target file is kept in cameraImageFile and saved across recreation, so the camera
 * callback can still build a Uri for it when the camera returns no data.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import app.di3.InstanceProvider;
import app.ui.input.BuildKt;
import app.ui.input.EnableView;
import app.viewmodel.RXViewModel;
import app.databinding.FilePickerDialogBinding;

import com.ixvirio.mysmart911.R;
import com.ixvirio.mysmart911.activities.MainActivity;

import image.ImageChooser;
import image.ImageChooserListener;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImagePickerFragment extends BaseBusFragment {

    /**
     * Shared factory; callers use FACTORY.newInstance(type) so the type lands in the arguments
     * bundle that onViewCreated reads when no saved camera file is restored.
     */
    public static final Factory FACTORY = new Factory(null);

    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Set in onCreateView; reads go through getBinding, which throws while this is null.
     */
    private FilePickerDialogBinding binding;

    /**
     * Set only on the API 33+ camera path, and restored from the "SavedState" entry, so the camera
     * result callback can locate the capture even after the fragment was recreated while the
     * camera app was in front.
     */
    private File cameraImageFile;

    /**
     * Compared in onViewCreated against "picker_all" and "picker_images_with_remove"; any other
     * value hides the search-files row.
     */
    private String pickerType = "picker_all";

    private ActivityResultLauncher<Intent> filePickerLauncher;
    private ActivityResultLauncher<Intent> cameraLauncher;

    /**
     * Both launchers are registered in the constructor because registerForActivityResult must be
     * called before the fragment reaches its created state; registering later throws.
     */
    public ImagePickerFragment() {
        ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                // -1 is Activity.RESULT_OK; any other code, such as a cancelled picker, posts null
                // without a toast and without dismissing.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    boolean unhandled = true;
                    if (data != null) {
                        Uri fileUri = data.getData();
                        if (fileUri != null) {
                            setPickedUris(new Uri[]{fileUri});
                            dismiss();
                            unhandled = false;
                        }
                    }
                    // An OK result that carries no Uri counts as a failure: null is posted and the
                    // error toast closes the dialog.
                    if (unhandled) {
                        setPickedUris(null);
                        showErrorAndClose();
                    }
                } else {
                    setPickedUris(null);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(activityResultLauncher, "registerForActivityResult(...)");
        filePickerLauncher = activityResultLauncher;

        ActivityResultLauncher cameraActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public final void onActivityResult(ActivityResult result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    boolean unhandled = true;
                    if (data != null) {
                        Uri fileUri = data.getData();
                        if (fileUri != null) {
                            setPickedUris(new Uri[]{fileUri});
                            dismiss();
                            unhandled = false;
                        }
                    }
                    if (unhandled) {
                        // No data returned: fall back to the file the camera wrote to
                        Context context = getContext();
                        // Without a context the fragment is detached, so only the null result is
                        // posted; no toast or dismiss is attempted.
                        if (context != null) {

                            File file = cameraImageFile;
                            if (file != null) {

                                // Uses the same authority and file as launchCamera, so the Uri
                                // posted here points at the file the camera was told to write
                                // through EXTRA_OUTPUT.
                                Uri cameraImageUri = FileProvider.getUriForFile(context, "com.ixvirio.mysmart911.provider", file);
                                setPickedUris(new Uri[]{cameraImageUri});
                                dismiss();
                            } else {
                                setPickedUris(null);
                                showErrorAndClose();
                            }
                        } else {
                            setPickedUris(null);
                        }
                    }
                } else {
                    setPickedUris(null);
                }
            }
        });

        cameraLauncher = cameraActivityResultLauncher;
    }

    /**
     * Non-null only after onCreateView has inflated the layout; calling earlier makes checkNotNull
     * throw.
     */
    private FilePickerDialogBinding getBinding() {
        FilePickerDialogBinding filePickerDialogBinding = binding;
        Intrinsics.checkNotNull(filePickerDialogBinding);
        return filePickerDialogBinding;
    }


    /**
     * From API 33 the camera writes to one fixed cache file, so each capture overwrites the
     * previous one. Older versions go through ImageChooser.openCamera.
     */
    private void launchCamera() {
        // When the fragment is detached the click does nothing and nothing is posted.
        Context context = getContext();
        if (context != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                File cacheDir = new File(context.getCacheDir(), "smart_images");
                File imageFile = new File(cacheDir, "smart_profile.jpg");
                // Stored before the launch so both the result callback and onSaveInstanceState can
                // see the target file.
                cameraImageFile = imageFile;

                File parentDir = imageFile.getParentFile();
                // The cache subfolder is created on first use so the camera app has a directory to
                // write the image into.
                if (parentDir != null && !parentDir.exists()) {
                    File parentDir2 = imageFile.getParentFile();
                    if (parentDir2 != null) {
                        parentDir2.mkdirs();
                    }
                }

                // The camera app receives a FileProvider content Uri rather than a file path,
                // since it writes into this app's private cache through EXTRA_OUTPUT.
                Uri uri = FileProvider.getUriForFile(context, "com.ixvirio.mysmart911.provider", imageFile);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

                cameraLauncher.launch(intent);
                if (Unit.INSTANCE == null) {
                    setPickedUris(null);
                    showErrorAndClose();
                }
            } else {
                try {
                    // Request code 0; the result comes back through onActivityResult, where
                    // ImageChooser.handleActivityResult turns it into files.
                    ImageChooser.openCamera(this, 0);
                } catch (IOException e) {
                    // No cache file for the camera to write to.
                    setPickedUris(null);
                    showErrorAndClose();
                }
            }
        }

    }

    /**
     * Builds a new RXViewModel on each call and posts it under PICKER_TYPE; a null array means
     * cancel or failure, a one-element array holds the picked file.
     */
    private void setPickedUris(Uri[] uri) {
        RXViewModel rxViewModel = new RXViewModel(null, false, 0, null, 15, null);
        rxViewModel.setPayload(uri);
        InstanceProvider.getInstance().post("PICKER_TYPE", rxViewModel);
    }

    /**
     * OPEN_DOCUMENT with the OPENABLE category asks for a PDF that can be opened as a stream; the
     * result goes through filePickerLauncher, the same handler as the API 33+ gallery.
     */
    private void launchDocumentPicker() {
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("application/pdf");
        filePickerLauncher.launch(intent);
    }

    private void launchImagePicker() {
        Context context = getContext();
        if (context != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                String[] types = {"image/jpeg", "image/png", "image/gif", "image/bmp"};
                Intent intent = new Intent("android.provider.action.PICK_IMAGES");
                intent.putExtra("android.intent.extra.MIME_TYPES", types);
                intent.setType("*/*");
                filePickerLauncher.launch(intent);
            } else {
                // Before API 33 the chooser is started with request code 0 and its result is
                // handled in onActivityResult.
                ImageChooser.start(this, getString(R.string.ImageChooser), 0);
            }
        }
    }


    /**
     * Only acts while attached; a detached fragment gets neither the toast nor a dismiss.
     */
    private void showErrorAndClose() {
        Context context = getContext();
        if (context != null) {
            Toast.makeText(context, getString(R.string.error_something_wrong), 0).show();
            dismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Both keys are read back in onViewCreated: the type always, the camera file only if one
        // was set.
        outState.putString("PICKER_TYPE", this.pickerType);
        File cameraImageFile = this.cameraImageFile;
        if (cameraImageFile != null) {
            // Present only after a capture has been started on the API 33+ path.
            outState.putSerializable("SavedState", cameraImageFile);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Serializable savedCameraUri;
        boolean restoredCameraFile = false;
        if (savedInstanceState != null) {
            String string = savedInstanceState.getString("PICKER_TYPE");
            if (string != null) {
                Intrinsics.checkNotNull(string);
                this.pickerType = string;
            }
            // From API 33 the typed getSerializable overload is used; the older path keeps the
            // value only if it is a File, so any other stored type yields null.
            if (BuildKt.isTiramisuOrLater()) {
                savedCameraUri = savedInstanceState.getSerializable("SavedState", File.class);
            } else {
                Serializable serializable = savedInstanceState.getSerializable("SavedState");
                savedCameraUri = serializable instanceof File ? serializable : null;
            }

            if (savedCameraUri != null) {
                restoredCameraFile = true;
                this.cameraImageFile = (File) savedCameraUri;
            }
        }
        // The picker type from the arguments is only used when no camera file was restored
        if (!restoredCameraFile) {
            Bundle args = getArguments();
            if (args != null) {
                String string = args.getString("PICKER_TYPE");
                if (string != null) {
                    Intrinsics.checkNotNull(string);
                    this.pickerType = string;
                }
            }
        }

        // Example: "picker_all" shows searchFiles; "picker_images_with_remove" shows
        // removeImageLayout and leaves searchFiles as the layout sets it; any other string hides
        // searchFiles.
        String str = this.pickerType;
        if (Intrinsics.areEqual(str, "picker_all")) {
            getBinding().searchFiles.setVisibility(View.VISIBLE);
        } else if (Intrinsics.areEqual(str, "picker_images_with_remove")) {
            getBinding().removeImageLayout.setVisibility(View.VISIBLE);
        } else {
            getBinding().searchFiles.setVisibility(View.GONE);
        }

        // Each button is disabled on click and re-enabled after 800 ms
        View launchCamera = getBinding().launchCamera;
        Intrinsics.checkNotNullExpressionValue(launchCamera, "launchCamera");
        EnableView launchCameraEnable = new EnableView(launchCamera);
        launchCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The isEnabled check drops clicks that arrive while the button is still disabled
                // from an earlier click.
                if (launchCamera.isEnabled()) {
                    launchCamera.setEnabled(false);
                    launchCamera.postDelayed(launchCameraEnable, 800L);
                    Intrinsics.checkNotNull(view);
                    // The three buttons that open an external picker set MainActivity's
                    // skipProfileNav flag before launching; close and remove do not.
                    MainActivity.Companion.setSkipProfileNav(true);
                    launchCamera();
                }
            }
        });
        View searchGallery = getBinding().searchGallery;
        Intrinsics.checkNotNullExpressionValue(searchGallery, "searchGallery");
        EnableView searchGalleryEnable = new EnableView(searchGallery);
        searchGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (searchGallery.isEnabled()) {
                    searchGallery.setEnabled(false);
                    searchGallery.postDelayed(searchGalleryEnable, 800L);
                    Intrinsics.checkNotNull(view);
                    MainActivity.Companion.setSkipProfileNav(true);
                    launchImagePicker();
                }
            }
        });
        View searchFiles = getBinding().searchFiles;
        Intrinsics.checkNotNullExpressionValue(searchFiles, "searchFiles");
        EnableView searchFilesEnable = new EnableView(searchFiles);
        searchFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (searchFiles.isEnabled()) {
                    searchFiles.setEnabled(false);
                    searchFiles.postDelayed(searchFilesEnable, 800L);
                    Intrinsics.checkNotNull(view);
                    MainActivity.Companion.setSkipProfileNav(true);
                    launchDocumentPicker();
                }
            }
        });
        View closePicker = getBinding().closePicker;
        Intrinsics.checkNotNullExpressionValue(closePicker, "closePicker");
        EnableView closePickerEnable = new EnableView(closePicker);
        closePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (closePicker.isEnabled()) {
                    closePicker.setEnabled(false);
                    closePicker.postDelayed(closePickerEnable, 800L);
                    Intrinsics.checkNotNull(view);
                    // Closing posts a null result before dismissing, the same as a cancelled pick.
                    setPickedUris(null);
                    dismiss();
                }
            }
        });
        View removeImageLayout = getBinding().removeImageLayout;
        Intrinsics.checkNotNullExpressionValue(removeImageLayout, "removeImageLayout");
        EnableView removeImageEnable = new EnableView(removeImageLayout);
        removeImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (removeImageLayout.isEnabled()) {
                    removeImageLayout.setEnabled(false);
                    removeImageLayout.postDelayed(removeImageEnable, 800L);
                    Intrinsics.checkNotNull(view);
                    // Removal is reported on its own key with a plain Object, not through
                    // setPickedUris.
                    InstanceProvider.getInstance().post("PICKER_TYPE_REMOVE_IMAGE", new Object());
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reaches ImageChooser; any other code, including a cancel, posts null and
        // shows the error toast, unlike the launcher callbacks, which post null silently.
        if (resultCode == -1) {
            ImageChooser.handleActivityResult(requestCode, resultCode, data, requireActivity(), new ImageChooserListener() {
                @Override
                public void onError(Exception e, ImageChooser.Source source, int maxImageCount) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    Intrinsics.checkNotNullParameter(source, "source");
                    setPickedUris(null);
                    showErrorAndClose();
                }

                @Override
                public void onImagesPicked(List imagesFiles, ImageChooser.Source source, int maxImageCount) {
                    Intrinsics.checkNotNullParameter(imagesFiles, "imagesFiles");
                    Intrinsics.checkNotNullParameter(source, "source");
                    // Only the first file is used; it is reported as a file: Uri, e.g. path
                    // /x/a.jpg becomes file:/x/a.jpg, whereas the launcher paths post content
                    // Uris.
                    if (!((Collection) imagesFiles).isEmpty()) {
                        Uri uri = Uri.parse("file:" + ((File) imagesFiles.get(0)).getAbsolutePath());
                        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
                        setPickedUris(new Uri[]{uri});
                        dismiss();
                    } else {
                        setPickedUris(null);
                        showErrorAndClose();
                    }
                }
            });
        } else {
            setPickedUris(null);
            showErrorAndClose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog title bar and applies the image-search dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.AppDialogImageSearch);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the parent; the returned root is attached by the fragment
        // framework.
        binding = FilePickerDialogBinding.inflate(inflater, parent, false);
        FilePickerDialogBinding binding2 = getBinding();
        return binding2.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every subscription held in disposables when the view goes away.
        disposables.clear();

    }

    public static final class Factory {

        private Factory() {
        }

        /**
         * The type is required non-null and stored under "PICKER_TYPE" in the arguments, where
         * onViewCreated looks for it.
         */
        public final ImagePickerFragment newInstance(String type) {
            Intrinsics.checkNotNullParameter(type, "type");
            ImagePickerFragment fragment = new ImagePickerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("PICKER_TYPE", type);
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * Constructor that FACTORY uses, passing null for the marker; it only delegates to the
         * private constructor.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
