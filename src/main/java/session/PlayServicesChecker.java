package session;

/**
 * Remembers whether the start screen has already acted on the installed security provider, so a
 * second provider callback (after a Play services resolution) does not start the next screen twice.
 * One instance per start screen.
 */
public class PlayServicesChecker {
    private boolean refreshed;

    public boolean needsRefresh() {
        return !refreshed;
    }

    public void markRefreshed() {
        refreshed = true;
    }
}
