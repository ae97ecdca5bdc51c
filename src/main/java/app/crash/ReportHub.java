/*
 * Acts as a multi-purpose object whose role is fixed by its constructor: kind records the role,
 * and the four untyped fields hold different things in each role. With the int constructor the
 * fields start null, and executorFor fills holder, extra or store with a lazily built
 * TaskExecutor, guarded by the shared static lock. The other constructors set up one of four
 * roles: a started background thread with a pending list and flag, an action-mode bridge, a
 * one-shot service binding, or three empty lists. Methods cast the fields without checking, so
 * each method only works on an object built for its role.
 */
package app.crash;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import actionmode.ActionModeWrapper;
import actionmode.SupportActionModeCallback;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import collection.MenuCache;
import menuitem.SupportMenuItem;

import com.apm.insight.AttachUserData;
import com.apm.insight.CrashType;

import adapter.DelegatingAdapter;
import app.compat.CompatAdapter;
import executor.ExecutorConfig;
import executor.TaskExecutor;
import ipc.BinderAction;
import ipc.BinderConnection;
import task.TaskPriority;
import task.TaskSpec;
import deviceid.ObjectWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;


public final class ReportHub {

    /**
     * Static and shared by every instance, so executor creation in any hub is serialized against
     * all others.
     */
    public static final Object lock = new Object();
    public static ReportHub instance;
    /**
     * Read only by toString here; it also marks which meaning the untyped fields below carry.
     */
    public final int kind;
    // kind-dependent fields
    public Object holder;
    public Object registry;
    public Object store;
    public Object extra;

    /**
     * Leaves all four fields null, which is the state executorFor expects before it creates
     * executors on demand.
     */
    public ReportHub(int kind) { this.kind = kind; }

    // Returns the executor for the task's priority, creating it on first use.
    public TaskExecutor executorFor(TaskSpec spec) {
        // IO maps to holder and TIME_SENSITIVE to extra; every other priority falls through to
        // store.
        TaskPriority p = spec.priority();
        if (p == TaskPriority.IO) {
            // The unlocked null test skips the lock once an executor exists; the create method
            // tests again under the lock.
            if (holder == null) createIoExecutor();
            return (TaskExecutor) holder;
        } else if (p == TaskPriority.TIME_SENSITIVE) {
            if (extra == null) createTimeExecutor();
            return (TaskExecutor) extra;
        } else {
            if (store == null) createLightExecutor();
            return (TaskExecutor) store;
        }
    }

    /**
     * ALL fans out to six concrete types, so one call adds the same data to six lists; any other
     * type is added once.
     */
    public void reportAll(AttachUserData data, CrashType type) {
        if (type == CrashType.ALL) {
            addToRegistry(data, CrashType.LAUNCH);
            addToRegistry(data, CrashType.JAVA);
            addToRegistry(data, CrashType.CUSTOM_JAVA);
            addToRegistry(data, CrashType.NATIVE);
            addToRegistry(data, CrashType.ANR);
            addToRegistry(data, CrashType.DART);
        } else {
            addToRegistry(data, type);
        }
    }

    /**
     * The second null test under the lock stops a thread that lost the race from replacing an
     * executor another thread has just stored.
     */
    public void createIoExecutor() {
        synchronized (lock) {
            if (holder == null) {
                ExecutorConfig c = new ExecutorConfig("io-task");
                c.threadFactory = new CompatAdapter(this, 1);
                holder = new TaskExecutor(c);
            }
        }
    }

    public void createLightExecutor() {
        synchronized (lock) {
            if (store == null) {
                ExecutorConfig c = new ExecutorConfig("light-weight-task");
                c.threadFactory = new DelegatingAdapter(this, 1);
                store = new TaskExecutor(c);
            }
        }
    }

    public void createTimeExecutor() {
        synchronized (lock) {
            if (extra == null) {
                ExecutorConfig c = new ExecutorConfig("time-sensitive-task");
                c.threadFactory = new ObjectWrapper(this);
                extra = new TaskExecutor(c);
            }
        }
    }


    /**
     * Creates a type's list on its first add; ArrayList keeps duplicates, so adding the same data
     * twice stores it twice.
     */
    public void addToRegistry(AttachUserData data, CrashType type) {
        HashMap<CrashType, List<AttachUserData>> r=(HashMap<CrashType, List<AttachUserData>>) registry;

        List<AttachUserData> list = r.get(type);
        if (list == null) {
            list = new ArrayList<AttachUserData>();
            r.put(type, list);
        }
        list.add(data);
    }

    /**
     * Same grouping as addToRegistry but on holder, which must then hold such a map rather than an
     * executor or thread.
     */
    public void addToHolder(AttachUserData data, CrashType type) {
        HashMap<CrashType, List<AttachUserData>> h=(HashMap<CrashType, List<AttachUserData>>) holder;

        List<AttachUserData> list=h.get(type);
        if (list == null) {
            list = new ArrayList<AttachUserData>();
            h.put(type, list);
        }
        list.add(data);
    }

    /**
     * A type never added is ignored; remove drops only the first equal entry, so data added twice
     * needs two removals.
     */
    public void removeFromRegistry(AttachUserData data, CrashType type) {
        HashMap<CrashType, List<AttachUserData>> r=(HashMap<CrashType, List<AttachUserData>>)registry;

        List<AttachUserData> list=r.get(type);
        if(list!=null) { list.remove(data); }
    }

