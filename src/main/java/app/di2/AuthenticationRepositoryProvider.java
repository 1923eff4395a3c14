package app.di2;

import com.ixvirio.mysmart911.data.repository.AuthenticationDataRepository;
import com.ixvirio.mysmart911.domain.repository.AuthenticationRepository;
import je.a_2;
import rc.b_2;

public abstract class AuthenticationRepositoryProvider implements a_2 {
    /**
     * Exposes the data repository as the domain AuthenticationRepository. The cast fails at run
     * time on any other type.
     */
    public static AuthenticationRepository provide(AuthUseCaseComponent authUseCaseComponent, AuthenticationDataRepository authenticationDataRepository) {
        return (AuthenticationRepository) b_2.d(authUseCaseComponent.provideAuthenticationRepository(authenticationDataRepository));
    }
}
