package app.di2;

import com.ixvirio.mysmart911.data.repository.UserDataRepository;
import com.ixvirio.mysmart911.domain.repository.UserRepository;
import je.a_2;
import rc.b_2;

public abstract class UserRepositoryProvider implements a_2 {
    /**
     * Exposes UserDataRepository as the domain UserRepository through the module. The cast fails
     * on other types.
     */
    public static UserRepository provide(UseCaseModule useCaseModule, UserDataRepository userDataRepository) {
        return (UserRepository) b_2.d(useCaseModule.provideUserRepository(userDataRepository));
    }
}
