/*
 * Mirrors GlideRequestBuilder for RequestOptions. Each override calls the RequestOptions method of
 * the same name and casts the result back, so chains of option calls keep this type.
 * GlideRequestManager.y builds a fresh instance and passes options of another class to its c
 * method before handing the result to RequestManager.y.
 */
package app.permissions;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import c3.BaseRequestOptions;
import c3.RequestOptions;

import com.bumptech.glide.Priority;

import l2.Key;
import l2.Option;
import l2.Transformation;

import n2.DiskCacheStrategy;

import u2.DownsampleStrategy;

/**
 * Declared final, so no subclass can override these methods, and the casts only have to hold for
 * this exact class.
 */
public final class GlideRequestOptions extends RequestOptions {
   @Override
   public final GlideRequestOptions h(Class resourceClass) {
      return (GlideRequestOptions)super.h(resourceClass);
   }

   @Override
   public final GlideRequestOptions i(DiskCacheStrategy strategy) {
      return (GlideRequestOptions)super.i(strategy);
   }

   @Override
   public final GlideRequestOptions j(DownsampleStrategy strategy) {
      return (GlideRequestOptions)super.j(strategy);
   }

   @Override
   public final GlideRequestOptions l(int resourceId) {
      return (GlideRequestOptions)super.l(resourceId);
   }

   @Override
   public final GlideRequestOptions m(Drawable drawable) {
      return (GlideRequestOptions)super.m(drawable);
   }

   @Override
   public final GlideRequestOptions T() {
      return (GlideRequestOptions)super.T();
   }

   @Override
   public final GlideRequestOptions U() {
      return (GlideRequestOptions)super.U();
   }

   @Override
   public final GlideRequestOptions V() {
      return (GlideRequestOptions)super.V();
   }

   @Override
   public final GlideRequestOptions X() {
      return (GlideRequestOptions)super.X();
   }

   @Override
   public final GlideRequestOptions b0(int width, int height) {
      return (GlideRequestOptions)super.b0(width, height);
   }

   @Override
   public final GlideRequestOptions c0(int resourceId) {
      return (GlideRequestOptions)super.c0(resourceId);
   }

   @Override
   public final GlideRequestOptions d0(Drawable drawable) {
      return (GlideRequestOptions)super.d0(drawable);
   }

   @Override
   public final GlideRequestOptions e0(Priority priority) {
      return (GlideRequestOptions)super.e0(priority);
   }

   @Override
   public final GlideRequestOptions j0(Option option, Object value) {
      return (GlideRequestOptions)super.j0(option, value);
   }

   @Override
   public final GlideRequestOptions l0(Key key) {
      return (GlideRequestOptions)super.l0(key);
   }

   @Override
   public final GlideRequestOptions m0(float multiplier) {
      return (GlideRequestOptions)super.m0(multiplier);
   }

   @Override
   public final GlideRequestOptions n0(boolean flag) {
      return (GlideRequestOptions)super.n0(flag);
   }

   @Override
   public final GlideRequestOptions o0(Resources.Theme theme) {
      return (GlideRequestOptions)super.o0(theme);
   }

   @Override
   public final GlideRequestOptions q0(Transformation transformation) {
      return (GlideRequestOptions)super.q0(transformation);
   }

   @Override
   public final GlideRequestOptions t0(boolean flag) {
      return (GlideRequestOptions)super.t0(flag);
   }

   @Override
   public final GlideRequestOptions c(BaseRequestOptions options) {
      // GlideRequestManager.y calls this on a new instance with options of another class, so the
      // argument here need not itself be a GlideRequestOptions.
      return (GlideRequestOptions)super.c(options);
   }

   @Override
   public final GlideRequestOptions d() {
      return (GlideRequestOptions)super.d();
   }

   @Override
   public final GlideRequestOptions clone() {
      // Keeps the return type narrow so that a copied options object can be chained without a cast
      // at the call site.
      return (GlideRequestOptions)super.clone();
   }
}
