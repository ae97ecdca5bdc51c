package app.io

import java.io.ByteArrayOutputStream

/**
 * This class is used to provide access to the internal buffer of a ByteArrayOutputStream.
 */
class BufferExposingByteArrayOutputStream(size: Int) : ByteArrayOutputStream(size) {

    /**
     * This method returns the internal buffer of a ByteArrayOutputStream.
     */
    val buffer: ByteArray
        get() = buf
}
