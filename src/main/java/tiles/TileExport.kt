/*
 * Writes the cached fog tiles into a zip of model entries. exportToZip loads the z9 tiles and
 * turns each into a 128x128 grid with toBlocks. It writes that tile's entries under names built by
 * tileName and adds to a weighted bit count and a path bitmap. The grids are then folded level by
 * level through mergeLayer into parent tiles that are also written. Every entry goes through
 * writeEntry while the stream opened in exportToZip is still open.
 */
package tiles

import android.app.Application
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.galvevel.FogTileCache
import app.galvevel.Tile
import app.utils.Utils
import io.FileUtils
import java.io.BufferedOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

val pow2Sizes = intArrayOf(
    1, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048, 4096, 4096
)

/**
 * Puts each bitmap at row*128+column. Positions without a block stay null, a repeated row and
 * column overwrites the earlier one, and a row or column outside 0..127 lands elsewhere or out of
 * range.
 */
fun toBlocks(tile: Tile): Array<ByteArray?> {
    val blocks = arrayOfNulls<ByteArray?>(128 * 128)
    for (block in tile.blocks.values) {
        blocks[block.row * 128 + block.column] = block.bitmap
    }
    return blocks
}

fun countNonNull(blocks: Array<ByteArray?>): Int = blocks.count { it != null }

/**
 * Exports all non-empty tiles to a zip at [uri]: a '*' and a '#' entry per tile, '~' entries
 * for the merged lower zoom levels from 8 down to -6, and two summary entries at the end.
 * Progress is posted from 5 up to 60 while the tiles are written.
 */
