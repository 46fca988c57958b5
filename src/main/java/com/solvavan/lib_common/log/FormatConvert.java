/*
 * Turns a raw PCM file into a WAV file. It writes a 44-byte RIFF header built from the audio
 * length and format, then copies the PCM bytes after it in 1 KB chunks. It returns the output
 * path, or null when opening, reading or writing fails.
 */
package com.solvavan.lib_common.log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FormatConvert {

    /**
     * Wraps raw PCM in a 44-byte WAV header. Errors are printed, and null is returned for a failed
     * conversion.
     */
    public static String convertPcmToWav(String inFilename, String outFilename, int sampleRate, int channels, int sampleSize) {
        FileInputStream in = null;
        FileOutputStream out = null;
        long totalAudioLen = 0;
        long totalDataLen = totalAudioLen + 36;
        long longSampleRate = sampleRate;
        // Bytes per second. For example, 16000 Hz, 1 channel and 16 bits give 16000 * 1 * 16 / 8 =
        // 32000.
        long byteRate = sampleRate * channels * sampleSize / 8;
        byte[] data = new byte[1024];
        try {
            in = new FileInputStream(inFilename);
            out = new FileOutputStream(outFilename);
            // The header needs the data length before the copy starts, so it is taken from the
            // input channel's size. The RIFF size adds 36, which is the 44 header bytes minus the
            // 8 taken by "RIFF" and the size field itself.
            totalAudioLen = in.getChannel().size();
            totalDataLen = totalAudioLen + 36;
            writeWaveFileHeader(out, totalAudioLen, totalDataLen, longSampleRate, channels, byteRate, sampleSize);
            int read;
            while ((read = in.read(data)) > 0) {
                out.write(data, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any partly written output file stays on disk, and the finally block still closes
            // both streams.
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return outFilename;
    }

    /**
     * 音频头
     */
    private static void writeWaveFileHeader(FileOutputStream out, long totalAudioLen, long totalDataLen, long longSampleRate, int channels, long byteRate, int sampleSize) throws IOException {
        // All multi-byte fields are little-endian. 16 is the fmt chunk size and 1 is the PCM
        // format code, while channels and sample bits each fill only the low byte of their field.
        // Block align is channels * sampleSize / 8, e.g. 2 * 16 / 8 = 4.
        byte[] header = new byte[]{
                'R', 'I', 'F', 'F',
                (byte) (totalDataLen & 0xff),
                (byte) ((totalDataLen >> 8) & 0xff),
                (byte) ((totalDataLen >> 16) & 0xff),
                (byte) ((totalDataLen >> 24) & 0xff),
                'W', 'A', 'V', 'E',
                'f', 'm', 't', ' ',
                16, 0, 0, 0,
                1, 0, (byte) channels, 0,
                (byte) (longSampleRate & 0xff),
                (byte) ((longSampleRate >> 8) & 0xff),
                (byte) ((longSampleRate >> 16) & 0xff),
                (byte) ((longSampleRate >> 24) & 0xff),
                (byte) (byteRate & 0xff),
                (byte) ((byteRate >> 8) & 0xff),
                (byte) ((byteRate >> 16) & 0xff),
                (byte) ((byteRate >> 24) & 0xff),
                (byte) (channels * sampleSize / 8), 0, (byte) sampleSize, 0,
                'd', 'a', 't', 'a',
                (byte) (totalAudioLen & 0xff),
                (byte) ((totalAudioLen >> 8) & 0xff),
                (byte) ((totalAudioLen >> 16) & 0xff),
                (byte) ((totalAudioLen >> 24) & 0xff)};
        out.write(header, 0, 44);
    }

}
