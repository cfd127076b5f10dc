/*
 * Client-side ObjectWrapper for a remote binder, built with the same descriptor string the stub
 * checks.
 */
package app.map;

import android.os.IBinder;

import t1.a_2;

public final class ObjectWrapperProxy extends a_2
  implements ObjectWrapper
{
  public ObjectWrapperProxy(IBinder paramIBinder)
  {
    super(paramIBinder, "com.google.android.gms.dynamic.IObjectWrapper", 1);
  }
}