fun exportToZip(application: Application, uri: Uri, progressLiveData: MutableLiveData<Int>) {
    val z9tiles = FogTileCache.loadAllTiles().filter { it.blocks.isNotEmpty() }
    // With no non-empty tiles it returns before opening the uri, so no file is written and no
    // progress is posted.
    if (z9tiles.isEmpty()) return
    progressLiveData.postValue(5)

    // If openOutputStream returns null, nothing is written and progress stays at 5. Closing the
    // use blocks finishes the zip and then closes the stream.
    application.contentResolver.openOutputStream(uri)?.use { outputStream ->
        ZipOutputStream(BufferedOutputStream(outputStream)).use { out ->
            val path = ByteArray(2048)
            val layers = linkedMapOf<String, LayerTile>()
            var units = 0L

            for ((i, tile) in z9tiles.withIndex()) {
                val u = tile.x
                val v = tile.y

                // The z9 tile itself as a '*'-entry.
                writeEntry(out, "Model/*/${tileName(TileKey(u, v, 9, '*'))}", FileUtils.toBytes(tile))

                val blocks = toBlocks(tile)

                // '#'-entry: a two-byte slot number per block position, then 3 bytes per present block.
                val trailing = ByteArray(countNonNull(blocks) * 3 + 32768)
                // Slots count from 1 in row-major order. The little-endian slot at index*2 points
                // to a 3-byte record at 32768+(slot-1)*3, and absent blocks keep slot 0.
                var slot = 1
                for (index in 0 until 128 * 128) {
                    val block = blocks[index] ?: continue
                    trailing[index * 2] = (slot % 256).toByte()
                    trailing[index * 2 + 1] = (slot / 256).toByte()
                    val offset = (slot - 1) * 3 + 32768
                    val blockBits = block.sumOf { Integer.bitCount(it.toInt() and 0xFF) }
                    trailing[offset] = 35
                    // The bit count is split into a high part offset by 192 and a low byte, so 300
                    // set bits give the record 35, 193, 44.
                    trailing[offset + 1] = ((blockBits shr 8) + 192).toByte()
                    trailing[offset + 2] = (blockBits and 0xFF).toByte()
                    slot++
                }
                writeEntry(out, "Model/#/${tileName(TileKey(u, v, 9, '#'))}", FileUtils.encode(trailing))

                // Unit count of this tile for the areas blob.
                var bits = 0
                for (block in blocks) {
                    if (block != null) bits += block.sumOf { Integer.bitCount(it.toInt() and 0xFF) }
                }
                // Rows above 255 are mirrored, so v = 300 reads entry 211, and v must stay in
                // 0..511. Division happens per tile, so a full 4096-bit tile in row 0 adds
                // 46154562*4096/2^26 = 2817.
                units += thresholds[(if (v > 255) 511 - v else v)] * bits / (1 shl 26)

                // Toggle this tile's bit in the path overlay.
                val pathPos = (v * 512 + u) / 8
                // The 2048 bytes hold 16384 bits at 512 per row, so only positions with v*512+u
                // below 16384 are marked.
                if (pathPos < path.size) {
                    // Bits run most significant first, so u = 0 uses mask 128. XOR clears the bit
                    // again if the same position appears twice.
                    val mask = 128 shr (u % 8)
                    path[pathPos] = (path[pathPos].toInt() xor mask).toByte()
                }

                layers["9:$u:$v"] = LayerTile(u, v, 9, blocks)
                // With 4 tiles this posts 18, 32, 46 and 60.
                progressLiveData.postValue(5 + (i + 1) * 55 / z9tiles.size)
            }

            // Write the lower zoom layers as ~-entries, level by level down to z -6.
            var children: List<LayerTile> = layers.values.toList()
            // z is decremented before each pass, so parents start at z 8 and the last level
            // produced is -6. The loop ends sooner if no children remain.
            var z = 9
            while (children.isNotEmpty() && z > -6) {
                z--
                val parents = linkedMapOf<String, LayerTile>()
                for (child in children) {
                    // Halving plus parity picks the parent and quadrant: child (5,2) goes to
                    // parent (2,1) as "tr".
                    val px = child.x / 2
                    val py = child.y / 2
                    val quadrant = ((if (child.y % 2 == 1) 'b' else 't').toString()) +
                            (if (child.x % 2 == 1) 'r' else 'l')
                    val parent = parents.getOrPut("$z:$px:$py") { LayerTile(px, py, z, arrayOfNulls(128 * 128)) }
                    mergeLayer(parent, child, quadrant)
                }
                if (z in -6..8) {
                    for (parent in parents.values) {
                        if (countNonNull(parent.blocks) == 0) continue
                        val name = "Model/~/${tileName(TileKey(parent.x, parent.y, parent.z, '~'))}"
                        // Slot table followed by the 512-byte blocks in slot order.
                        val grid = ByteArray(countNonNull(parent.blocks) * 512 + 32768)
                        // This uses the same slot table as the '#' entry, but each slot holds a
                        // full 512-byte block at 32768+(slot-1)*512. copyInto needs every block to
                        // be at least that long.
                        var slot = 1
                        for (index in 0 until 128 * 128) {
                            val block = parent.blocks[index] ?: continue
                            grid[index * 2] = (slot % 256).toByte()
                            grid[index * 2 + 1] = (slot / 256).toByte()
                            block.copyInto(grid, (slot - 1) * 512 + 32768, 0, 512)
                            slot++
                        }
                        writeEntry(out, name, FileUtils.encode(grid))
                    }
                }
                children = parents.values.toList()
            }

            // Build the areas blob from the accumulated unit count.
            var roundedUnits = units * 10000L
            var halvings = 0
            // The value doubles until it reaches 2^44, with at most 44 doublings. Units = 2000
            // gives 20,000,000, which needs 20 doublings, while zero units stay zero after all 44.
            while (roundedUnits < 17592186044416L && halvings < 44) {
                roundedUnits *= 2
                halvings++
            }
            val areas = ByteArray(4012)
            val roundedLong = roundedUnits
            for (i in 0 until 8) {
                areas[5 + i] = ((roundedLong shr (8 * i)) and 0xFF).toByte()
            }
            // Bytes 10 and 11 hold bits 40 to 55 of the stored value. This field gets a constant
            // minus 16 per doubling, and any carry past 16 bits is dropped.
            val word = ((areas[10].toInt() and 0xFF) or ((areas[11].toInt() and 0xFF) shl 8)) + 17056 - (halvings shl 4)
            areas[10] = (word and 0xFF).toByte()
            areas[11] = ((word shr 8) and 0xFF).toByte()
            areas[0] = 2

            writeEntry(out, "Model/#/01abfc750a", FileUtils.encode(areas))
            writeEntry(out, "Model/#/3389dae361", FileUtils.encode(path))
        }
    }
}

