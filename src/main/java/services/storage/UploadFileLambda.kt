/*
 * Function object that returns a new Buffer holding the given bytes on each call, so it fits
 * UploadFile's opener.
 */
package services.storage

import io.ktor.utils.io.core.Input
import io.ktor.utils.io.core.writeFully
import kotlinx.io.Buffer

class UploadFileLambda(
    private val classId: Int,
    private val bytes: ByteArray,
) : (() -> Input)
{
    /**
     * classId 0 uses Buffer's own write, and any other value uses ktor's writeFully.
     */
    override fun invoke(): Input = when(classId)
    {
        0 -> Buffer().apply { write(bytes) }
        else -> Buffer().apply { writeFully(bytes) }

    }
}
