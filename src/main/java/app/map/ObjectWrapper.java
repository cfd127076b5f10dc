/*
 * Binder interface for the IObjectWrapper descriptor, with a stub whose asInterface turns an
 * IBinder into an ObjectWrapper.
 */
package app.map;

import android.os.IBinder;
import android.os.IInterface;

import u1.a_2;

public abstract interface ObjectWrapper extends IInterface
{
  public static abstract class Stub extends a_2
    implements ObjectWrapper
  {
    public Stub()
    {
      super("com.google.android.gms.dynamic.IObjectWrapper");
    }

    public static ObjectWrapper asInterface(IBinder paramIBinder)
    {
      if (paramIBinder == null)
        return null;
      // A binder from this process that already implements ObjectWrapper is returned as is; any
      // other binder gets a proxy, and null stays null.
      IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
      if (localIInterface instanceof ObjectWrapper)
        return (ObjectWrapper)localIInterface;
      return new ObjectWrapperProxy(paramIBinder);
    }
  }
}
