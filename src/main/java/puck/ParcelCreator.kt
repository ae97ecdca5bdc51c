/*
 * Rebuilds objects of many unrelated classes from a Parcel, using one creator whose integer
 * chooses the target class. Parcel stores values without names, so each branch of createFromParcel
 * must read exactly the sequence of ints, floats, strings and nested parcelables that the writer
 * produced, in the same order. Booleans travel as ints, optional nested objects as a presence flag
 * followed by the object, and collections as a count followed by entries. readFloatList serves the
 * list fields, and newArray uses the same type numbers to allocate correctly typed arrays, with
 * ParcelableMap as the fallback in both methods.
 */
package puck

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.ParcelFileDescriptor
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import com.mapbox.bindgen.Value
import com.mapbox.geojson.Feature
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.ImageHolder
import com.mapbox.maps.ScreenCoordinate
import com.tencent.map.sdk.utilities.heatmap.WeightedLatLng
import com.tencent.map.sdk.utilities.visualization.datamodels.FromToLatLng
import com.tencent.map.sdk.utilities.visualization.datamodels.ScatterLatLng
import com.tencent.map.sdk.utilities.visualization.datamodels.TimeLatLng
import com.tencent.mapsdk.internal.fm
import app.sysinfo.ObjectEntry
import bundle.ParcelableMap
import tuples.Pair2
import activity.ActivityResult
import activity.IntentSenderRequest
import gradient.GradientConfig
import symbol.SymbolLayerOptions
import property.PropertyMap
import keyvalue.KeyValueEntry
import plugin.AnchorPosition
import plugin.CourseType
import plugin.DashStyle
import plugin.GestureMode
import plugin.IconImages
import plugin.LocationPuck
import fill.FillLayerOptions
import savedstate.SavedState
import geojson.FeatureWrapper
import geojson.GeoJsonSourceData
import circle.CircleLayerOptions
import source.SourceData
import gestures.GestureOptions
import descriptors.FileDescriptorPair

