/*
 * Multi-role adapter: each instance holds an untyped payload whose real type depends on the
 * constructor that built it, and kind records the role (0 list, 2 content info, 5 provider client,
 * 10 shared preferences; the generic constructors take any kind). Each interface method casts the
 * payload to the type it needs, so only the methods that match an instance's role may be called,
 * and any other throws ClassCastException. For the provider-client role, close() must run once
 * queries are done.
 */
package app.compat;

import android.app.Application;
import android.content.ClipData;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.Window;

import androidx.appcompat.view.menu.b0_2;
import androidx.appcompat.view.menu.p_2;
import androidx.core.view.i_2;

import ui.ActivityDelegate;
import ui.PanelState;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import calls.CallFuture;
import calls.PendingCall;
import calls.ResponseAdapter;

import emoji.EmojiCallback;
import emoji.EmojiMetadata;

import bridge.ListenerBridge;
import config.ConfigProvider;
import config.ValueFilter;
import device.AppIdProvider;
import futures.FutureCallback;
import app.crash.ReportHub;
import storage.CacheStore;
import text.TextChecks;
import threads.PoolKind;

public final class CompatAdapter implements AppIdProvider, i_2, b0_2, ListenerBridge, ResponseAdapter, ConfigProvider, EmojiCallback {
    /**
     * Role tag set by every constructor; toString gives special text only for kind 2.
     */
    public final int kind;
    /**
     * Role-dependent object read back by the casting methods below: a list, content info, provider
     * client, preferences, cache store, report hub, Type, string or activity delegate.
     */
    public Object payload;

    /**
     * Leaves payload null; assign it before calling any method that casts it.
     */
    public CompatAdapter(int kind) {
        this.kind = kind;
    }

    /**
     * Stores the value in the report hub's concurrent map under the IO pool key, replacing any
     * earlier value for that key.
     */
    @Override
    public void record(long value) {
        ((ConcurrentHashMap) ((ReportHub) this.payload).values).put(PoolKind.IO, value);
    }

    /**
     * Compares the span text[start, end) with the payload string, returning false on a match and
     * true otherwise; TextUtils.equals also treats two nulls as equal.
     */
    @Override
    public boolean handleEmoji(CharSequence text, int start, int end, EmojiMetadata metadata) {
        if (TextUtils.equals(text.subSequence(start, end), (String) this.payload)) {
            // keep the two low bits and mark the match as excluded
            metadata.cacheFlags = (metadata.cacheFlags & 3) | 4;
            return false;
        }
        return true;
    }

    /**
     * Valid only when a Type was supplied as the payload.
     */
    @Override
    public Type responseType() {
        return (Type) this.payload;
    }

    /**
     * Releases the provider client if one was acquired; a null client, when no provider matched
     * the uri, is skipped.
     */
    @Override
    public void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    /**
     * Queries the held client with the fixed selection "query = ?" bound to selectionArgs, with no
     * sort order and no cancellation signal.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.payload;
        // A missing client gives null, the same result as a remote failure.
        if (contentProviderClient == null) {
            return null;
        }
        try {
            return contentProviderClient.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            // A remote failure is logged as a warning and becomes a null result instead of
            // propagating.
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public boolean matches(Object first, Object second) {
        return TextChecks.sameValue((String) first, (String) second);
    }

    /**
     * Persists the id in the cache store under the same "openudid" key that readId() reads.
     */
    @Override
    public void writeId(Object value) {
        String id = (String) value;
        ((CacheStore) this.payload).putString("openudid", id);
    }

    /**
     * Returns the wrapped content info's flags; requires the ContentInfo constructor.
     */
    @Override
    public int g() {
        return ((ContentInfo) this.payload).getFlags();
    }

    @Override
    public ClipData getClip() {
        return ((ContentInfo) this.payload).getClip();
    }

    @Override
    public Object getResult() {
        return this;
    }

    @Override
    public int getSource() {
        return ((ContentInfo) this.payload).getSource();
    }

    /**
     * Returns the wrapped ContentInfo itself.
     */
    @Override
    public ContentInfo h() {
        return (ContentInfo) this.payload;
    }

