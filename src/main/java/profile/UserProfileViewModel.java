package profile;

/**
 * The user shown in the main screen's header: photo URL and first name.
 */
public final class UserProfileViewModel {
    private final String photoUrl;
    private final String name;

    public UserProfileViewModel(String photoUrl, String name) {
        this.photoUrl = photoUrl;
        this.name = name;
    }

    public final String getPhotoUrl() {
        return photoUrl;
    }

    public final String getName() {
        return name;
    }
}
