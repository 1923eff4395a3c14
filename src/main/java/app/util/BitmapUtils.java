/*
 * Bitmap helpers for photos and icons. loadOrientedBitmap reads an image from a Uri, retrying with
 * subsampling on OutOfMemoryError, and rotates it using MediaStore or EXIF data. compressImageFile
 * builds on it to shrink the image to fit 640x480 and rewrite the file as PNG. Other helpers draw
 * a centred white label, add padding, or make a circular scaled drawable. decodeWithRetry and
 * loadOrientedBitmap share the static decodedBitmap: the decoder writes it and the loader reads it
 * right after the call, so the value only holds until the next decode.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import logging.Logger2;

public abstract class BitmapUtils {
    /**
     * Result slot for decodeWithRetry, read by loadOrientedBitmap straight after the call. It
     * keeps the last decoded bitmap referenced until the next decode replaces it.
     */
    private static Bitmap decodedBitmap;

    /**
     * Returns a mutable ARGB_8888 copy of the bitmap with the text drawn on it, wrapped in a
     * BitmapDrawable. The source bitmap is not drawn on. Any exception is logged and null is
     * returned.
     */
    public static Drawable drawLabel(Bitmap bitmap, String text) {
        try {
            Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            paint.setTypeface(Typeface.DEFAULT);
            paint.setColor(Color.WHITE);
            int width = (int) paint.measureText(text);
            // The baseline is half the canvas height minus the average of descent and ascent,
            // where ascent is negative, which centres the glyphs vertically; it is then raised 6
            // px. Example: height 100, ascent -11, descent 3 gives 50 - (-4) - 6 = 48.
            int yPos = (int) ((canvas.getHeight() / 2) - ((paint.descent() + paint.ascent()) / 2) - 6);
            // Horizontal centring uses integer division. For example, a bitmap 100 wide and text
            // 37 wide give x = 31. Text wider than the bitmap gets a negative x and is clipped on
            // both sides.
            canvas.drawText(text, (result.getWidth() - width) / 2, yPos, paint);
            return new BitmapDrawable(null, result);
        } catch (Exception ex) {
            Logger2.log("%s", ex.getLocalizedMessage());
        }
        return null;
    }

    /**
     * Returns a new bitmap larger by padding on every side, so 100x80 with padding 2 becomes
     * 104x84. The original is drawn at (padding, padding). The border keeps the new bitmap's
     * initial pixels, which are transparent for configs with alpha.
     */
    public static Bitmap addPadding(Bitmap bmp, int padding) {
        Bitmap paddedBitmap = Bitmap.createBitmap(bmp.getWidth() + padding * 2, bmp.getHeight() + padding * 2, bmp.getConfig());
        Canvas canvas = new Canvas(paddedBitmap);
        canvas.drawBitmap(bmp, padding, padding, null);
        return paddedBitmap;
    }

    /**
     * On OutOfMemoryError the decode is retried with inSampleSize doubled: 2 first, then 4, then
     * 8. Each step halves the decoded width and height, and decodes the stream from its start.
     */
    private static void decodeWithRetry(InputStream path, BitmapFactory.Options option) {
        try {
            // The mark lets reset return to the start for a retry. The limit of Integer.MAX_VALUE
            // keeps the whole stream re-readable however far the decoder got, at the cost of
            // buffering it.
            path.mark(Integer.MAX_VALUE);
            if (option == null) {
                decodedBitmap = BitmapFactory.decodeStream(path);
            } else {
                decodedBitmap = BitmapFactory.decodeStream(path, null, option);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (option == null) {
                option = new BitmapFactory.Options();
                option.inSampleSize = 2;
            } else option.inSampleSize = option.inSampleSize * 2;

            try {
                // A failed reset is only printed. The retry still runs from wherever the stream
                // stands.
                path.reset();
            } catch (IOException resetError) {
                resetError.printStackTrace();
            }
            // The recursion ends only when an attempt finishes without OutOfMemoryError.
            decodeWithRetry(path, option);
        }
    }

    /**
     * Overwrites the photo file in place with a PNG of its oriented and, if needed, downscaled
     * image. On success it returns the same File; if any step throws it returns null.
     */
    public static File compressImageFile(File photoFile, Context context) {

        File resultFile = null;
        try {
            Uri imageUri = Uri.fromFile(photoFile);
            Bitmap photoBitmap = BitmapUtils.loadOrientedBitmap(context, imageUri);

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Only images wider than 640 or taller than 480 are scaled. For example, 1280x720
            // becomes 640x360, while 300x200 is kept as it is.
            if (photoBitmap.getWidth() > 640 || photoBitmap.getHeight() > 480) {
                photoBitmap = scaleToFit(photoBitmap, 640, 480);
            }
            // PNG is lossless, so the quality argument 0 has no effect. The file's bytes are PNG
            // whatever its name or earlier format.
            photoBitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            byte[] buffer = stream.toByteArray();

            FileOutputStream fos = new FileOutputStream(photoFile);
            fos.write(buffer);
            fos.flush();
            fos.close();
            resultFile = photoFile;
        } catch (Exception ex) {
            ex.printStackTrace();
            resultFile = null;
        }

        return resultFile;
    }

    public static Bitmap loadOrientedBitmap(Context context, Uri photoUri) throws FileNotFoundException {

        // openInputStream may throw FileNotFoundException, which this method declares. The
        // buffering provides the mark and reset support that decodeWithRetry relies on.
        InputStream input = new BufferedInputStream(context.getContentResolver().openInputStream(photoUri));
        Cursor cursor = null;
        // The decoded bitmap comes back through the static field and is copied into a local right
        // away.
        decodeWithRetry(input, null);
        Bitmap bitmap = decodedBitmap;
        int orientation = 0;
        try {
            input.close();
            // Reads the MediaStore orientation. Only a single-row result is used, and any failure,
            // including a null cursor, leaves the angle at 0.
            cursor = context.getContentResolver().query(photoUri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            if (cursor != null && cursor.getCount() == 1) {
                cursor.moveToFirst();
                orientation = cursor.getInt(0);
            }
        } catch (Throwable throwable) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        // The EXIF tag overrides the MediaStore angle only when it is one of the three rotations.
        // Any failure to read EXIF keeps the earlier value.
        String imagePath = photoUri.getPath();
        if (imagePath != null) {
            try {
                ExifInterface exif = new ExifInterface(imagePath);
                int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                // A NORMAL or missing tag leaves the MediaStore angle in place. Other non-rotation
                // tags also leave it, because only the three rotations are mapped.
                if (exifOrientation != ExifInterface.ORIENTATION_NORMAL) {
                    // each rotated EXIF orientation is turned by its own angle
                    if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        orientation = 90;
                    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        orientation = 180;
                    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        orientation = 270;
                    }
                }
            } catch (Throwable throwable) {
            }
        }
        if (orientation > 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            // The rotation yields a new bitmap. For 90 or 270 degrees its width and height swap,
            // so 640x480 becomes 480x640.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bitmap;
    }

    /**
     * Scales to the largest size that keeps the bitmap's aspect ratio and fits inside width x
     * height. A non-positive bound returns the bitmap unchanged.
     */
    private static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {

        if (height <= 0 || width <= 0) {
            return bitmap;
        }

        float bitmapRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        // If the box is relatively wider than the image, height is the limit and the width is
        // derived from it; otherwise width is the limit. Example: 800x1200 (ratio about 0.667)
        // into 640x480 gives 1.333 > 0.667, so width = 320 and the result is 320x480.
        if ((float) width / height > bitmapRatio) {
            width = (int) (height * bitmapRatio);
        } else {
            height = (int) (width / bitmapRatio);
        }

        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Stretches the bitmap to a square of defaultSize*ratio pixels, truncated, then adds 2 px of
     * padding and wraps it as a circular RoundedBitmapDrawable. Example: defaultSize 48 and ratio
     * 1.5 give 72x72, padded to 76x76. Any exception yields null.
     */
    public static androidx.core.graphics.drawable.RoundedBitmapDrawable scaleBitmapByRatio(Bitmap bitmap, double ratio, int defaultSize, boolean needBorder) {

        int newDimen = (int) (defaultSize * ratio);
        androidx.core.graphics.drawable.RoundedBitmapDrawable roundedBitmapDrawable = null;

        try {
            roundedBitmapDrawable = null;
            Bitmap copiedBitmap = Bitmap.createScaledBitmap(bitmap, newDimen, newDimen, true);
            copiedBitmap = addPadding(copiedBitmap, 2);
            roundedBitmapDrawable = androidx.core.graphics.drawable.RoundedBitmapDrawableFactory.create(null, copiedBitmap);
            roundedBitmapDrawable.setCircular(true);

            if (needBorder) {
                int borderWidth = Math.max(copiedBitmap.getWidth(), copiedBitmap.getHeight());
            }

        } catch (Exception e) {
        }

        return roundedBitmapDrawable;
    }
}