    /**
     * Wraps the call in a future and enqueues it with a callback bound to that future. The future
     * goes back to the caller before the call finishes, and its outcome depends on that callback.
     */
    @Override
    public Object adapt(PendingCall call) {
        CallFuture future = new CallFuture(call);
        call.enqueue(new FutureCallback(future));
        return future;
    }

    /**
     * If menu.k() returns a different object, the menu counts as a sub-menu and the search uses
     * k()'s result instead. A linear scan of the delegate's panels finds the one holding that
     * menu; a null panel array or no match does nothing.
     */
    @Override
    public void onCloseMenu(p_2 menu, boolean allMenusClosing) {
        p_2 rootMenu = menu.k();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        ActivityDelegate delegate = (ActivityDelegate) this.payload;
        PanelState[] panels = delegate.panels;
        PanelState panel = null;
        int length = panels != null ? panels.length : 0;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            PanelState candidate = panels[index];
            if (candidate != null && candidate.menu == menu) {
                panel = candidate;
                break;
            }
            index++;
        }
        if (panel != null) {
            // A top menu is closed with the caller's flag. For a sub-menu, the delegate is first
            // told the panel closed, with k()'s result passed along, and the panel is then closed
            // with true.
            if (!isSubMenu) {
                delegate.closePanel(panel, allMenusClosing);
            } else {
                delegate.onPanelClosed(panel.featureId, panel, rootMenu);
                delegate.closePanel(panel, true);
            }
        }
    }

    /**
     * Returns true on every path. It forwards the open event to the window callback only when menu
     * equals menu.k(), the delegate has an action bar, a callback exists and the delegate is not
     * destroyed.
     */
    @Override
    public boolean onOpenSubMenu(p_2 menu) {
        Window.Callback callback;
        if (menu != menu.k()) {
            return true;
        }
        ActivityDelegate delegate = (ActivityDelegate) this.payload;
        if (!delegate.hasActionBar || (callback = delegate.window.getCallback()) == null || delegate.destroyed) {
            return true;
        }
        callback.onMenuOpened(108, menu);
        return true;
    }

    /**
     * Only the content-info role gets custom text; every other kind uses Object's default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return "ContentInfoCompat{" + ((ContentInfo) this.payload) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Generic constructor for roles whose payload is supplied directly, such as the kind-8 wrapper
     * made in resolve().
     */
    public CompatAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Kind 10: loads the shared preferences file "monitor_downgrade" in private mode (0).
     */
    public CompatAdapter(Application application) {
        this.kind = 10;
        if (((SharedPreferences) this.payload) == null) {
            synchronized (this) {
                if (((SharedPreferences) this.payload) == null) {
                    this.payload = application.getSharedPreferences("monitor_downgrade", 0);
                }
            }
        }
    }

    @Override
    public boolean isValid(Object value) {
        return TextChecks.isValidValue((String) value);
    }

    /**
     * With no filter the text is returned as is, so null filter and "a" yields "a". Otherwise the
     * filter receives the text, the argument and a new kind-8 adapter wrapping the same filter,
     * and its result is cast to String.
     */
    @Override
    public String resolve(Object value, String argument, ValueFilter valueFilter) {
        String text = (String) value;
        return valueFilter != null ? (String) valueFilter.apply(text, argument, new CompatAdapter(valueFilter, 8)) : text;
    }

    /**
     * Kind 0: the payload is a new empty ArrayList; CompatSingleton shares this form.
     */
    public CompatAdapter() {
        this.kind = 0;
        new ThreadLocal();
        this.payload = new ArrayList();
    }

    @Override
    public String readId() {
        return ((CacheStore) this.payload).getString("openudid");
    }

    /**
     * Kind 5: acquires an unstable client for the uri's provider, which may be null; close() must
     * release it.
     */
    public CompatAdapter(Context context, Uri uri) {
        this.kind = 5;
        this.payload = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    public CompatAdapter(ContentInfo contentInfo) {
        this.kind = 2;
        // getClass() throws NullPointerException on a null argument before anything is stored.
        contentInfo.getClass();
        this.payload = (ContentInfo) contentInfo;
    }
}
