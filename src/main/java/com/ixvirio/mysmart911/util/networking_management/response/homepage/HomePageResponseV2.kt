/*
 * Wraps the HomePage payload in a single homepageResponse field.
 */
package com.ixvirio.mysmart911.util.networking_management.response.homepage

data class HomePageResponseV2(val homepageResponse: HomePage)
