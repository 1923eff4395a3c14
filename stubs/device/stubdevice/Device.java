/*
 * Stand-in for the phone the app runs on when Robolectric hosts it: the device key store (see
 * AndroidKeyStoreStandIn) and a Wi-Fi network that is up with internet access, as a connected phone has.
 */
package stubdevice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

public final class Device {
    private Device() { }

    /** Prepares the device before the app's Application starts using it. */
    public static void prepare() {
        AndroidKeyStoreStandIn.install();
    }

    /** Makes the active network a Wi-Fi network with internet access. */
    public static void online() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }
}
