package model;

/**
 * Bus event: a settings screen asks its host to open another screen, named by its key, under the
 * given title.
 */
public class NavigateEvent {
    private final String screen;
    private final String title;

    public NavigateEvent(String screen, String title) {
        this.screen = screen;
        this.title = title;
    }

    public String getScreen() {
        return screen;
    }

    public String getTitle() {
        return title;
    }
}
