/*
 * Narrows the return type of the Glide RequestBuilder methods it overrides, so a chain of these
 * calls keeps the GlideRequestBuilder type. Each override calls the RequestBuilder method of the
 * same name with the same arguments and casts the result, adding no behaviour of its own.
 * GlideRequestManager.a creates instances and passes itself in as the owning manager. A builder
 * from that manager can therefore be chained without casts at the call site. Any override whose
 * superclass call returns an object of another class throws ClassCastException at its cast.
 */
package app.permissions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import c3.BaseRequestOptions;
import c3.e_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import l2.Key;
import l2.Option;
import l2.Transformation;

import n2.DiskCacheStrategy;

import u2.DownsampleStrategy;

public class GlideRequestBuilder extends RequestBuilder {
   /**
    * Package-private, so only code in app.permissions can create a builder; all four arguments go
    * to RequestBuilder unchanged.
    */
   GlideRequestBuilder(Glide glide, RequestManager requestManager, Class resourceClass, Context context) {
      super(glide, requestManager, resourceClass, context);
   }

   @Override
   public GlideRequestBuilder u0(e_2 value) {
      // Like every override below, this passes the argument on as given and only narrows the
      // returned type; the cast assumes the superclass hands back a GlideRequestBuilder.
      return (GlideRequestBuilder)super.u0(value);
   }

   @Override
   public GlideRequestBuilder c(BaseRequestOptions options) {
      return (GlideRequestBuilder)super.c(options);
   }

   @Override
   public GlideRequestBuilder clone() {
      // The cast needs the copy to keep this runtime class; a copy that is only a plain
      // RequestBuilder would throw here.
      return (GlideRequestBuilder)super.clone();
   }

   @Override
   public GlideRequestBuilder h(Class resourceClass) {
      return (GlideRequestBuilder)super.h(resourceClass);
   }

   @Override
   public GlideRequestBuilder i(DiskCacheStrategy strategy) {
      return (GlideRequestBuilder)super.i(strategy);
   }

   @Override
   public GlideRequestBuilder j(DownsampleStrategy strategy) {
      return (GlideRequestBuilder)super.j(strategy);
   }

   @Override
   public GlideRequestBuilder l(int resourceId) {
      return (GlideRequestBuilder)super.l(resourceId);
   }

   @Override
   public GlideRequestBuilder m(Drawable drawable) {
      return (GlideRequestBuilder)super.m(drawable);
   }

   @Override
   public GlideRequestBuilder I0(Uri uri) {
      return (GlideRequestBuilder)super.I0(uri);
   }

   @Override
   public GlideRequestBuilder J0(Integer resourceId) {
      return (GlideRequestBuilder)super.J0(resourceId);
   }

   /**
    * The general model overload sits beside the Uri, Integer and String ones. Each overload is
    * overridden separately, so every one of them keeps the narrowed type.
    */
   @Override
   public GlideRequestBuilder K0(Object model) {
      return (GlideRequestBuilder)super.K0(model);
   }

   @Override
   public GlideRequestBuilder L0(String path) {
      return (GlideRequestBuilder)super.L0(path);
   }

   @Override
   public GlideRequestBuilder T() {
      return (GlideRequestBuilder)super.T();
   }

   @Override
   public GlideRequestBuilder U() {
      return (GlideRequestBuilder)super.U();
   }

   @Override
   public GlideRequestBuilder V() {
      return (GlideRequestBuilder)super.V();
   }

   @Override
   public GlideRequestBuilder X() {
      return (GlideRequestBuilder)super.X();
   }

   @Override
   public GlideRequestBuilder b0(int width, int height) {
      return (GlideRequestBuilder)super.b0(width, height);
   }

   @Override
   public GlideRequestBuilder c0(int resourceId) {
      return (GlideRequestBuilder)super.c0(resourceId);
   }

   @Override
   public GlideRequestBuilder d0(Drawable drawable) {
      return (GlideRequestBuilder)super.d0(drawable);
   }

   @Override
   public GlideRequestBuilder e0(Priority priority) {
      return (GlideRequestBuilder)super.e0(priority);
   }

   @Override
   public GlideRequestBuilder j0(Option option, Object value) {
      return (GlideRequestBuilder)super.j0(option, value);
   }

   @Override
   public GlideRequestBuilder l0(Key key) {
      return (GlideRequestBuilder)super.l0(key);
   }

   @Override
   public GlideRequestBuilder m0(float multiplier) {
      return (GlideRequestBuilder)super.m0(multiplier);
   }

   @Override
   public GlideRequestBuilder n0(boolean flag) {
      return (GlideRequestBuilder)super.n0(flag);
   }

   @Override
   public GlideRequestBuilder o0(Resources.Theme theme) {
      return (GlideRequestBuilder)super.o0(theme);
   }

   @Override
   public GlideRequestBuilder q0(Transformation transformation) {
      return (GlideRequestBuilder)super.q0(transformation);
   }

   @Override
   public GlideRequestBuilder t0(boolean flag) {
      return (GlideRequestBuilder)super.t0(flag);
   }
}
