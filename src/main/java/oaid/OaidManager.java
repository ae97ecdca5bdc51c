/*
 * Implements many SDK interfaces in one class, with most members returning zero, true or doing
 * nothing, and a type code choosing its toString. The real work sits in a few methods.
 * buildUserInfo gathers user and network fields into JSON. asInterface and readId form a pair: the
 * first turns a Binder into a DID interface, the second calls that interface to read an ID string.
 * getOaid asks an identity content provider for an OAID. flushLog flushes a named VLog log.
 */
package oaid;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import account.ResultSink;

import backup.Backupable;

import com.apm.insight.f_2;
import com.apm.insight.log.ILog;
import com.apm.insight.log.VLog;

import did.DidConstants;
import did.DidProxy;
import did.IDidInterface;

import function.Consumer;

import handler.MessageMatcher;

import http.Probe;

import identity.OaidResult;

import app.netinfo.ConstantToken;
import app.netinfo.NetUtils;
import app.netinfo.TokenAlias;

import org.json.JSONObject;

import provider.Provider;

import report.Reporter;

import sdk.Registry;
import sdk.Toggle;

import settings.Preferences;

public class OaidManager implements Backupable, Consumer, Reporter, MessageMatcher, Toggle, Registry, Probe, Provider {
    public static volatile OaidManager instance;
    /**
     * Selects toString behavior; type 7 reports itself as "EmptyConsumer".
     */
    public final int type;

    public OaidManager(int type) {
        this.type = type;
    }

    /**
     * Returns empty JSON when no result sink is registered, and otherwise fills in the user, AB,
     * session and device fields.
     */
    public static JSONObject buildUserInfo() {
        JSONObject json = new JSONObject();
        try {
            ResultSink resultSink = Preferences.resultSink;
            // The null check is on a local copy, but the later fields re-read the static sink.
            if (resultSink == null) {
                return json;
            }
            json.put("user_unique_id", resultSink.getUserUniqueId());
            json.put("ab_sdk_version", Preferences.resultSink.getAbSdkVersion());
            json.put("ssid", Preferences.resultSink.getSsid());
            json.put("user_id", Preferences.resultSink.getUserId());
            json.put("device_id", Preferences.resultSink.getDid());
            // The network lookup has its own catch, so a failure there only leaves out "access"
            // and keeps the other fields.
            try {
                json.put("access", NetUtils.getNetworkTypeName(NetUtils.getNetworkType(Preferences.appContext)));
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return json;
        } catch (Exception e) {
            return json;
        }
    }

    /**
     * Like the other zero-returning overrides here, this gives a fixed placeholder value.
     */
    @Override
    public long getStartTime() {
        return 0L;
    }

    @Override
    public void accept(Object obj) {
    }

    @Override
    public long getEndTime() {
        return 0L;
    }

    /**
     * True only for a non-null Message whose callback equals the given runnable.
     */
    @Override
    public boolean matches(Object obj, Runnable runnable) {
        Message message = (Message) obj;
        return message != null && runnable.equals(message.getCallback());
    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public long getTotalSize() {
        return 0L;
    }

    @Override
    public long getUsedSize() {
        return 0L;
    }

    @Override
    public void reset() {
    }

    @Override
    public long getFreeSize() {
        return 0L;
    }

    @Override
    public long getReadCount() {
        return 0L;
    }

    @Override
    public long getWriteCount() {
        return 0L;
    }

    @Override
    public void invokeHiddenApiRestrictions() {
    }

    @Override
    public long getLastModified() {
        return 0L;
    }

    public boolean isAllowed(String name) {
        return true;
    }

    @Override
    public String toString() {
        switch (type) {
            case 7:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    /**
     * API 29 and up passes, e.g. SDK 28 gives false and 29 gives true.
     */
    @Override
    public boolean isSupported(Context context) {
        return Build.VERSION.SDK_INT > 28;
    }

    @Override
    public void setEnabled(boolean enabled) {
    }

    /**
     * A null binder yields null; readId later turns that null into a null ID.
     */
    @Override
    public Object asInterface(IBinder binder) {
        IDidInterface didInterface;
        int version = DidConstants.VERSION;
        if (binder == null) {
            didInterface = null;
        } else {
            IInterface localInterface = binder.queryLocalInterface("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            // A same-process implementation of the descriptor is used directly; otherwise the
            // binder is wrapped in a DidProxy that forwards calls across processes.
            if (localInterface == null || !(localInterface instanceof IDidInterface)) {
                DidProxy proxy = new DidProxy();
                proxy.remote = binder;
                didInterface = proxy;
            } else {
                didInterface = (IDidInterface) localInterface;
            }
        }
        return didInterface;
    }

    /**
     * Expects the object that asInterface returned, since it casts to DidProxy to reach the remote
     * binder.
     */
    @Override
    public Object readId(Object obj) throws RemoteException {
        IDidInterface didInterface = (IDidInterface) obj;
        if (didInterface == null) {
            return null;
        }
        DidProxy didProxy = (DidProxy) didInterface;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The descriptor token must match the one checked by the remote side, and transaction
            // code 3 selects the method that returns the ID string.
            data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            didProxy.remote.transact(3, data, reply, 0);
            // Rethrows any exception the remote side reported before the reply string is read.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public OaidResult getOaid(Context context) {
        Uri uri = Uri.parse("content://cn.nubia.identity/identity");
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
            // With no provider at the URI there is nothing to query, so the result is null.
            if (client == null) {
                return null;
            }
            BaseBundle bundle;
            // On failure the client is released before the rethrow, and the outer catch then turns
            // the error into null.
            try {
                bundle = client.call("getOAID", null, null);
            } catch (Exception e) {
                client.release();
                throw e;
            }
            // Both branches release the client, so it is freed once on every path past the call.
            if (sdkInt >= 24) {
                client.release();
            } else {
                client.release();
            }
            if (bundle == null) {
                return null;
            }
            // A missing code reads as -1 and counts as failure; only 0 gives a result carrying the
            // "id" string.
            if (bundle.getInt("code", -1) == 0) {
                OaidResult result = new OaidResult();
                result.oaid = bundle.getString("id");
                return result;
            }
            // On failure, a non-empty provider message is logged and the method returns null.
            String message = bundle.getString("message");
            if (!TextUtils.isEmpty(message)) {
                if (message == null) {
                    ConstantToken token = TokenAlias.TOKEN;
                } else {
                    Log.e("Logger", message);
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Flushes the named log asynchronously when VLog has an instance for it; otherwise, when the
     * name equals f_2.k(), it flushes VLog as a whole.
     */
    public void flushLog(String name) {
        try {
            ILog log = VLog.getInstance(name);
            if (log != null) {
                log.asyncFlush();
            } else if (TextUtils.equals(f_2.k(), name)) {
                VLog.flush();
            }
        } catch (Throwable t) {
            try {
                if (TextUtils.equals(f_2.k(), name)) {
                    VLog.flush();
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
