/*
 * Declares a Binder interface for querying a device service by integer index, with Stub.Proxy2 as
 * the client side that turns each call into a transaction on a remote IBinder. Every proxy method
 * writes the interface token and its argument, sends a fixed transaction code, rethrows any
 * exception written by the remote side, reads the result and recycles both parcels.
 */
package com.obdarel.sdk.pri_mini;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDeviceService extends IInterface
{
	int getCode(int n) throws RemoteException;

	Mandarin getInfo(int n) throws RemoteException;

	boolean isEnabled(int n) throws RemoteException;

	int getValue(int n) throws RemoteException;

	int getVersion() throws RemoteException;

	abstract class Stub extends Binder implements IDeviceService
	{
		/**
		 * Written as the interface token on every call, so it must match the descriptor the
		 * service-side stub expects.
		 */
		public static final String descriptor = StringConstants.decode(StringConstants.SERVICE_DESCRIPTOR);

		public static class Proxy2 implements IDeviceService {
			public IBinder remote;

			public Proxy2(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.remote;
			}

			@Override
			public int getCode(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(Stub.descriptor);
					obtain.writeInt(i);
					// Flag 0 makes this a blocking two-way call; code 1 selects getCode, and the
					// other methods use 2, 3, 7 and 12.
					this.remote.transact(1, obtain, obtain2, 0);
					obtain2.readException();
					return obtain2.readInt();
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override
			public Mandarin getInfo(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(Stub.descriptor);
					obtain.writeInt(i);
					this.remote.transact(2, obtain, obtain2, 0);
					obtain2.readException();
					Mandarin parcelable = null;
					// The reply starts with a presence flag: 0 means null, and any other value
					// means a Mandarin follows and is read from the same parcel.
					if (obtain2.readInt() != 0) {
						parcelable = new Mandarin(obtain2);
					}
					return parcelable;
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override
			public boolean isEnabled(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(Stub.descriptor);
					obtain.writeInt(i);
					this.remote.transact(3, obtain, obtain2, 0);
					obtain2.readException();
					// Any nonzero int counts as true.
					return obtain2.readInt() != 0;
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override
			public int getValue(int i) throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(Stub.descriptor);
					obtain.writeInt(i);
					this.remote.transact(7, obtain, obtain2, 0);
					obtain2.readException();
					return obtain2.readInt();
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}

			@Override
			public int getVersion() throws RemoteException {
				Parcel obtain = Parcel.obtain();
				Parcel obtain2 = Parcel.obtain();
				try {
					obtain.writeInterfaceToken(Stub.descriptor);
					this.remote.transact(12, obtain, obtain2, 0);
					obtain2.readException();
					return obtain2.readInt();
				} finally {
					obtain2.recycle();
					obtain.recycle();
				}
			}
		}
	}
}
