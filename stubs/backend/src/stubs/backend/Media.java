/*
 * Backend stand-in (see ../../../README.md): stands in for the media CDNs (cdn1..cdn5.media.example)
 * and the image host (img.media.example). Makes PCM WAV tones and plain placeholder PNGs in code;
 * nothing is fetched.
 */
package stubs.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import javax.imageio.ImageIO;

final class Media {
    private Media() {}

    /** A mono 16-bit 8 kHz PCM WAV lasting the given seconds, whose pitch depends on the id. */
    static byte[] wav(long id, double seconds) {
        int rate = 8000, n = (int) (rate * seconds), dataLen = n * 2;
        double freq = 220 + (Math.floorMod(id * 37, 440));
        byte[] b = new byte[44 + dataLen];
        put(b, 0, "RIFF"); le(b, 4, 36 + dataLen, 4); put(b, 8, "WAVEfmt ");
        le(b, 16, 16, 4); le(b, 20, 1, 2); le(b, 22, 1, 2); le(b, 24, rate, 4);
        le(b, 28, rate * 2, 4); le(b, 32, 2, 2); le(b, 34, 16, 2);
        put(b, 36, "data"); le(b, 40, dataLen, 4);
        for (int k = 0; k < n; k++) {
            double env = Math.min(1, Math.min(k, n - k) / 400.0);
            le(b, 44 + 2 * k, (int) (Math.sin(2 * Math.PI * freq * k / rate) * 8000 * env), 2);
        }
        return b;
    }

    private static void put(byte[] b, int at, String s) {
        for (int k = 0; k < s.length(); k++) b[at + k] = (byte) s.charAt(k);
    }

    private static void le(byte[] b, int at, int v, int len) {
        for (int k = 0; k < len; k++) b[at + k] = (byte) (v >> (8 * k));
    }

    /** A solid-colour PNG with one shape: kind "artist" gets a circle, others a square. */
    static byte[] png(String key, String kind, int w, int h) {
        int hash = key.hashCode();
        Color bg = Color.getHSBColor((hash & 0xff) / 255f, 0.45f, 0.55f);
        Color fg = Color.getHSBColor(((hash >> 8) & 0xff) / 255f, 0.6f, 0.9f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        g.setColor(fg);
        int d = Math.min(w, h) / 2;
        if (kind.startsWith("artist")) g.fillOval((w - d) / 2, (h - d) / 2, d, d);
        else g.fillRect((w - d) / 2, (h - d) / 2, d, d);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
