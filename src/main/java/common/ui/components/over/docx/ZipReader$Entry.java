/*
 * Compression method, sizes and offset for one ZIP entry; by the ZIP format the entry's bytes
 * start after its local header, not at the localHeader offset.
 */
package common.ui.components.over.docx;

public final class ZipReader$Entry {
    public final int method; // 0 = stored, 8 = deflate
    public final int compressedSize;
    public final int size; // uncompressed size
    public final int localHeader; // offset of the local header

    public ZipReader$Entry(int method, int compressedSize, int size, int localHeader) {
        this.method = method;
        this.compressedSize = compressedSize;
        this.size = size;
        this.localHeader = localHeader;
    }
}