/**
 * The position is pow2Sizes[z]*y + x, with negative z using index 0. Each of its digits is mapped
 * through the first string, the last two digits of t = position + 9 + g - z are mapped through the
 * second, and four MD5 hex characters of t are prepended. For '*' at (3,2,9), position and t are
 * 1027. A '#' key adds 74 to t.
 */
fun tileName(key: TileKey): String {
    val k = (if (key.z < 0) 0 else key.z)
    val g = (if (key.kind == '#') 74 else 0)
    val y9 = pow2Sizes[k] * key.y + key.x
    val code = StringBuilder()
    for (ch in y9.toString()) {
        code.append("olhwjsktri"[ch.digitToInt()])
    }
    val t = y9 + 9 + g - key.z
    val r = t % 100
    code.append("eizxdwknmo"[r / 10]).append("eizxdwknmo"[r % 10])
    return Utils.md5Hex(t.toString()).substring(0, 4) + code
}

fun twoDigits(i: Int): String = if (i >= 10) i.toString() else "0$i"

/** Weights per tile row used for the unit count; rows above 255 are mirrored. */
val thresholds = longArrayOf(
    46154562L,47296946L,48467493L,49666891L,50895845L,52155079L,53445330L,54767356L,
    56121934L,57509855L,58931934L,60389003L,61881913L,63411538L,64978769L,66584523L,
    68229734L,69915362L,71642387L,73411814L,75224671L,77082011L,78984909L,80934470L,
    82931820L,84978117L,87074540L,89222301L,91422637L,93676815L,95986131L,98351912L,
    100775516L,103258330L,105801777L,108407310L,111076416L,113810617L,116611469L,119480564L,
    122419531L,125430035L,128513780L,131672509L,134908001L,138222081L,141616610L,145093493L,
    148654678L,152302155L,156037961L,159864176L,163782926L,167796385L,171906774L,176116365L,
    180427475L,184842477L,189363791L,193993892L,198735308L,203590619L,208562462L,213653531L,
    218866576L,224204403L,229669880L,235265933L,240995550L,246861780L,252867735L,259016589L,
    265311582L,271756021L,278353276L,285106787L,292020061L,299096673L,306340269L,313754567L,
    321343355L,329110493L,337059915L,345195628L,353521716L,362042335L,370761718L,379684177L,
    388814098L,398155946L,407714265L,417493676L,427498880L,437734656L,448205866L,458917447L,
    469874421L,481081885L,492545019L,504269083L,516259415L,528521432L,541060633L,553882592L,
    566992962L,580397474L,594101933L,608112221L,622434293L,637074177L,652037973L,667331847L,
    682962039L,698934849L,715256643L,731933850L,748972956L,766380501L,784163083L,802327345L,
    820879978L,839827718L,859177335L,878935637L,899109461L,919705667L,940731138L,962192768L,
    984097462L,1006452126L,1029263662L,1052538963L,1076284902L,1100508325L,1125216048L,1150414842L,
    1176111428L,1202312466L,1229024549L,1256254186L,1284007798L,1312291705L,1341112112L,1370475100L,
    1400386612L,1430852442L,1461878218L,1493469391L,1525631219L,1558368755L,1591686824L,1625590018L,
    1660082668L,1695168837L,1730852294L,1767136503L,1804024597L,1841519368L,1879623239L,1918338249L,
    1957666030L,1997607788L,2038164281L,2079335796L,2121122130L,2163522563L,2206535841L,2250160148L,
    2294393084L,2339231645L,2384672195L,2430710445L,2477341427L,2524559474L,2572358193L,2620730441L,
    2669668307L,2719163080L,2769205237L,2819784411L,2870889374L,2922508017L,2974627325L,3027233360L,
    3080311243L,3133845131L,3187818206L,3242212656L,3297009660L,3352189375L,3407730927L,3463612394L,
    3519810806L,3576302131L,3633061274L,3690062074L,3747277301L,3804678661L,3862236794L,3919921289L,
    3977700685L,4035542486L,4093413174L,4151278230L,4209102147L,4266848460L,4324479767L,4381957761L,
    4439243260L,4496296247L,4553075903L,4609540652L,4665648206L,4721355614L,4776619312L,4831395179L,
    4885638596L,4939304504L,4992347472L,5044721760L,5096381391L,5147280225L,5197372029L,5246610559L,
    5294949638L,5342343236L,5388745556L,5434111116L,5478394836L,5521552127L,5563538977L,5604312043L,
    5643828733L,5682047305L,5718926946L,5754427866L,5788511385L,5821140016L,5852277552L,5881889148L,
    5909941402L,5936402431L,5961241949L,5984431337L,6005943716L,6025754005L,6043838989L,6060177374L,
    6074749839L,6087539085L,6098529878L,6107709089L,6115065724L,6120590954L,6124278139L,6126122843L
)

