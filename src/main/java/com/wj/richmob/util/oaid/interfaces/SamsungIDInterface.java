/*
 * Binder client for a remote device-ID service. Stub.asInterface turns an IBinder into this
 * interface, and Proxy.getID sends transaction code 1 with the descriptor token and reads back a
 * string.
 */
package com.wj.richmob.util.oaid.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Deviceidservice
 */
public interface SamsungIDInterface extends IInterface {
  String getID() ;

  abstract class Stub extends Binder implements SamsungIDInterface {

    public Stub() {
      this.attachInterface(this, "com.samsung.android.deviceidservice.IDeviceIdService");
    }

    public static SamsungIDInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        } else {
            IInterface iInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            // When queryLocalInterface finds an implementation registered under the descriptor in
            // this process, it is used directly; otherwise calls go through a Proxy over the
            // binder.
            return iInterface instanceof SamsungIDInterface ? (SamsungIDInterface) iInterface : new SamsungIDInterface.Proxy(iBinder);
        }
    }
 }
  class Proxy implements SamsungIDInterface {

    private IBinder mIBinder;

    public Proxy(IBinder iBinder) {
      this.mIBinder = iBinder;
    }

    @Override
    public IBinder asBinder() {
      return this.mIBinder;
    }

    @Override
    public String getID() {
      // Stays null when transact, readException or readString throws, because the catch below
      // swallows every Throwable.
      String id = null;
      Parcel parcel = Parcel.obtain();
      Parcel parcel1 = Parcel.obtain();
      try {
        parcel.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
        this.mIBinder.transact(1, parcel, parcel1, 0);
        // Rethrows any exception the remote side wrote into the reply before the string result.
        parcel1.readException();
        id = parcel1.readString();
      } catch (Throwable t) {
        t.printStackTrace();
      }
      // Both parcels are recycled after the try on success and failure alike, since nothing
      // escapes the catch.
      parcel1.recycle();
      parcel.recycle();
      return id;
    }

  }
}
