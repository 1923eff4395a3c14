/*
 * Builds the navigation request that moves from the confirm-address screen to the
 * confirm-address-location screen and carries a GeoAddressModel along. The companion factory
 * returns a private NavDirections implementation, and its getArguments packs the address into a
 * Bundle under the "geoAddress" key, choosing Parcelable or Serializable storage at run time.
 */
package com.ixvirio.mysmart911.fragments.registration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixvirio.mysmart911.R
import com.ixvirio.mysmart911.domain.models.registration.GeoAddressModel
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, so callers reach the action only
 * through the companion factory.
 */
class RegistrationDirections private constructor() {
  private data class ConfirmAddressLocationAction(
    private val geoAddress: GeoAddressModel
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_navConfirmAddress_to_navConfirmAddressLocation

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked first, so a model implementing both interfaces is stored as
      // Parcelable. A model implementing neither throws UnsupportedOperationException, but only
      // when the arguments are requested, not when the action is built.
      if (Parcelable::class.java.isAssignableFrom(GeoAddressModel::class.java)) {
        result.putParcelable("geoAddress", this.geoAddress as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GeoAddressModel::class.java)) {
        result.putSerializable("geoAddress", this.geoAddress as Serializable)
      } else {
        throw UnsupportedOperationException(GeoAddressModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun toString(): String =
        "ActionNavConfirmAddressToNavConfirmAddressLocation(geoAddress=" + geoAddress + ")"
  }

  companion object {
    fun actionWithGeoAddress(geoAddress: GeoAddressModel): NavDirections =
        ConfirmAddressLocationAction(geoAddress)
  }
}
