/*
 * Turns each value from an upstream flow into a downstream emission, chosen by an integer selector
 * fixed at construction. Each branch forwards a converted value, forwards the value unchanged, or
 * drops it. A value of the wrong type for its branch fails its cast and throws. The instance keeps
 * no state beyond the downstream collector and the selector.
 */
package androidx.datastore.core

import androidx.compose.ui.unit.IntSize
import com.github.panpf.sketch.util.Size
import com.github.panpf.zoomimage.util.IntSizeCompat
import com.multiplatform.webview.web.LoadingState
import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.core.writeFully
import io.ktor.websocket.Frame
import io.ktor.websocket.readReason
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.internal.format.parser.Parser
import kotlinx.io.Buffer
import kotlinx.io.bytestring.ByteString
import org.hildan.krossbow.stomp.frame.StompFrame
import org.hildan.krossbow.websocket.WebSocketFrame

/**
 * Collector shared by several flow operators; [classId] selects the transformation or filter
 * applied to each value before it is forwarded to [collector].
 */
public class MappedFlowCollector(
  private val collector: FlowCollector<Any?>,
  private val classId: Int,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // The selector is read on every emit. Ids 7 and 12, and any id not listed, cast the value to a
    // list and emit whether it is empty.
    when (classId) {
      12 -> collector.emit((value as List<*>).isEmpty())
      0 -> {
        // A null state matches no branch below and ends in NoWhenBranchMatchedException.
        val state = value as State<*>?
        when {
          // Rethrows the stored exception, so the downstream flow fails instead of receiving a
          // value.
          state is ReadException -> throw state.readException
          state is Data -> collector.emit(state.value)
          state is Final || state is UnInitialized -> {
            error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
          }
          else -> { throw NoWhenBranchMatchedException() }
        }
      }
      1 -> {
        // Only the width and height are carried over into the new size object.
        val intSize = value as IntSize
        collector.emit(Size(intSize.width, intSize.height))
      }
      2 -> {
        val intSize = value as IntSize
        collector.emit(IntSizeCompat(Parser.toCompat_ozmzZPI(intSize.packedValue)))
      }
      3 -> {
        val intSize = value as IntSize
        // Same conversion as selector 2, through the packed value.
        collector.emit(IntSizeCompat(Parser.toCompat_ozmzZPI(intSize.packedValue)))
      }
      4 -> {
        if (value is LoadingState.Finished) {
          collector.emit(value)
        }
      }
      5 -> {
        // Values that are not strings end the call without emitting, and empty strings are dropped
        // too.
        val str = value as? kotlin.String ?: return
        if (str.isNotEmpty()) {
          collector.emit(value)
        }
      }
      6 -> {
        if (value is LoadingState.Finished) {
          collector.emit(value)
        }
      }
      7 -> collector.emit((value as List<*>).isEmpty())
      8 -> {
        // Only nulls are filtered out; every other value passes through unchanged.
        if (value != null) {
          collector.emit(value)
        }
      }
      9 -> {
        if (value is StompFrame.Receipt) {
          collector.emit(value)
        }
      }
      10 -> {
        if (value is StompFrame.Message) {
          collector.emit(value)
        }
      }
      11 -> {
        collector.emit(
          when (val frame = value as io.ktor.websocket.Frame) {
            is io.ktor.websocket.Frame.Text -> {
              // The text payload bytes are copied into a buffer and decoded as UTF-8.
              val decoder = Charsets.UTF_8.newDecoder()
              val buffer = Buffer()
              buffer.writeFully(frame.data)
              WebSocketFrame.Text(
                decoder.decode(buffer)
              )
            }
            is io.ktor.websocket.Frame.Binary -> {
              // The binary, ping and pong payload bytes are copied into a ByteString unchanged.
              WebSocketFrame.Binary(
                ByteString(*frame.data)
              )
            }
            is io.ktor.websocket.Frame.Ping -> {
              WebSocketFrame.Ping(
                ByteString(*frame.data)
              )
            }
            is io.ktor.websocket.Frame.Pong -> {
              WebSocketFrame.Pong(
                ByteString(*frame.data)
              )
            }
            is io.ktor.websocket.Frame.Close -> {
              // When no reason can be read, the close code falls back to 1005 and the message is
              // null.
              val reason = frame.readReason()
              WebSocketFrame.Close(
                code = reason?.code?.toInt() ?: 1005,
                reason = reason?.message
              )
            }
            else -> error("Unknown frame type ${frame::class.simpleName}")
          }
        )
      }
      else -> collector.emit((value as List<*>).isEmpty())
    }
  }
}
