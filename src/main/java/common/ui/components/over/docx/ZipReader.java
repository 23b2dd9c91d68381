/*
 * Reads the entries of a ZIP archive held in memory (a DOCX file is one): the constructor lists the
 * entries from the central directory, and read inflates or copies one entry's bytes. Entry keeps
 * the compression method, sizes and offset for one ZIP entry; by the ZIP format the entry's bytes
 * start after its local header, not at the localHeader offset. (Entry stood alone as
 * ZipReader$Entry.java, the compiled name of this nested class.)
 */
package common.ui.components.over.docx;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class ZipReader {
    private static final int END_OF_CENTRAL_DIRECTORY = 0x06054b50;
    private static final int CENTRAL_DIRECTORY_HEADER = 0x02014b50;

    private final byte[] bytes;
    /** Entries by their name inside the archive, in central-directory order. */
    public final Map<String, Entry> entries = new LinkedHashMap<>();

    public ZipReader(byte[] bytes) throws IOException {
        this.bytes = bytes;
        // The end record is 22 bytes plus a comment of at most 65535 bytes, so it is searched
        // backwards from the end.
        int end = -1;
        for (int i = bytes.length - 22; i >= 0 && i >= bytes.length - 22 - 65535; i--) {
            if (u32(i) == END_OF_CENTRAL_DIRECTORY) { end = i; break; }
        }
        if (end < 0) throw new IOException("Не найден каталог ZIP");
        int count = u16(end + 10);
        int offset = (int) u32(end + 16);
        for (int n = 0; n < count; n++) {
            if (u32(offset) != CENTRAL_DIRECTORY_HEADER) throw new IOException("Повреждён каталог ZIP");
            int method = u16(offset + 10);
            int compressedSize = (int) u32(offset + 20);
            int size = (int) u32(offset + 24);
            int nameLength = u16(offset + 28);
            int extraLength = u16(offset + 30);
            int commentLength = u16(offset + 32);
            int localHeader = (int) u32(offset + 42);
            String name = new String(bytes, offset + 46, nameLength, java.nio.charset.StandardCharsets.UTF_8);
            entries.put(name, new Entry(method, compressedSize, size, localHeader));
            offset += 46 + nameLength + extraLength + commentLength;
        }
    }

    /** The uncompressed bytes of the entry called name, or null when the archive has none. */
    public byte[] read(String name) throws IOException {
        Entry entry = entries.get(name);
        if (entry == null) return null;
        // The local header is 30 bytes plus its own name and extra field, whose lengths may differ
        // from the central directory's.
        int start = entry.localHeader + 30 + u16(entry.localHeader + 26) + u16(entry.localHeader + 28);
        if (entry.method == 0) {
            byte[] out = new byte[entry.size];
            System.arraycopy(bytes, start, out, 0, entry.size);
            return out;
        }
        if (entry.method != 8) throw new IOException("Неизвестное сжатие ZIP: " + entry.method);
        Inflater inflater = new Inflater(true);
        try {
            inflater.setInput(bytes, start, entry.compressedSize);
            ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(entry.size, 64));
            byte[] buffer = new byte[8192];
            while (!inflater.finished()) {
                int read = inflater.inflate(buffer);
                if (read == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
    }

    private int u16(int at) {
        return (bytes[at] & 0xff) | (bytes[at + 1] & 0xff) << 8;
    }

    private long u32(int at) {
        return (u16(at) | (long) u16(at + 2) << 16) & 0xffffffffL;
    }

    public static final class Entry {
        public final int method; // 0 = stored, 8 = deflate
        public final int compressedSize;
        public final int size; // uncompressed size
        public final int localHeader; // offset of the local header

        public Entry(int method, int compressedSize, int size, int localHeader) {
            this.method = method;
            this.compressedSize = compressedSize;
            this.size = size;
            this.localHeader = localHeader;
        }
    }
}
