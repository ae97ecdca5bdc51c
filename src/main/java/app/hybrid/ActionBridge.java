/*
 * Adapts one object to several callback interfaces, each method answering from shared static state
 * or from its own arguments. Switch and flag queries read the global monitor config or client
 * settings and give false when the values are missing. Hybrid status reports become dispatched
 * monitor events, and HTTP requests go through a diagnostics post helper. asDeviceIdInterface
 * turns a binder into the proxy that getDeviceId queries, and deleteSpansAroundSelection uses the
 * code-point walker to remove text around a caret, widened to whole spans.
 */
package app.hybrid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;

import backup.IHandlerInterceptor;
import backup.MessageWrapper;

import com.bytedance.android.monitor.logger.MonitorLog;
import com.bytedance.apm.config.SlardarConfigManagerImpl;

import app.diagnostics.DiagnosticsUtils;
import app.install.duplicate.Bridge;

import client.ClientRegistry;
import client.ClientSettings;

import preferences.Preferences;

import net.HttpClient;
import net.HttpResponse;

import http.HttpRequestHandler;

import reporting.HybridReporter;

import text.SpannedText;

import dispatch.EventDispatcher;

import event.MonitorEvent;

import monitor.MonitorHolder;

import org.json.JSONObject;

import popup.AreaPopupRecompose;

import cloud.CloudBackupFileListComposables;

import deviceid.AutoScalingRestartLambda;
import deviceid.AutoScalingTextContent;
import deviceid.AutoScalingTextRestartLambda;

import settings.AreaUnitSettingsScreenContent;

import config.SwitchProvider;

import java.util.HashMap;
import java.util.Map;

public class ActionBridge implements SwitchProvider, IHandlerInterceptor, Bridge, HybridReporter, HttpClient, CloudBackupFileListComposables, HttpRequestHandler {

    /**
     * Only toString reads this: 7 prints as EmptyAction, and any other value falls back to the
     * default Object text.
     */
    public final int type;

    public ActionBridge(final int type) {
        this.type = type;
    }

    /**
     * Deletes text around the caret only when at least one AreaPopupRecompose span overlaps the
     * range, and widens the range so those spans go whole. Null text, a negative count, a missing
     * or non-collapsed selection, or no such span gives false with no edit. Example in char mode:
     * caret at 5 with nChars 2 and offset 1 gives range 3 to 6; a span over 1 to 4 widens it to 1
     * to 6, so five chars are deleted.
     */
    public static boolean deleteSpansAroundSelection(final AreaUnitSettingsScreenContent editPopup, final Editable text, final int nChars, final int offset, final boolean codePointBased) {
        if (text != null && nChars >= 0 && offset >= 0) {
            int selectionStart = Selection.getSelectionStart(text);
            int selectionEnd = Selection.getSelectionEnd(text);
            if (selectionStart != -1 && selectionEnd != -1) {
                if (selectionStart != selectionEnd) {
                    return false;
                }
                int deleteStart;
                int deleteEnd;
                if (codePointBased) {
                    // A negative count walks backwards; either walk returns -1 on a split
                    // surrogate pair, and the whole call then gives up.
                    deleteStart = deleteCodePoints(text, selectionStart, -nChars);
                    deleteEnd = deleteCodePoints(text, selectionEnd, offset);
                    if (deleteStart == -1 || deleteEnd == -1) {
                        return false;
                    }
                }
                else {
                    // Char mode only clamps to the text ends, so it can cut through a surrogate
                    // pair.
                    deleteStart = Math.max(selectionStart - nChars, 0);
                    deleteEnd = Math.min(selectionEnd + offset, text.length());
                }
                final AreaPopupRecompose[] spans = text.getSpans(deleteStart, deleteEnd, AreaPopupRecompose.class);
                if (spans == null || spans.length <= 0) {
                    return false;
                }
                // Each span can only grow the range, never shrink it.
                for (final Object span : spans) {
                    final int spanStart = text.getSpanStart(span);
                    final int spanEnd = text.getSpanEnd(span);
                    deleteStart = Math.min(spanStart, deleteStart);
                    deleteEnd = Math.max(spanEnd, deleteEnd);
                }
                final int max = Math.max(deleteStart, 0);
                final int min = Math.min(deleteEnd, text.length());
                // The deletion is bracketed by beginBatchEdit and endBatchEdit on editPopup.
                editPopup.beginBatchEdit();
                text.delete(max, min);
                editPopup.endBatchEdit();
                return true;
            }
        }
        return false;
    }
    
    @Override
    public HttpResponse handleRequest(String url, byte[] body, Map headers) {
        String response = DiagnosticsUtils.postRequest(url, (HashMap) headers, body);
        return new HttpResponse(200, response.getBytes());
    }