/** Parcelable creator shared by several classes; [type] selects which class is created. */
public class ParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch consumes values from the parcel's current position, so one wrong read type or
     * count shifts every later read; for booleans stored as ints, any nonzero value means true.
     */
    public override fun createFromParcel(parcel: Parcel): Any? = when (type) {
        // Reads 13 values, and the enum is stored by name: a null name fails at !! and an unknown
        // name makes valueOf throw IllegalArgumentException.
        0    -> PuckOptions(
            parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt(), parcel.readFloat(), parcel.readInt() != 0,
            parcel.readInt(), parcel.readInt(),
            parcel.readString(), parcel.readString(), parcel.readInt() != 0,
            CourseType.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readParcelable<LocationPuck>(PuckOptions::class.java.classLoader)
        )
        // Here and for types 7 and 17 to 20, the class's own parcel constructor does all the
        // reading.
        1    -> WeightedLatLng(parcel)
        2    -> fm(parcel)
        // Reads one boolean, one int and four floats.
        3    -> GradientConfig(
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat()
        )
        // Reads the result code, then a flag: 0 means no Intent and nothing more is read, while
        // any other value means an Intent body follows inline.
        4    -> ActivityResult(parcel.readInt(), (if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)))
        // The IntentSender is required, so a null throws at !!, but the Intent may be null; two
        // ints follow.
        5    -> IntentSenderRequest(
            parcel.readParcelable(IntentSender::class.java.classLoader)!!,
            parcel.readParcelable(Intent::class.java.classLoader), parcel.readInt(),
            parcel.readInt()
        )
        // Reads 19 values in fixed order, including a single long among the ints and floats.
        6    -> SymbolLayerOptions(
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readInt() != 0,
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readFloat(),
            parcel.readInt() != 0
        )
        7    -> ParcelImpl(parcel)
        // Reads a count, then that many key and JSON-text pairs; with count 2 the stream is 2,
        // "a", "1", "b", "true".
        8    -> {
            val size = parcel.readInt()
            // The count is only a capacity hint, but a negative count makes LinkedHashMap throw
            // IllegalArgumentException.
            val map = LinkedHashMap<String?, Value>(size)
            for (i in 0 until size) {
                val key = parcel.readString()
                // A JSON parse error gives an Expected with no value, so !! throws; a repeated key
                // overwrites the earlier value but keeps its first position.
                map[key] = Value.fromJson(parcel.readString()!!).value!!
            }
            PropertyMap(map)
        }
        // readValue reads a type tag and then the value, resolving classes through KeyValueEntry's
        // class loader.
        9    -> KeyValueEntry().also { entry -> entry.key = parcel.readString(); entry.value = parcel.readValue(KeyValueEntry::class.java.classLoader) }

        // Three optional ImageHolders, each preceded by its own presence flag, then a string and a
        // float.
        10   -> IconImages(if (parcel.readInt() == 0) null else ImageHolder.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ImageHolder.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) ImageHolder.CREATOR.createFromParcel(parcel) else null,
            parcel.readString(), parcel.readFloat())
        // Each list is length-prefixed and read through readFloatList; AnchorPosition is read by
        // name.
        11   -> DashStyle(
            parcel.readString(),
            readFloatList(parcel),
            parcel.readFloat(),
            readFloatList(parcel),
            parcel.readString(),
            readFloatList(parcel),
            readFloatList(parcel),
            parcel.readInt() != 0, parcel.readInt() != 0, AnchorPosition.valueOf(parcel.readString()!!),
            parcel.readFloat(), parcel.readString()
        )
        // Same layout as type 9, but resolves classes through ObjectEntry's class loader.
        12   -> ObjectEntry().also { entry -> entry.key = parcel.readString(); entry.value = parcel.readValue(ObjectEntry::class.java.classLoader) }
        13   -> FillLayerOptions(parcel.readInt() != 0, parcel
            .readInt(), parcel.readInt(), parcel.readFloat(), parcel
            .readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readInt() != 0
        )
        // The SavedState constructor reads its own fields first, and only then the trailing int,
        // so these two reads cannot be swapped.
        14   -> SavedState(parcel).also { state -> state.savedValue = parcel.readInt() }
        // Reads a string, a property map, and a type name that decides how the payload that
        // follows is stored.
        15   -> GeoJsonSourceData(
            parcel.readString(),
            run {
                val size = parcel.readInt()
                val map = LinkedHashMap<String?, Pair2<Boolean, Value>>(size)
                for (i in 0 until size) {
                    val key = parcel.readString()
                    // Only an int of exactly 1 gives true here, so a stored 2 reads as false,
                    // unlike the != 0 booleans elsewhere.
                    map[key] = Pair2(parcel.readInt() == 1, Value.fromJson(parcel.readString()!!).value!!)
                }
                map
            },
            parcel.readString()!!.let(GeoJSONSourceData.Type::valueOf).run {
                when (this) {
                    GeoJSONSourceData.Type.LIST     -> {
                        // A count followed by one Feature JSON string per feature.
                        val count = parcel.readInt()
                        val features = ArrayList<Feature>()
                        for (i in 0 until count) {
                            features.add(Feature.fromJson(parcel.readString()!!))
                        }
                        FeatureWrapper(features)
                    }
                    GeoJSONSourceData.Type.FEATURE  -> FeatureWrapper(parcel.readString()!!.let(Feature::fromJson))
                    // The geometry is stored as Feature JSON and extracted; a feature without
                    // geometry throws at !!.
                    GeoJSONSourceData.Type.GEOMETRY -> FeatureWrapper(parcel.readString()!!.let(Feature::fromJson).geometry()!!)
                    // The raw string is passed through without parsing.
                    GeoJSONSourceData.Type.STRING   -> FeatureWrapper(parcel.readString()!!)
                    else                            -> error("Cannot create GeoJSONData from parcel $parcel")
                }
            }
        )
        // Reads one boolean, one int, six floats, three booleans and an optional ImageHolder
        // behind a presence flag.
        16   -> CircleLayerOptions(parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readFloat(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else ImageHolder.CREATOR.createFromParcel(parcel)
        )
        17   -> FromToLatLng(parcel)
        18   -> ScatterLatLng(parcel)
        19   -> TimeLatLng(parcel)
        // A different WeightedLatLng class from type 1, so its fully qualified name is needed.
        20   -> com.tencent.map.sdk.utilities.visualization.datamodels.WeightedLatLng(parcel)
        // An optional nested GeoJsonSourceData read inline through its CREATOR, then a JSON-valued
        // map in the same layout as type 8, then a boolean.
        21   -> SourceData(
            if (parcel.readInt() == 0) null else GeoJsonSourceData.CREATOR.createFromParcel(parcel),
            run {
                val size = parcel.readInt()
                val map = LinkedHashMap<String?, Value>(size)
                for (i in 0 until size) {
                    val key = parcel.readString()
                    map[key] = Value.fromJson(parcel.readString()!!).value!!
                }
                map
            },
            parcel.readInt() != 0
        )
        // Reads 18 values; the ScreenCoordinate comes from readSerializable and may be null, but
        // any other serialized type fails the cast.
        22   -> GestureOptions(parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, GestureMode.valueOf(parcel.readString()!!),
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readSerializable() as ScreenCoordinate?, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
            parcel.readInt() != 0, parcel.readFloat(), parcel.readInt() != 0
        )
        23   -> {
            // Reads all four values before checking the descriptors, so the parcel position is the
            // same whichever way the check goes.
            val firstText = parcel.readString()
            val creator: Parcelable.Creator<ParcelFileDescriptor> = ParcelFileDescriptor.CREATOR
            val firstDescriptor = creator.createFromParcel(parcel)
            val secondDescriptor = creator.createFromParcel(parcel)
            val lastText = parcel.readString()
            // Both descriptors are needed; their raw fds are handed over to the new object
            if (firstDescriptor != null && secondDescriptor != null) {
                // After detachFd the ParcelFileDescriptor wrappers no longer own the descriptors,
                // so closing them will not close the fds.
                FileDescriptorPair(firstText, firstDescriptor.detachFd(), secondDescriptor.detachFd(), lastText)
            } else {
                // This is the only branch that can return null.
                null
            }
        }
        else -> {
            // Any type outside 0 to 23, including negatives, reads a count, then key and
            // nested-Parcelable pairs; a value may be null.
            val size = parcel.readInt()
            val map = LinkedHashMap<String?, Parcelable?>(size)
            for (i in 0 until size) {
                val key = parcel.readString()
                map[key] = parcel.readParcelable<Parcelable>(ParcelableMap::class.java.classLoader)
            }
            ParcelableMap(map)
        }
    }

    /**
     * Reads a length prefix and then that many floats: 0 gives an empty list, and a negative
     * length makes the ArrayList constructor throw.
     */
    private fun readFloatList(parcel: Parcel): ArrayList<Float> {
        val size = parcel.readInt()
        val list = ArrayList<Float>(size)
        for (i in 0 until size) {
            list.add(parcel.readFloat())
        }
        return list
    }

    /**
     * Uses the same number-to-class mapping as createFromParcel, with branches in a different
     * order, so that typed-array reads get elements of the matching class.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0    -> arrayOfNulls<PuckOptions>(size)
            17   -> arrayOfNulls<FromToLatLng>(size)
            1    -> arrayOfNulls<WeightedLatLng>(size)
            18   -> arrayOfNulls<ScatterLatLng>(size)
            19   -> arrayOfNulls<TimeLatLng>(size)
            20   -> arrayOfNulls<com.tencent.map.sdk.utilities.visualization.datamodels.WeightedLatLng>(size)
            2    -> arrayOfNulls<fm>(size)
            3    -> arrayOfNulls<GradientConfig>(size)
            4    -> arrayOfNulls<ActivityResult>(size)
            5    -> arrayOfNulls<IntentSenderRequest>(size)
            6    -> arrayOfNulls<SymbolLayerOptions>(size)
            7    -> arrayOfNulls<ParcelImpl>(size)
            8    -> arrayOfNulls<PropertyMap>(size)
            9    -> arrayOfNulls<KeyValueEntry>(size)
            21   -> arrayOfNulls<SourceData>(size)
            10   -> arrayOfNulls<IconImages>(size)
            11   -> arrayOfNulls<DashStyle>(size)
            12   -> arrayOfNulls<ObjectEntry>(size)
            13   -> arrayOfNulls<FillLayerOptions>(size)
            14   -> arrayOfNulls<SavedState>(size)
            15   -> arrayOfNulls<GeoJsonSourceData>(size)
            16   -> arrayOfNulls<CircleLayerOptions>(size)
            22   -> arrayOfNulls<GestureOptions>(size)
            23   -> arrayOfNulls<FileDescriptorPair>(size)
            else -> arrayOfNulls<ParcelableMap>(size)
        }
    }
}
