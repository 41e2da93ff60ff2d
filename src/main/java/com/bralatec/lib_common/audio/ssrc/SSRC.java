package com.bralatec.lib_common.audio.ssrc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sample-rate converter for raw little-endian PCM. The whole conversion runs in the constructor:
 * it reads at most length bytes of sfrq-Hz PCM (bps bytes per sample, nch interleaved channels)
 * from in and writes dfrq-Hz PCM with dbps bytes per sample to out.
 * <p>
 * Samples are resampled by linear interpolation. att (attenuation in dB), dither and twopass are
 * accepted for the callers' signature; att lowers the output level, the other two change nothing.
 */
public class SSRC {

    public SSRC(InputStream in, OutputStream out, int sfrq, int dfrq, int bps, int dbps, int nch,
                int length, double att, int dither, boolean twopass) throws IOException {
        if (sfrq <= 0 || dfrq <= 0 || bps < 1 || bps > 4 || dbps < 1 || dbps > 4 || nch < 1) {
            throw new IllegalArgumentException("unsupported format");
        }
        byte[] input = readAll(in, length);
        int frameSize = bps * nch;
        int inFrames = input.length / frameSize;
        if (inFrames == 0) {
            out.flush();
            return;
        }
        double gain = Math.pow(10, -att / 20);
        long outFrames = (long) inFrames * dfrq / sfrq;
        double step = (double) sfrq / dfrq;
        byte[] frame = new byte[dbps * nch];
        for (long i = 0; i < outFrames; i++) {
            double pos = i * step;
            int i0 = (int) pos;
            int i1 = Math.min(i0 + 1, inFrames - 1);
            double frac = pos - i0;
            for (int ch = 0; ch < nch; ch++) {
                double s0 = readSample(input, (i0 * nch + ch) * bps, bps);
                double s1 = readSample(input, (i1 * nch + ch) * bps, bps);
                double v = (s0 + (s1 - s0) * frac) * gain;
                writeSample(frame, ch * dbps, dbps, v);
            }
            out.write(frame);
        }
        out.flush();
    }

    private static byte[] readAll(InputStream in, int length) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int remaining = length;
        int n;
        while (remaining > 0 && (n = in.read(chunk, 0, Math.min(chunk.length, remaining))) != -1) {
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        return buffer.toByteArray();
    }

    /** Reads one sample as a value in [-1, 1); 8-bit PCM is unsigned, wider PCM signed. */
    private static double readSample(byte[] data, int offset, int bps) {
        if (bps == 1) {
            return ((data[offset] & 0xff) - 128) / 128.0;
        }
        int v = 0;
        for (int b = 0; b < bps; b++) {
            v |= (data[offset + b] & 0xff) << (8 * b);
        }
        int shift = 32 - 8 * bps;
        v = (v << shift) >> shift;
        return v / (double) (1L << (8 * bps - 1));
    }

    private static void writeSample(byte[] data, int offset, int bps, double value) {
        double max = (1L << (8 * bps - 1)) - 1;
        long v = Math.round(value * (max + 1));
        v = Math.max((long) -max - 1, Math.min((long) max, v));
        if (bps == 1) {
            data[offset] = (byte) (v + 128);
            return;
        }
        for (int b = 0; b < bps; b++) {
            data[offset + b] = (byte) (v >> (8 * b));
        }
    }
}
