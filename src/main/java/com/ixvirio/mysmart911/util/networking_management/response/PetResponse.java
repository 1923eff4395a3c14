package com.ixvirio.mysmart911.util.networking_management.response;

/**
 * One animal of the safety profile ("pets"). Nothing reads its fields yet, so it declares none;
 * Gson skips the keys it does not know.
 */
public class PetResponse {
}
