/*
 * Static helper that assigns a UseCase to a CreatePinFragment2's package-visible useCase field.
 */
package com.ixvirio.mysmart911.views.pin;

import com.ixvirio.mysmart911.domain.interactors.UseCase;

import dagger.MembersInjector;

public abstract class UseCaseInjector implements MembersInjector<CreatePinFragment2> {
    public static void injectUseCase(CreatePinFragment2 instance, UseCase useCase) {
        instance.useCase = useCase;
    }
}
