/*
 * Static tables plus two scaling functions. Three lists hold eight entries each (CenterScale,
 * RegionCountInfo and short strings), a table maps string keys to {x, y} int pairs, and one
 * two-int scratch array is shared. computeX and computeY turn integer inputs into a position p,
 * then scale it about c, the extent times the chosen CenterScale's centre fraction: result = (p -
 * c) * scale + c. Everything is built in the static initializer, so the tables are ready before
 * either method runs.
 */
package map.region;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class RegionData {
    public static final List<CenterScale> scales;
    public static final List<RegionCountInfo> offsets;
    public static final List<String> countryCodes;
    public static final Map<String, int[]> countryTable;
    public static final int[] scratch;

    static {
        // Eight CenterScale entries; index 1 has centre (1, 1) and scale 1, so (p - c) * 1 + c = p
        // and both compute methods return their unscaled value.
        scales = Arrays.asList(new CenterScale[]{new CenterScale(0.33f, 0.49f, 5.3f), new CenterScale(1.0f, 1.0f, 1.0f), new CenterScale(0.22f, 0.45f, 2.8f), new CenterScale(0.0f, 0.38f, 4.6f), new CenterScale(0.0f, 0.63f, 3.8f), new CenterScale(0.9f, 0.45f, 3.4f), new CenterScale(1.0f, 0.73f, 3.8f), new CenterScale(0.47f, 0.72f, 4.0f)});
        // Eight entries in two shapes: indexes 0 to 3 and 7 set scaleInX with centre (1, 0) and
        // posX 0.15 or 0.75; indexes 4 to 6 set scaleInY with centre (0, 1) and posY 0.7.
        offsets = Arrays.asList(new RegionCountInfo[]{new RegionCountInfo(1.0f, 0.0f, true, false, 0.15f, 0.0f), new RegionCountInfo(1.0f, 0.0f, true, false, 0.75f, 0.0f), new RegionCountInfo(1.0f, 0.0f, true, false, 0.75f, 0.0f), new RegionCountInfo(1.0f, 0.0f, true, false, 0.15f, 0.0f), new RegionCountInfo(0.0f, 1.0f, false, true, 0.0f, 0.7f), new RegionCountInfo(0.0f, 1.0f, false, true, 0.0f, 0.7f), new RegionCountInfo(0.0f, 1.0f, false, true, 0.0f, 0.7f), new RegionCountInfo(1.0f, 0.0f, true, false, 0.15f, 0.0f)});
        // Eight strings, the same count as scales and offsets, so one index can address all three
        // lists.
        countryCodes = Arrays.asList(new String[]{"cn", "", "as", "eu", "af", "na", "sa", "oc"});
        // Each array below is placed under exactly one key in countryTable.
        int[] shift12 = {1, 1};
        int[] shift14 = {-1, 0};
        int[] shift31 = {1, 0};
        int[] shift32 = {1, -1};
        int[] shift46 = {0, 1};
        int[] shift63 = {-1, 0};
        int[] shift81 = {2, 0};
        int[] shift82 = {0, 2};
        int[] shiftKp = {0, -1};
        int[] shiftKr = {0, 2};
        int[] shiftMy = {-2, -2};
        int[] shiftNp = {-1, 0};
        int[] shiftBd = {0, 1};
        int[] shiftPk = {1, 0};
        int[] shiftUz = {0, -2};
        int[] shiftMm = {-1, 0};
        int[] shiftTh = {-1, 0};
        int[] shiftGe = {0, -3};
        int[] shiftTr = {-3, 0};
        int[] shiftAm = {0, 1};
        int[] shiftPs = {-4, 6};
        int[] shiftSy = {-4, -3};
        int[] shiftJo = {5, 0};
        int[] shiftLb = {3, -3};
        int[] shiftIq = {1, 0};
        int[] shiftSa = {-5, 0};
        int[] shiftQa = {-3, 2};
        int[] shiftOm = {-2, 5};
        int[] shiftBh = {4, -4};
        int[] shiftFi = {0, -4};
        int[] shiftBy = {3, 0};
        int[] shiftNl = {0, -3};
        int[] shiftBe = {0, -2};
        int[] shiftGb = {-1, 0};
        int[] shiftCh = {-2, 0};
        int[] shiftHu = {4, -2};
        int[] shiftSi = {-2, -2};
        int[] shiftSk = {3, 0};
        int[] shiftSm = {0, -1};
        int[] shiftIt = {2, 2};
        int[] shiftBg = {3, 2};
        int[] shiftAl = {-2, 2};
        int[] shiftMk = {1, 1};
        int[] shiftRs = {1, -1};
        int[] shiftMe = {0, 1};
        int[] shiftSs = {0, -3};
        int[] shiftUg = {0, -3};
        int[] shiftRw = {0, -1};
        int[] shiftBi = {0, 1};
        int[] shiftMz = {2, -2};
        int[] shiftBw = {-2, -2};
        int[] shiftLs = {0, 1};
        int[] shiftZa = {-1, 0};
        int[] shiftGa = {1, 1};
        int[] shiftCm = {1, 0};
        int[] shiftSt = {-1, 0};
        int[] shiftGh = {-2, 1};
        int[] shiftCi = {-1, 0};
        int[] shiftBj = {3, 0};
        int[] shiftNg = {1, 0};
        int[] shiftLr = {0, 3};
        int[] shiftSl = {-1, 3};
        int[] shiftGn = {2, 0};
        int[] shiftSn = {-2, -2};
        int[] shiftGw = {-2, 2};
        int[] shiftMr = {1, -1};
        int[] shiftBz = {0, -3};
        int[] shiftGt = {-3, 0};
        int[] shiftSv = {-1, 3};
        int[] shiftCr = {0, 1};
        int[] shiftHn = {1, -2};
        int[] shiftPa = {1, 1};
        int[] shiftTt = {1, 3};
        int[] shiftGd = {-4, 4};
        int[] shiftKn = {4, -8};
        int[] shiftBb = {5, 0};
        int[] shiftAg = {-3, -7};
        int[] shiftDo = {-4, -4};
        int[] shiftVc = {2, -7};
        int[] shiftLc = {0, 1};
        int[] shiftDm = {-4, 2};
        int[] shiftSr = {1, 0};
        int[] shiftCl = {1, 0};
        int[] shiftPe = {1, 0};
        int[] shiftWs = {-2, 0};
        // Values are {x, y} int pairs. Entries with equal numbers are still separate arrays, so
        // changing one leaves the others unchanged.
        countryTable = MapsKt.mapOf(new Pair[]{new Pair<>("12", shift12), new Pair<>("14", shift14), new Pair<>("31", shift31), new Pair<>("32", shift32), new Pair<>("46", shift46), new Pair<>("63", shift63), new Pair<>("81", shift81), new Pair<>("82", shift82), new Pair<>("kp", shiftKp), new Pair<>("kr", shiftKr), new Pair<>("my", shiftMy), new Pair<>("np", shiftNp), new Pair<>("bd", shiftBd), new Pair<>("pk", shiftPk), new Pair<>("uz", shiftUz), new Pair<>("mm", shiftMm), new Pair<>("th", shiftTh), new Pair<>("ge", shiftGe), new Pair<>("tr", shiftTr), new Pair<>("am", shiftAm), new Pair<>("ps", shiftPs), new Pair<>("sy", shiftSy), new Pair<>("jo", shiftJo), new Pair<>("lb", shiftLb), new Pair<>("iq", shiftIq), new Pair<>("sa", shiftSa), new Pair<>("qa", shiftQa), new Pair<>("om", shiftOm), new Pair<>("bh", shiftBh), new Pair<>("fi", shiftFi), new Pair<>("by", shiftBy), new Pair<>("nl", shiftNl), new Pair<>("be", shiftBe), new Pair<>("gb", shiftGb), new Pair<>("ch", shiftCh), new Pair<>("hu", shiftHu), new Pair<>("si", shiftSi), new Pair<>("sk", shiftSk), new Pair<>("sm", shiftSm), new Pair<>("it", shiftIt), new Pair<>("bg", shiftBg), new Pair<>("al", shiftAl), new Pair<>("mk", shiftMk), new Pair<>("rs", shiftRs), new Pair<>("me", shiftMe), new Pair<>("ss", shiftSs), new Pair<>("ug", shiftUg), new Pair<>("rw", shiftRw), new Pair<>("bi", shiftBi), new Pair<>("mz", shiftMz), new Pair<>("bw", shiftBw), new Pair<>("ls", shiftLs), new Pair<>("za", shiftZa), new Pair<>("ga", shiftGa), new Pair<>("cm", shiftCm), new Pair<>("st", shiftSt), new Pair<>("gh", shiftGh), new Pair<>("ci", shiftCi), new Pair<>("bj", shiftBj), new Pair<>("ng", shiftNg), new Pair<>("lr", shiftLr), new Pair<>("sl", shiftSl), new Pair<>("gn", shiftGn), new Pair<>("sn", shiftSn), new Pair<>("gw", shiftGw), new Pair<>("mr", shiftMr), new Pair<>("bz", shiftBz), new Pair<>("gt", shiftGt), new Pair<>("sv", shiftSv), new Pair<>("cr", shiftCr), new Pair<>("hn", shiftHn), new Pair<>("pa", shiftPa), new Pair<>("tt", shiftTt), new Pair<>("gd", shiftGd), new Pair<>("kn", shiftKn), new Pair<>("bb", shiftBb), new Pair<>("ag", shiftAg), new Pair<>("do", shiftDo), new Pair<>("vc", shiftVc), new Pair<>("lc", shiftLc), new Pair<>("dm", shiftDm), new Pair<>("sr", shiftSr), new Pair<>("cl", shiftCl), new Pair<>("pe", shiftPe), new Pair<>("ws", shiftWs)});
        // Allocated once at class load; every user of scratch shares this instance, so values
        // written by one use are seen by the next.
        scratch = new int[2];
    }

    /**
     * Maps v/4096 - 0.428169 to a fraction of f; a negative product gets f added once, so for v
     * from 0 to 4095 f1 lands in [0, f), and only one f is ever added. The sum v1 + f1 is then
     * scaled about f * centerX. Example with scale (1, 1, 1), f 1000, v 2048, v1 0: 0.5 - 0.428169
     * = 0.071831, f1 = 71.831, f2 = 1000, result (0 + 71.831 - 1000) * 1 + 1000 = 71.831.
     */
    public static final float computeX(float f, int v, int v1, CenterScale centerScale) {
        float f1 = (((float)v) / 4096 - 0.428169f) * f;
        if(f1 < 0.0f) {
            f1 += f;
        }
        float f2 = f * centerScale.centerX;
        return (((float)v1) + f1 - f2) * centerScale.scale + f2;
    }

    /**
     * Takes where v2 sits between v and v1 as a fraction, adds 0.09, multiplies by f, adds v3,
     * then scales the total about f * centerY. Example with scale (1, 1, 1): v 0, v1 100, v2 50, f
     * 200, v3 10 gives (0.5 + 0.09) * 200 + 10 = 128. The division is in float, so v1 equal to v
     * yields infinity or NaN rather than an exception.
     */
    public static final float computeY(int v, int v1, float f, int v2, int v3, CenterScale centerScale) {
        float f1 = f * centerScale.centerY;
        return ((((float)v2 - v) / (v1 - v) + 0.09f) * f + v3 - f1) * centerScale.scale + f1;
    }
}
