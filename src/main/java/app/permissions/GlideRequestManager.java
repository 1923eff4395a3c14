/*
 * Makes the Glide request manager hand out GlideRequestBuilder and pass only GlideRequestOptions
 * on to RequestManager.y. The method a builds the builder, the four loader overrides cast what
 * RequestManager returns, and y converts options.
 */
package app.permissions;

import android.content.Context;
import android.net.Uri;

import c3.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class GlideRequestManager extends RequestManager {
   public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
   }

   @Override
   public GlideRequestBuilder a(Class resourceClass) {
      // Creates a new builder on each call, passing this manager and two inherited fields through
      // unchanged.
      return new GlideRequestBuilder(this.e, this, resourceClass, this.f);
   }

   @Override
   public GlideRequestBuilder m() {
      return (GlideRequestBuilder)super.m();
   }

   @Override
   public GlideRequestBuilder n() {
      return (GlideRequestBuilder)super.n();
   }

   @Override
   public GlideRequestBuilder s(Uri uri) {
      return (GlideRequestBuilder)super.s(uri);
   }

   @Override
   public GlideRequestBuilder t(String path) {
      return (GlideRequestBuilder)super.t(path);
   }

   // Wraps foreign options so that the stored options are always GlideRequestOptions.
   @Override
   protected void y(RequestOptions options) {
      if (options instanceof GlideRequestOptions) {
         super.y(options);
      } else {
         // Options of any other class are wrapped in a new GlideRequestOptions, so the original
         // object itself never reaches RequestManager.y.
         super.y(new GlideRequestOptions().c(options));
      }

   }
}
