package map.region;

import java.util.List;

import coroutines.Pair2;

import collections.MapUtils;
import collections.ArrayUtils2;

public abstract class RegionData {
    /**
     * scales, offsets and countryCodes are parallel: index i of each belongs to the same entry.
     * All three hold 8 items, so reorder them together.
     */
    public static final List scales;
    public static final List offsets;
    public static final List countryCodes;
    public static final Object countryTable;
    public static final int[] scratch;

    static {
        // Index 1 is the identity (1, 1, 1). With it, computeX returns v1 + f1 and computeY
        // returns its unscaled value.
        scales = ArrayUtils2.asList(new CenterScale[]{new CenterScale(0.33f, 0.49f, 5.3f), new CenterScale(1.0f, 1.0f, 1.0f), new CenterScale(0.22f, 0.45f, 2.8f), new CenterScale(0.0f, 0.38f, 4.6f), new CenterScale(0.0f, 0.63f, 3.8f), new CenterScale(0.9f, 0.45f, 3.4f), new CenterScale(1.0f, 0.73f, 3.8f), new CenterScale(0.47f, 0.72f, 4.0f)});
        offsets = ArrayUtils2.asList(new RegionCountInfo[]{new RegionCountInfo(1.0f, 0.0f, true, false, 0.15f, 0.0f), new RegionCountInfo(1.0f, 0.0f, true, false, 0.75f, 0.0f), new RegionCountInfo(1.0f, 0.0f, true, false, 0.75f, 0.0f), new RegionCountInfo(1.0f, 0.0f, true, false, 0.15f, 0.0f), new RegionCountInfo(0.0f, 1.0f, false, true, 0.0f, 0.7f), new RegionCountInfo(0.0f, 1.0f, false, true, 0.0f, 0.7f), new RegionCountInfo(0.0f, 1.0f, false, true, 0.0f, 0.7f), new RegionCountInfo(1.0f, 0.0f, true, false, 0.15f, 0.0f)});
        countryCodes = ArrayUtils2.asList(new String[]{"cn", "", "as", "eu", "af", "na", "sa", "oc"});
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
        // changing one leaves the others unchanged. The field is typed Object, so readers must
        // cast it.
        countryTable = MapUtils.toMap(new Pair2[]{new Pair2("12", shift12), new Pair2("14", shift14), new Pair2("31", shift31), new Pair2("32", shift32), new Pair2("46", shift46), new Pair2("63", shift63), new Pair2("81", shift81), new Pair2("82", shift82), new Pair2("kp", shiftKp), new Pair2("kr", shiftKr), new Pair2("my", shiftMy), new Pair2("np", shiftNp), new Pair2("bd", shiftBd), new Pair2("pk", shiftPk), new Pair2("uz", shiftUz), new Pair2("mm", shiftMm), new Pair2("th", shiftTh), new Pair2("ge", shiftGe), new Pair2("tr", shiftTr), new Pair2("am", shiftAm), new Pair2("ps", shiftPs), new Pair2("sy", shiftSy), new Pair2("jo", shiftJo), new Pair2("lb", shiftLb), new Pair2("iq", shiftIq), new Pair2("sa", shiftSa), new Pair2("qa", shiftQa), new Pair2("om", shiftOm), new Pair2("bh", shiftBh), new Pair2("fi", shiftFi), new Pair2("by", shiftBy), new Pair2("nl", shiftNl), new Pair2("be", shiftBe), new Pair2("gb", shiftGb), new Pair2("ch", shiftCh), new Pair2("hu", shiftHu), new Pair2("si", shiftSi), new Pair2("sk", shiftSk), new Pair2("sm", shiftSm), new Pair2("it", shiftIt), new Pair2("bg", shiftBg), new Pair2("al", shiftAl), new Pair2("mk", shiftMk), new Pair2("rs", shiftRs), new Pair2("me", shiftMe), new Pair2("ss", shiftSs), new Pair2("ug", shiftUg), new Pair2("rw", shiftRw), new Pair2("bi", shiftBi), new Pair2("mz", shiftMz), new Pair2("bw", shiftBw), new Pair2("ls", shiftLs), new Pair2("za", shiftZa), new Pair2("ga", shiftGa), new Pair2("cm", shiftCm), new Pair2("st", shiftSt), new Pair2("gh", shiftGh), new Pair2("ci", shiftCi), new Pair2("bj", shiftBj), new Pair2("ng", shiftNg), new Pair2("lr", shiftLr), new Pair2("sl", shiftSl), new Pair2("gn", shiftGn), new Pair2("sn", shiftSn), new Pair2("gw", shiftGw), new Pair2("mr", shiftMr), new Pair2("bz", shiftBz), new Pair2("gt", shiftGt), new Pair2("sv", shiftSv), new Pair2("cr", shiftCr), new Pair2("hn", shiftHn), new Pair2("pa", shiftPa), new Pair2("tt", shiftTt), new Pair2("gd", shiftGd), new Pair2("kn", shiftKn), new Pair2("bb", shiftBb), new Pair2("ag", shiftAg), new Pair2("do", shiftDo), new Pair2("vc", shiftVc), new Pair2("lc", shiftLc), new Pair2("dm", shiftDm), new Pair2("sr", shiftSr), new Pair2("cl", shiftCl), new Pair2("pe", shiftPe), new Pair2("ws", shiftWs)});
        scratch = new int[2];
    }

    /**
     * f1 is the share of f given by v / 4096, shifted by 0.428169. A negative f1 is wrapped once
     * by adding f, so v in 0..4095 lands in [0, f). Example with f = 1000: v = 0 gives -428.169,
     * wrapped to 571.831, and v = 2048 gives 71.831. The sum v1 + f1 is then scaled about the
     * pivot f * centerX. Example with centerX 0.33, scale 5.3 and v1 = 0: the pivot is 330, and
     * 71.831 becomes (71.831 - 330) * 5.3 + 330 = -1038.296.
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
     * Places v2 as a fraction of the way from v to v1, adds 0.09 and multiplies by f. v3 is then
     * added, and the result is scaled about the pivot f * centerY. Example: v = 0, v1 = 100, v2 =
     * 50, f = 1000, v3 = 0 with the identity scale gives (0.5 + 0.09) * 1000 = 590. When v1 equals
     * v the division gives infinity or NaN.
     */
    public static final float computeY(int v, int v1, float f, int v2, int v3, CenterScale centerScale) {
        float f1 = f * centerScale.centerY;
        return ((((float)v2 - v) / (v1 - v) + 0.09f) * f + v3 - f1) * centerScale.scale + f1;
    }
}
