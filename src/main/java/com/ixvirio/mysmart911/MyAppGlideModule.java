package com.ixvirio.mysmart911;

import com.bumptech.glide.module.AppGlideModule;

/**
 * GlideModule for image loading
 */
public class MyAppGlideModule extends AppGlideModule {
}
