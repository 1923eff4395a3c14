/*
 * Exposes the UserRepository binding: UseCaseModule turns the data-layer UserDataRepository into
 * the domain repository interface.
 */
package app.di2;

import com.ixvirio.mysmart911.data.repository.UserDataRepository;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public abstract class UserRepositoryProvider implements Provider {
    public static UserRepository provide(UseCaseModule useCaseModule, UserDataRepository userDataRepository) {
        // A null module result makes checkNotNullFromProvides throw NullPointerException, so no
        // null repository is returned.
        return (UserRepository) Preconditions.checkNotNullFromProvides(useCaseModule.provideUserRepository(userDataRepository));
    }
}
