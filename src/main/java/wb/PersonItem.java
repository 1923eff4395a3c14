package wb;

import android.graphics.Bitmap;

/**
 * An extra row of the person picker that is not a person (the "add person" row of
 * app.ui2.AlertDialogFragment): its picture, its label and a tag naming what it stands for.
 */
public final class PersonItem {
    private final Bitmap image;
    private final String name;
    private final String tag;

    public PersonItem(Bitmap image, String name, String tag) {
        this.image = image;
        this.name = name;
        this.tag = tag;
    }

    public Bitmap getImage() {
        return this.image;
    }

    public String getName() {
        return this.name;
    }

    public String getTag() {
        return this.tag;
    }
}
