/*
 * Queued stage-0 action that calls the delegate's u with the wrapped activity, the parcelable
 * stored under MapOptions and a fresh bundle. That bundle goes through k with the saved state
 * before the call and again after it.
 */
package app.map;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import x1.e_2;
import z1.l_2;

public final class CreateAction implements PendingAction {

    public final Activity activity;
    public final Bundle options;
    public final Bundle savedState;
    public final LazyHost owner;

    public CreateAction(LazyHost owner, Activity activity, Bundle options, Bundle savedState) {
        this.owner = owner;
        this.activity = activity;
        this.options = options;
        this.savedState = savedState;
    }

    @Override
    public final int getStage() {
        return 0;
    }

    @Override
    public final void apply(MapDelegate delegate) {
        // Reads the owner's delegate rather than the parameter; it must be an e_2 or the cast
        // throws.
        e_2 fragmentDelegate = (e_2) this.owner.delegate;
        GoogleMapOptions mapOptions = (GoogleMapOptions) this.options.getParcelable("MapOptions");
        try {
            Bundle bundle = new Bundle();
            k1.a_2.k(this.savedState, bundle);
            fragmentDelegate.b.u(new WrappedObject<>(this.activity), mapOptions, bundle);
            k1.a_2.k(bundle, this.savedState);
        } catch (RemoteException e) {
            // apply declares no checked exceptions, so l_2 must be unchecked, and callers see
            // remote failures as runtime errors.
            throw new l_2(e);
        }
    }

}
