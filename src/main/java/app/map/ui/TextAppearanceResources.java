/*
 * Re-exports three style resource ids from R.style as static @StyleRes fields with the same names,
 * read through TextAppearanceResources.
 */
package app.map.ui;

import androidx.annotation.StyleRes;

import com.ixvirio.mysmart911.R;

public abstract class TextAppearanceResources {
  @StyleRes public static final int amu_Bubble_TextAppearance_Dark = R.style.amu_Bubble_TextAppearance_Dark;
  @StyleRes public static final int amu_Bubble_TextAppearance_Light = R.style.amu_Bubble_TextAppearance_Light;
  @StyleRes public static final int amu_ClusterIcon_TextAppearance = R.style.amu_ClusterIcon_TextAppearance;

}
