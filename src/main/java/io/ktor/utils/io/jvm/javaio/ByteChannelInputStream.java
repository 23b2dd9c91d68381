/*
 * Presents a ByteReadChannel as a blocking InputStream. Reads are served from the channel's read
 * buffer. When that buffer is empty, the calling thread blocks in runBlockingK on the given job's
 * context, or an empty one, until more data arrives. close cancels the channel.
 */
package io.ktor.utils.io.jvm.javaio;

import io.ktor.utils.io.ByteReadChannel;
import io.ktor.utils.io.CloseTokenKt;
import io.ktor.websocket.PingPongKt$pinger$1$2;

import java.io.InputStream;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.AwaitKt;
import kotlinx.coroutines.Job;
import kotlinx.io.Buffer;

public final class ByteChannelInputStream extends InputStream {
    public final ByteReadChannel channel;
    public final CoroutineContext coroutineContext;

    @Override
    public final int read() {
        ByteReadChannel byteReadChannel = this.channel;
        if (byteReadChannel.isClosedForRead()) {
            return -1;
        }
        if (byteReadChannel.getReadBuffer().exhausted()) {
            AwaitKt.runBlockingK(this.coroutineContext, new PingPongKt$pinger$1$2(this, null, 28));
        }
        // Checked again because the blocking refill may have ended with the channel closed rather
        // than with data.
        if (byteReadChannel.isClosedForRead()) {
            return -1;
        }
        // Masked so the byte comes back as 0 to 255, keeping -1 free to mean end of stream.
        return byteReadChannel.getReadBuffer().readByte() & 255;
    }

    public ByteChannelInputStream(ByteReadChannel byteReadChannel, Job job) {
        byteReadChannel.getClass();
        this.channel = byteReadChannel;
        // A null job gives an empty context, so blocking reads are not tied to any parent job.
        this.coroutineContext = job == null ? EmptyCoroutineContext.INSTANCE : job;
    }

    @Override
    public final void close() {
        CloseTokenKt.cancel(this.channel);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        bArr.getClass();
        ByteReadChannel byteReadChannel = this.channel;
        if (byteReadChannel.isClosedForRead()) {
            return -1;
        }
        if (byteReadChannel.getReadBuffer().exhausted()) {
            AwaitKt.runBlockingK(this.coroutineContext, new PingPongKt$pinger$1$2(this, null, 28));
        }
        Buffer readBuffer = byteReadChannel.getReadBuffer();
        readBuffer.getClass();
        // The end index is exclusive: with 5 bytes buffered and 8 asked for at offset 2, the end
        // is 7 and 5 bytes are copied.
        int iReadAtMostTo = byteReadChannel.getReadBuffer().readAtMostTo(bArr, i, Math.min((int) readBuffer.sizeMut, i2) + i);
        if (iReadAtMostTo >= 0) {
            return iReadAtMostTo;
        }
        // A negative count means nothing was read; -1 then signals end of stream, and 0 is
        // returned while the channel is still open.
        if (byteReadChannel.isClosedForRead()) {
            return -1;
        }
        return 0;
    }
}
