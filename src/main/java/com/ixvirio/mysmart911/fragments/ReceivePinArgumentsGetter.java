/*
 * Supplies a fragment's arguments Bundle to a NavArgsLazy when it is first needed. It raises
 * IllegalStateException if the fragment has no arguments, so the arguments must exist before the
 * args are read.
 */
package com.ixvirio.mysmart911.fragments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReceivePinArgumentsGetter extends Lambda<Bundle> implements Function0<Bundle> {
   final Fragment $this_navArgs;

   public ReceivePinArgumentsGetter(Fragment $receiver) {
      super(0);
      this.$this_navArgs = $receiver;
   }

   @Override
   public final Bundle invoke() {
      Bundle arguments = this.$this_navArgs.getArguments();
      if (arguments == null) {
         throw new IllegalStateException("Fragment " + this.$this_navArgs + " has null arguments");
      } else {
         return arguments;
      }
   }
}
