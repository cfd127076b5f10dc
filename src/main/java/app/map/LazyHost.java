/*
 * Holds actions until a delegate of type T is set. Each action carries a stage number, and
 * saved-state bundles passed in while waiting are merged into one.
 */
package app.map;

import android.os.Bundle;

import d.o_2;

import x1.f_2;

import java.util.LinkedList;

public abstract class LazyHost<T extends MapDelegate> {

    // Lifecycle actions are queued until the delegate exists,
    // then run against it once it has been created.

    public final o_2 lifecycle = new o_2(this);
    public LinkedList<PendingAction> pending;
    public Bundle savedState;
    public T delegate;

    /**
     * Trims from the tail only and stops at the first action with a lower stage; with stages [0,
     * 2, 4] and stage 2 it removes 4 and 2, leaving [0].
     */
    public final void dropPendingFrom(int stage) {
        while (!pending.isEmpty() && pending.getLast().getStage() >= stage) {
            pending.removeLast();
        }
    }

    public final void whenCreated(Bundle bundle, PendingAction action) {
        if (delegate != null) {
            action.apply(delegate);
        } else {
            if (pending == null) {
                pending = new LinkedList<>();
            }
            pending.add(action);
            if (bundle != null) {
                if (savedState == null) {
                    // The first bundle is cloned so later putAll calls change this copy, not the
                    // caller's; on a repeated key the newer value wins.
                    savedState = (Bundle)bundle.clone();
                } else {
                    savedState.putAll(bundle);
                }
            }
            ((f_2)this).f = this.lifecycle;
            ((f_2)this).c();
        }
    }
    
}
