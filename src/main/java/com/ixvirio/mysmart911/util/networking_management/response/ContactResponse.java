package com.ixvirio.mysmart911.util.networking_management.response;

/**
 * One emergency contact of the safety profile ("contacts"). Nothing reads its fields yet, so it
 * declares none; Gson skips the keys it does not know.
 */
public class ContactResponse {
}