    @Override
    public Object getDeviceId(final Object o) throws RemoteException {
        final AutoScalingRestartLambda deviceIdInterface = (AutoScalingRestartLambda) o;
        String id = null;
        if (deviceIdInterface != null) {
            final AutoScalingTextRestartLambda proxy = (AutoScalingTextRestartLambda) deviceIdInterface;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                proxy.mRemote.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
        return id;
    }

    @Override
    public boolean hasCallback(final Object message, final Runnable callback) {
        final MessageWrapper wrapper = (MessageWrapper) message;
        final Runnable runnable = (Runnable) callback;
        if (wrapper != null) {
            final Message wrapped = wrapper.message;
            return wrapped != null && runnable.equals(wrapped.getCallback());
        }
        return false;
    }

    /**
     * Defers to the monitor config manager once the shared config is initialized; before that, or
     * with no manager, the answer is false. getLogTypeSwitch and getServiceSwitch below follow the
     * same rule.
     */
    @Override
    public boolean getMetricTypeSwitch(String metricsName) {
        if (MonitorHolder.config.initialized) {
            SlardarConfigManagerImpl slardarConfigManagerImpl = MonitorHolder.config.configManager;
            if (slardarConfigManagerImpl != null) {
                return slardarConfigManagerImpl.getMetricTypeSwitch(metricsName);
            }
        }
        return false;
    }

    public boolean isSpannedText(final CharSequence charSequence) {
        return charSequence instanceof SpannedText;
    }

    @Override
    public boolean getLogTypeSwitch(String logType) {
        if (MonitorHolder.config.initialized) {
            SlardarConfigManagerImpl slardarConfigManagerImpl = MonitorHolder.config.configManager;
            if (slardarConfigManagerImpl != null) {
                return slardarConfigManagerImpl.getLogTypeSwitch(logType);
            }
        }
        return false;
    }

    @Override
    public boolean getServiceSwitch(String serverSwitch) {
        if (MonitorHolder.config.initialized) {
            SlardarConfigManagerImpl slardarConfigManagerImpl = MonitorHolder.config.configManager;
            if (slardarConfigManagerImpl != null) {
                return slardarConfigManagerImpl.getServiceSwitch(serverSwitch);
            }
        }
        return false;
    }

    @Override
    public String toString() {
        switch (type) {
            case 7:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }

    @Override
    public boolean isDebugFlag(final String key) {
        Boolean bool = (Boolean) ClientRegistry.settings.debugFlags.get(key);
        return bool != null ? bool.booleanValue() : false;
    }

    @Override
    public void reportHybridStatus(final JSONObject jsonObject) {
        try {
            if (Preferences.debug) {
                Log.d("ApmInsight", DiagnosticsUtils.joinStrings(new String[]{"Receive:HybridData"}));
            }
            MonitorLog.d("TTLiveWebViewMonitorDefault", "monitorStatusAndDuration:begin:" + jsonObject);
            MonitorEvent event = new MonitorEvent(0, "hybrid", jsonObject);
            EventDispatcher.getInstance().dispatch(event);
        }
        catch (Exception ex) {}
    }

    @Override
    public boolean isSwitchOn(final String s, final String s2) {
        final ClientSettings client = ClientRegistry.settings;
        final Boolean bool = (Boolean) client.featureFlags.get(s);
        final boolean b = client.remoteSwitches != null && client.remoteSwitches.optInt(s2) == 1;
        return (bool != null && bool) || b;
    }

    @Override
    public boolean isFeatureEnabled(final String key) {
        final Boolean bool = (Boolean) ClientRegistry.settings.featureFlags.get(key);
        return bool != null && bool;
    }

    @Override
    public Object asDeviceIdInterface(final IBinder objectToView) {
        int state = AutoScalingTextContent.state;
        if (objectToView == null) {
            return null;
        }
        final IInterface queryLocalInterface = objectToView.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
        if (queryLocalInterface != null && queryLocalInterface instanceof AutoScalingRestartLambda) {
            final AutoScalingRestartLambda iDeviceidInterface = (AutoScalingRestartLambda)queryLocalInterface;
            return iDeviceidInterface;
        }
        final AutoScalingTextRestartLambda mObjectToView = new AutoScalingTextRestartLambda();
        mObjectToView.mRemote = objectToView;
        return mObjectToView;
    }

    // Walks from the given index over the given number of code points, backwards when the
    // count is not positive and forwards otherwise. Returns -1 for an index out of range or
    // a broken surrogate pair; running past either end stops at that end.
    private static int deleteCodePoints(final CharSequence charSequence, final int from, final int count) {
        final int length = charSequence.length();
        if (from < 0 || length < from) {
            return -1;
        }
        // Backwards this marks a low surrogate waiting for its high half; forwards, a high
        // surrogate waiting for its low half.
        boolean pendingPair = false;
        int index = from;
        if (count <= 0) {
            int remaining = -count;
            while (remaining != 0) {
                if (--index < 0) {
                    // Reaching the start mid-pair is an error; otherwise the walk stops at 0.
                    return pendingPair ? -1 : 0;
                }
                final char char1 = charSequence.charAt(index);
                if (pendingPair) {
                    if (!Character.isHighSurrogate(char1)) {
                        return -1;
                    }
                    --remaining;
                    pendingPair = false;
                }
                else if (!Character.isSurrogate(char1)) {
                    --remaining;
                }
                else if (Character.isHighSurrogate(char1)) {
                    // A high surrogate with no low half after it is a broken pair.
                    return -1;
                }
                else {
                    pendingPair = true;
                }
            }
            // Example: for a, high, low and from 3, count -1 reads the low at 2, pairs it with the
            // high at 1 and returns 1.
            return index;
        }
        int remaining = count;
        while (remaining != 0) {
            if (index >= length) {
                return pendingPair ? -1 : length;
            }
            final char char2 = charSequence.charAt(index);
            if (pendingPair) {
                if (!Character.isLowSurrogate(char2)) {
                    return -1;
                }
                --remaining;
                ++index;
                pendingPair = false;
            }
            else if (!Character.isSurrogate(char2)) {
                --remaining;
                ++index;
            }
            else if (Character.isLowSurrogate(char2)) {
                // A low surrogate with no high half before it is a broken pair.
                return -1;
            }
            else {
                ++index;
                pendingPair = true;
            }
        }
        // Example: the same text from 0 with count 2 steps over a, then the pair, and returns 3.
        return index;
    }
}
