/*
 * A deferred step: getStage decides whether trimming removes it, and apply runs it against the
 * delegate.
 */
package app.map;

public interface PendingAction {
    int getStage();
    void apply(MapDelegate delegate);
}
