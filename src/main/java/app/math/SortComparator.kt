package app.math

import app.galvevel.TileBlock
import app.dranedex.Region
import app.purchase.PurchaseResult
import app.rating.RatedItem
import app.scoring.ScoredEntry
import com.tencent.mapsdk.internal.sm
import java.io.File
import kotlin.math.min

/**
 * A single Comparator whose kind selects one of fifteen orderings over strings, numbers, files,
 * scored or rated items and tile blocks. Both arguments are cast to the type of the chosen case,
 * so a list mixing types throws ClassCastException while sorting.
 */
class SortComparator(
    val kind: Int
) : Comparator<Any> {

    override fun compare(a: Any, b: Any): Int {
        return when (kind) {
            // Sorts by rating, highest first.
            TAG_RATED -> (b as RatedItem).rating.compareTo((a as RatedItem).rating)
            TAG_STRING_IGNORECASE -> (a as String).compareTo(b as String, true)
            // For 3 and 7 this returns -4, so 3 sorts first.
            TAG_INT_DIFF -> a as Int - b as Int
            TAG_INT_COMPARE -> (a as Int).compareTo(b as Int)
            TAG_RANKED -> (b as sm).a() - (a as sm).a()
            // Scores are scaled by 100 and the difference is truncated: 0.50 against 0.504 gives
            // 0.4, which becomes 0, so they compare equal.
            TAG_SCORED -> ((b as ScoredEntry).score * 100.0 - (a as ScoredEntry).score * 100.0).toInt()
            TAG_COMPARABLE -> (a as Comparable<Any>).compareTo(b)
            TAG_RESULT -> compareValues((a as PurchaseResult).sortKey, (b as PurchaseResult).sortKey)
            TAG_SCOPE -> String.CASE_INSENSITIVE_ORDER.compare(a as String, b as String)
            // Reversed arguments give descending order of sortKey.
            TAG_REGION -> compareValues((b as Region).sortKey, (a as Region).sortKey)
            TAG_STRING_TAIL -> {
                // Compares the characters from index 4 on, then the lengths
                val as1 = a as String
                val bs1 = b as String
                val limit = min(as1.length, bs1.length)
                // Strings of four characters or fewer skip this loop and are ordered by length
                // alone.
                for (i in 4 until limit) {
                    val ca = as1[i]
                    val cb = bs1[i]
                    // Only the sign of the char difference is returned: "fileA" against "fileB"
                    // differs at index 4 and yields -1.
                    if (ca != cb) return if (ca - cb >= 0) 1 else -1
                }
                val la = as1.length
                val lb = bs1.length
                // With equal tails, "abcdX" sorts before "abcdXY" since 5 < 6.
                if (la == lb) 0 else if (la >= lb) 1 else -1
            }
            TAG_NAME_IGNORECASE -> String.CASE_INSENSITIVE_ORDER.compare(a as String, b as String)
            // File.compareTo orders by the full abstract pathname, not only the name.
            TAG_FILE_PATH -> (a as File).compareTo(b as File)
            TAG_FILE_NAME -> compareValues((a as File).name, (b as File).name)
            else -> {
                // Tile blocks, by row and column
                val ab = (a as TileBlock).row * 128 + a.column
                val bb = (b as TileBlock).row * 128 + b.column
                compareValues(ab, bb)
            }
        }
    }

    companion object {
        private const val TAG_RATED = 0
        private const val TAG_STRING_IGNORECASE = 1
        private const val TAG_INT_DIFF = 2
        private const val TAG_INT_COMPARE = 3
        private const val TAG_RANKED = 4
        private const val TAG_SCORED = 5
        private const val TAG_COMPARABLE = 6
        private const val TAG_RESULT = 7
        private const val TAG_SCOPE = 8
        private const val TAG_REGION = 9
        private const val TAG_STRING_TAIL = 10
        private const val TAG_NAME_IGNORECASE = 11
        private const val TAG_FILE_PATH = 12
        private const val TAG_FILE_NAME = 13
    }
}
