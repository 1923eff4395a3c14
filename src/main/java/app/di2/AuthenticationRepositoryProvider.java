/*
 * Exposes the AuthenticationRepository binding as one static call, in which AuthenticationModule
 * turns the data-layer AuthenticationDataRepository into the domain repository interface.
 */
package app.di2;

import com.ixvirio.mysmart911.data.repository.AuthenticationDataRepository;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class AuthenticationRepositoryProvider implements Provider {
    public static AuthenticationRepository provide(AuthenticationModule authUseCaseComponent, AuthenticationDataRepository authenticationDataRepository) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // caller never receives a null repository from here.
        return (AuthenticationRepository) Preconditions.checkNotNullFromProvides(authUseCaseComponent.provideAuthenticationRepository(authenticationDataRepository));
    }
}