/**
 * Folds one child grid into a quarter of its parent at half resolution. Child block (sRow,sCol)
 * feeds parent block (halfRow+sRow/2, halfCol+sCol/2), so child (3,4) in "br" feeds (65,66). The
 * child's row and column parity then chooses a quarter of that 512-byte block. Bits are only ORed
 * in, never cleared.
 */
fun mergeLayer(parent: LayerTile, sub: LayerTile, quadrant: String) {
    val halfRow = if (quadrant[0] == 't') 0 else 64
    val halfCol = if (quadrant[1] == 'l') 0 else 64
    for (s in 0 until 128 * 128) {
        val sublist = sub.blocks[s] ?: continue
        val sRow = s / 128
        val sCol = s % 128
        val name = ((if (sRow % 2 == 1) 'b' else 't').toString()) + (if (sCol % 2 == 1) 'r' else 'l')
        val r = halfRow + sRow / 2
        val c = halfCol + sCol / 2
        val pi = r * 128 + c
        val parentBlock = parent.blocks[pi] ?: ByteArray(512).also { parent.blocks[pi] = it }
        val xoffset = if (name[0] == 't') 0 else 32
        val yoffset = if (name[1] == 'l') 0 else 4
        for (p in sublist.indices) {
            val b = sublist[p].toInt() and 0xFF
            if (b == 0) continue
            val b2 = b or (b shr 1)
            // Each bit pair is ORed into one bit, and bits 0, 2, 4 and 6 are packed into a nibble:
            // 0x81 gives b2 0xC1 and shrunk 0x09.
            val shrunk = (b2 and 1) or ((b2 and 0x04) shr 1) or ((b2 and 0x10) shr 2) or ((b2 and 0x40) shr 3)
            // The block is treated as 64 rows of 8 bytes. Two child rows collapse into one parent
            // row, and two neighbouring bytes into one parent byte, with the even byte in the high
            // nibble.
            val idx = (p / 8 / 2 + xoffset) * 8 + p % 8 / 2 + yoffset
            val old = parentBlock[idx].toInt() and 0xFF
            parentBlock[idx] = (if (p % 2 == 1) old or shrunk else old or (shrunk shl 4)).toByte()
        }
    }
}

/**
 * ZipOutputStream throws ZipException for a repeated entry name, so every path written in one
 * export must be distinct.
 */
fun writeEntry(out: ZipOutputStream, path: String, data: ByteArray) {
    out.putNextEntry(ZipEntry(path))
    out.write(data)
    out.closeEntry()
}
