/*
 * Declares an empty final class with no fields or methods.
 */
package com.ixvirio.mysmart911.domain.interactors;

public final class GetAccountStatusUseCase {}
