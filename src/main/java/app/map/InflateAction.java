/*
 * Queued stage-2 action that rebuilds the map's view. It empties the container, asks the
 * delegate's b object for a view built from the inflater, the parent and a bundle derived from the
 * arguments, then unwraps the result and adds it as the container's only child.
 */
package app.map;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import x1.e_2;
import z1.l_2;

public final class InflateAction implements PendingAction {

    public final ViewGroup parent;
    public final Bundle arguments;
    public final LayoutInflater inflater;
    public final FrameLayout container;
    public final LazyHost owner;

    public InflateAction(LazyHost owner, FrameLayout container, LayoutInflater inflater, ViewGroup parent, Bundle arguments) {
        this.owner = owner;
        this.container = container;
        this.inflater = inflater;
        this.parent = parent;
        this.arguments = arguments;
    }

    @Override
    public final int getStage() {
        return 2;
    }

    @Override
    public final void apply(MapDelegate delegate) {
        // Clearing first keeps a second run from stacking a new map view next to the old one.
        this.container.removeAllViews();
        FrameLayout container = this.container;
        e_2 fragmentDelegate = (e_2) this.owner.delegate;
        ObjectWrapper view;
        try {
            Bundle bundle = new Bundle();
            k1.a_2.k(this.arguments, bundle);
            // The view is created with all StrictMode checks relaxed
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitAll().build());
            try {
                view = fragmentDelegate.b.s(new WrappedObject<>(this.inflater), new WrappedObject<>(this.parent), bundle);
            } finally {
                // Restoring in finally puts the caller's original policy back even when the remote
                // call throws.
                StrictMode.setThreadPolicy(threadPolicy);
            }
            k1.a_2.k(bundle, this.arguments);
        } catch (RemoteException e) {
            throw new l_2(e);
        }
        // The returned wrapper must unwrap to a View, otherwise the cast throws before anything is
        // added.
        container.addView((View) WrappedObject.unwrap(view));
    }

}
