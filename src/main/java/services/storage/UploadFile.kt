/*
 * Describes an upload by name and size, with a callback that opens its content as an Input.
 */
package services.storage

import io.ktor.utils.io.core.Input

class UploadFile(
    val name: String,
    val size: Long,
    val open: () -> Input,
)
