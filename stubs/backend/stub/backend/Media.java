// Stand-in for the app's backend server: the files it serves (generated PNG images and PDF
// documents, and files users uploaded).
package stub.backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Media {
    private Media() {}

    /** GET files/img/..., files/doc/..., files/up/{id}, files/faq/{id}: public, no token needed. */
    static Backend.Res serve(Backend.Ctx c) {
        String[] seg = c.route.split("/");
        if (seg.length < 3) return null;
        String name = seg[seg.length - 1];
        switch (seg[1].toLowerCase()) {
            case "img":
                return Backend.Res.raw(png(name), "image/png");
            case "doc":
                return Backend.Res.raw(pdf(name), "application/pdf");
            case "faq": {
                var file = c.store.faqFile(name.replaceFirst("\\.pdf$", ""));
                return file == null ? null : Backend.Res.raw(pdf(Store.str(file, "name")), "application/pdf");
            }
            case "up": {
                Store.Upload u = c.store.uploads.get(name);
                return u == null ? null : Backend.Res.raw(u.data(), u.type() == null ? "application/octet-stream" : u.type());
            }
            default:
                return null;
        }
    }

    /** A small 16x16 PNG whose colours derive from the given name, so different names differ. */
    static byte[] png(String name) {
        int h = (name == null ? "" : name).hashCode();
        int[] bg = {(h >> 16) & 255, (h >> 8) & 255, h & 255}, fg = {255 - bg[0], 255 - bg[1], 255 - bg[2]};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < 16; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < 16; x++) {
                int[] px = (x >= 4 && x < 12 && y >= 4 && y < 12) ? fg : bg;
                raw.write(px[0]);
                raw.write(px[1]);
                raw.write(px[2]);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 137, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(16).putInt(16).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** A one-page PDF 1.4 showing the given title, with a correct cross-reference table. */
    static byte[] pdf(String title) {
        StringBuilder safe = new StringBuilder();
        for (char ch : (title == null ? "" : title).toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') safe.append('\\').append(ch);
            else safe.append(ch >= 32 && ch < 127 ? ch : '?');
        }
        String content = "BT /F1 14 Tf 20 100 Td (" + safe + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
