/*
 * One class for two steps chosen by the constructor's number. With 0 it reports stage 4 and calls
 * y on the delegate's b object; every other number reports stage 5 and calls b instead.
 */
package app.map;

import android.os.RemoteException;

import x1.e_2;
import z1.l_2;

public final class StageAction
implements PendingAction {
    public final int stage;
    public final LazyHost owner;

    public StageAction(LazyHost owner, int n) {
        this.stage = n;
        // Every branch stores the same owner, so the number only affects getStage and apply.
        switch (this.stage) {
            case 1: {
                this.owner = owner;
                return;
            }
            case 0: {
                this.owner = owner;
                return;
            }
        }
        this.owner = owner;
    }

    @Override
    public final int getStage() {
        switch (this.stage) {
            default: {
                return 5;
            }
            // Case 0 falls through to return 4; for example, new StageAction(host, 1).getStage()
            // returns 5.
            case 0: 
        }
        return 4;
    }

    @Override
    public final void apply(MapDelegate mapDelegate) {
        switch (this.stage) {
            default: {
                e_2 fragmentDelegate = (e_2) this.owner.delegate;
                try {
                    fragmentDelegate.b.b();
                    return;
                } catch (RemoteException e) {
                    throw new l_2(e);
                }
            }
            case 0: {
                e_2 fragmentDelegate = (e_2) this.owner.delegate;
                try {
                    fragmentDelegate.b.y();
                } catch (RemoteException e) {
                    throw new l_2(e);
                }
            }
        }
    }
}
