/*
 * Index constants for the CircleImageView attribute array; each names a position, 0 to 3, in that
 * array.
 */
package attr;

public abstract class Styleable {
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;
    public static final int[] CircleImageView = {2130968808, 2130968809, 2130968810, 2130968811};
}
