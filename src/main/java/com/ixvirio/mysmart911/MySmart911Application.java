/*
 * Empty Application subclass that adds no behaviour beyond the platform's Application.
 */
package com.ixvirio.mysmart911;

import android.app.Application;

public class MySmart911Application extends Application {
}
