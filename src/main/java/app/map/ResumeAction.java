/*
 * Queued stage-1 action that builds a bundle from the saved state and adds the MapOptions
 * parcelable from the delegate's a.j arguments when present. It passes that bundle to the
 * delegate's C, then sends it back through k into the saved state.
 */
package app.map;

import android.os.Bundle;
import android.os.RemoteException;

import x1.e_2;
import z1.l_2;

public final class ResumeAction implements PendingAction {

    public final Bundle savedState;
    public final LazyHost owner;

    public ResumeAction(LazyHost owner, Bundle savedState) {
        this.owner = owner;
        this.savedState = savedState;
    }

    @Override
    public final int getStage() {
        return 1;
    }

    @Override
    public final void apply(MapDelegate delegate) {
        e_2 fragmentDelegate = (e_2) this.owner.delegate;
        try {
            Bundle bundle = new Bundle();
            k1.a_2.k(this.savedState, bundle);
            Bundle arguments = fragmentDelegate.a.j;
            // Without a MapOptions key nothing is added, and a null a.j is skipped rather than
            // read.
            if (arguments != null && arguments.containsKey("MapOptions")) {
                k1.a_2.l(bundle, "MapOptions", arguments.getParcelable("MapOptions"));
            }
            fragmentDelegate.b.C(bundle);
            k1.a_2.k(bundle, this.savedState);
        } catch (RemoteException e) {
            throw new l_2(e);
        }
    }

}