    public void removeFromHolder(AttachUserData data, CrashType type) {
        HashMap<CrashType, List<AttachUserData>> h=(HashMap<CrashType, List<AttachUserData>>)holder;

        List<AttachUserData> list=h.get(type);
        if(list!=null) { list.remove(data); }
    }

    /**
     * Compares callbacks by identity, so repeated events for one mode reuse one wrapper. A new
     * callback gets a wrapper built with the context in holder, and nothing here removes entries
     * from the list.
     */
    public ActionModeWrapper obtainWrapper(SupportActionModeCallback callback) {
        ArrayList<ActionModeWrapper> s=(ArrayList<ActionModeWrapper>) store;
        int cnt = s.size();
        for (int i = 0; i < cnt; i++) {
            ActionModeWrapper wrapper = s.get(i);
            if ((wrapper != null) && (wrapper.wrapped == callback)) {
                return wrapper;
            }
        }
        ActionModeWrapper wrapper = new ActionModeWrapper((Context) holder, callback);
        s.add(wrapper);
        return wrapper;
    }


    public boolean dispatchActionItemClick(SupportActionModeCallback callback, MenuItem item) {
        ActionModeWrapper mode = obtainWrapper(callback);
        // The item wrapper is rebuilt on every click, unlike the mode and menu wrappers, which are
        // cached.
        MenuItemWrapperICS wrappedItem = new MenuItemWrapperICS((Context) holder, (SupportMenuItem) item);
        return ((ActionMode.Callback) registry).onActionItemClicked(mode, wrappedItem);
    }

    public boolean dispatchCreateActionMode(SupportActionModeCallback callback, MenuBuilder menu) {
        ActionModeWrapper mode = obtainWrapper(callback);

        // Menu wrappers are cached per MenuBuilder, so a menu seen again is passed to the callback
        // as the same wrapper object.
        MenuCache map = (MenuCache) extra;
        Menu menuWrapper = (Menu) map.get(menu);
        if (menuWrapper == null) {
            menuWrapper = new MenuWrapperICS((Context) holder, menu);
            map.put(menu, menuWrapper);
        }

        return ((ActionMode.Callback) registry).onCreateActionMode(mode, menuWrapper);
    }

    /**
     * Kind 0: the thread receives this hub, the pending list and the flag, and starts before the
     * constructor returns, so it runs alongside the caller.
     */
    public ReportHub(Application application) {
        kind = 0;
        store = new AtomicBoolean(false);
        extra = new LinkedList<>();

        Context context = application.getApplicationContext();
        // Set before the thread is started, so the thread sees it assigned.
        registry = new ConcurrentHashMap<>();
        holder = new AutoScalingTextContent(context, this, (LinkedList<?>) extra, (AtomicBoolean) store);
        ((Thread) holder).start();
    }

    /**
     * Kind 5: forwards support action-mode events to a platform callback; store caches mode
     * wrappers and extra caches menu wrappers.
     */
    public ReportHub(Context context, ActionMode.Callback callback) {
        kind = 5;
        holder = context;
        registry = callback;
        store = new ArrayList<>();
        extra = new MenuCache(0);
    }

    /**
     * Kind 6: the latch starts at one and is only handed to a BinderConnection, so once it reaches
     * zero a later bindAndRun on this object no longer waits.
     */
    public ReportHub(Context context, Intent intent, BinderAction action) {
        kind = 6;
        extra = context;
        holder = intent;
        store = action;
        registry = new CountDownLatch(1);
    }

    // Binds to the service off the main thread, waits for the connection and runs the action on its binder.
    public Object bindAndRun() {
        Context context = (Context) extra;
        BinderAction task = (BinderAction) store;
        Object result = null;
        // Connection callbacks arrive on the main thread, so blocking there on the latch would
        // never end; null is returned instead.
        if (Looper.getMainLooper() == Looper.myLooper()) { return null; }
        CountDownLatch latch = (CountDownLatch) registry;
        BinderConnection connection;
        try {
            connection = new BinderConnection(latch, task);
            // A false return means no binding was made, so the method returns null without waiting
            // or unbinding.
            if (!context.bindService((Intent) holder, connection, Context.BIND_AUTO_CREATE)) { return null; }
            // Waits with no timeout; an interrupt lands in the catch and yields null.
            latch.await();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        try {
            // An exception from the action is printed and leaves result null, while finally still
            // releases the binding.
            result = task.call(connection.binder);
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                context.unbindService(connection);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public ReportHub() {
        // Kind 7: three empty lists in holder, store and extra; registry stays null.
        int ROL=7;
        kind = ROL;
        holder = new ArrayList<>();
        store = new ArrayList<>();
        extra = new ArrayList<>();
    }


    @Override
    public String toString() {
        // Only kind 3 has custom text, reading registry, holder and store as strings with
        // send_time always 0. Such an object comes from the int constructor, so those fields print
        // as null unless assigned afterwards.
        switch (kind) {
            case 3:
                return "CloudMessage{mParams='" + ((String) registry) + "', mType=" + ((String) holder) + ", send_time=" + 0 + ", command_id='" + ((String) store) + "'}";
            default:
                return super.toString();
        }
    }
}
