/*
 * Flow collector that forwards each emitted value to the target owner's GeometryListener as a
 * one-element double array. The mode fixed at construction picks how the value is read: mode 0
 * casts it to a Number, and any other mode casts it to a Location and uses its horizontal
 * accuracy.
 */
package location.map;

import com.mapbox.common.location.Location;

import java.util.Arrays;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ValueCollector implements FlowCollector {
    public final int mode;
    public final GeometryOwner target;

    public ValueCollector(GeometryOwner owner, int mode) {
        this.mode = mode;
        this.target = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                double[] values = {((Number)value).doubleValue()};
                GeometryOwner owner = this.target;
                GeometryListener listener = owner.listener;
                // The listener is read at each emit, so values emitted while it is null are
                // dropped.
                if (listener != null) {
                    GeometryListener.dispatch(listener, Arrays.copyOf(values, 1), null, false, 4);
                }
                return xg.v_2.a;
            }
            default: {
                Double accuracy = ((Location)value).getHorizontalAccuracy();
                // A Location without horizontal accuracy produces no update.
                if (accuracy != null) {
                    double[] values = {accuracy.doubleValue()};
                    GeometryOwner owner = this.target;
                    GeometryListener listener = owner.listener;
                    if (listener != null) {
                        listener.update(Arrays.copyOf(values, 1), null);
                    }
                }
                return xg.v_2.a;
            }
        }
    }
}
