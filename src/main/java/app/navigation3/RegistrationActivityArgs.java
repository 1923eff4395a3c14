/*
 * Holds the route argument for the registration activity and reads it from a Bundle. fromBundle
 * falls back to "Welcome" when the key is absent. Equality, the hash code and the text form all
 * depend on route alone.
 */
package app.navigation3;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegistrationActivityArgs implements NavArgs {
   public static final RegistrationActivityArgs.Companion Companion = new RegistrationActivityArgs.Companion((DefaultConstructorMarker)null);
   private final String route;

   public RegistrationActivityArgs(String route) {
      this.route = route;
   }

   public final String getRoute() {
      return this.route;
   }

   public static final RegistrationActivityArgs fromBundle(Bundle bundle) {
      return RegistrationActivityArgs.Companion.fromBundle(bundle);
   }
   
   public static final class Companion { 
      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      private Companion() {
      }

      public final RegistrationActivityArgs fromBundle(Bundle bundle) {
         Intrinsics.checkNotNullParameter(bundle, "bundle");
         // Setting this class's loader before reading lets the bundle unparcel its values with the
         // app's classes.
         bundle.setClassLoader(RegistrationActivityArgs.class.getClassLoader());
         String route;
         // A key present with a null value yields a null route. Only a missing key gives
         // "Welcome".
         if (bundle.containsKey("route")) {
            route = bundle.getString("route");
         } else {
            route = "Welcome";
         }

         return new RegistrationActivityArgs(route);
      }
   }
   
   @Override
   public String toString() {
      return "RegistrationActivityArgs(route=" + this.route + ")";
   }

   @Override
   public int hashCode() {
      String value = this.route;
      // A null route hashes to 0, consistent with equals, which treats two null routes as equal.
      return value != null ? value.hashCode() : 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof RegistrationActivityArgs) {
            RegistrationActivityArgs args = (RegistrationActivityArgs)other;
            if (Intrinsics.areEqual(this.route, args.route)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
