/*
 * Guesses the character encoding of a text file, first from a byte order mark and then by trial
 * decoding. detectCharsetCommon(File, String) checks the leading bytes through detectCharsetSimple
 * and, when no mark is found, tries UTF-8, GB18030, GBK and GB2312 in that order with the private
 * detectCharset. That method streams the whole file through a CharsetDecoder whose default action
 * reports malformed or unmappable input as an error, and it accepts a charset only if no error
 * occurs. The other public entry points reuse the same trial loop but return a Charset or null
 * instead of a name with a fallback.
 */
package com.bralatec.lib_common.third.tencentos.tools;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CoderResult;

public class CharsetDetector {
    /**
     * Only the first two bytes are compared, so EF BB alone is taken as UTF-8. A file shorter than
     * two bytes gives a negative p, because read() returns -1, and so falls to defaultCharset.
     * detectCharsetCommon passes null as the default so that a file without a mark yields null.
     */
    public static String detectCharsetSimple(File fileName, String defaultCharset) throws Exception {
        BufferedInputStream bin = new BufferedInputStream(new FileInputStream(fileName));
        // 读取文件的前两个字节
        int p = (bin.read() << 8) + bin.read();
        String code;

        // 判断文件编码
        switch (p) {
            case 0xefbb:
                code = "UTF-8";
                break;
            case 0xfffe:
                code = "UTF-16LE";
                break;
            case 0xfeff:
                code = "UTF-16BE";
                break;
            default:
                code = defaultCharset;
        }
        closeQuietly(bin);
        return code;
    }

    /**
     * Compares three bytes as signed Java values, so -17, -69, -65 are EF BB BF and -1, -2 are FF
     * FE. Returns null, not defaultCharset, when the first read yields fewer than three bytes.
     */
    public static String detectCharsetSimpleV2(File fileName, String defaultCharset) throws Exception {
        // 读取文件前三个字节
        FileInputStream fileInputStream = new FileInputStream(fileName);
        byte[] bytes = new byte[3];
        int len = fileInputStream.read(bytes, 0, 3);
        if (len < 3) {
            closeQuietly(fileInputStream);
            return null;
        }

        // 判断文件编码
        String code = defaultCharset;
        if (bytes[0] == -17 && bytes[1] == -69 && bytes[2] == -65) {
            code = "UTF-8";
        } else if (bytes[0] == -1 && bytes[1] == -2) {
            code = "UTF-16LE";
        } else if (bytes[0] == -2 && bytes[1] == -1) {
            code = "UTF-16BE";
        }
        closeQuietly(fileInputStream);
        return code;
    }

    /**
     * 关闭IO流
     */
    private static void closeQuietly(InputStream inputStream) {
        try {
            inputStream.close();
        } catch (Exception e) {
            // 忽略关闭异常
        }
    }

    // 判断文件的字符集名字，无法判断时返回 defaultCharset（为 null 时返回 "UTF-8"）
    public static String detectCharsetCommon(File f, String defaultCharset) {
        // 先根据文件头判断字符编码
        try {
            String result = detectCharsetSimple(f, null);
            if (result != null){
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any exception in the trial loop, such as one from Charset.forName, skips the null
        // replacement below, so defaultCharset is then returned exactly as passed.
        try {
            // 再按优先级尝试解码判断字符编码
            String[] priorityCharset = new String[]{"UTF-8","GB18030","GBK", "GB2312"};
            Charset charset = null;
            for (int i = 0; i < priorityCharset.length; i++) {
                charset = detectCharset(f, Charset.forName(priorityCharset[i]));
                if (charset != null) {
                    return charset.displayName();
                }
            }

            if (defaultCharset == null){
                defaultCharset = "UTF-8";
            }
        } catch (Exception e){
            // 判断失败时使用默认字符集
        }

        return defaultCharset;
    }


    /**
     * Returns the first of the four charsets that decodes the file, or null when none does or an
     * exception occurs. An empty file yields null, because detectCharset never accepts it.
     */
    public static Charset detectCharsetCommon(File f) {
        try {
            String[] priorityCharset = new String[]{"UTF-8","GB18030","GBK", "GB2312"};
            Charset charset = null;
            for (int i = 0; i < priorityCharset.length; i++) {
                charset = detectCharset(f, Charset.forName(priorityCharset[i]));
                if (charset != null)
                    break;
            }
            return charset;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Tries the names in array order and returns the first charset that decodes the whole file. An
     * unknown or illegal name makes Charset.forName throw, and that exception is not caught here.
     */
    public static Charset detectCharset(File f, String[] encodings) {
        Charset charset = null;
        for (String encoding : encodings) {
            charset = detectCharset(f, Charset.forName(encoding));
            if (charset != null)
                break;
        }
        return charset;
    }

    // 输入字符集，判断文件是否该字符集，如果是，返回该字符集，如果不是，则返回null
    private static Charset detectCharsetV0(File f, Charset charset) {
        try {
            BufferedInputStream input = new BufferedInputStream(new FileInputStream(f));

            CharsetDecoder decoder = charset.newDecoder();
            decoder.reset();

            byte[] buffer = new byte[512];
            boolean identified = false;
            while ((input.read(buffer) != -1) && (!identified)) {
                identified = identify(buffer, decoder);
            }

            input.close();

            if (identified) {
                return charset;
            } else {
                return null;
            }

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns charset only when every byte of a non-empty file decodes; an empty file never sets
     * identified and gives null. Any failure, including an I/O error, also gives null, and the
     * stream is closed in finally.
     */
    private static Charset detectCharset(File f, Charset charset) {
        BufferedInputStream input = null;
        try {
            input = new BufferedInputStream(new FileInputStream(f));

            CharsetDecoder decoder = charset.newDecoder();
            decoder.reset();

            byte[] buffer = new byte[512];
            boolean identified = false;
            int len = 0;
            // Holds the bytes of a character split across chunks until the next read completes it.
            ByteBuffer pending = ByteBuffer.allocate(buffer.length + 16);
            // Decoded chars are thrown away; out only gives the decoder room, and identify clears
            // it on each overflow.
            CharBuffer out = CharBuffer.allocate(buffer.length);
            while (((len = input.read(buffer)) != -1)) {
                // len limits the bytes taken from the reused buffer.
                pending.put(buffer, 0, len);
                pending.flip();
                identified = identify(pending, out, false, decoder);
                // compact() moves undecoded trailing bytes to the front. For example, if a
                // 512-byte read ends with the first two bytes of a 3-byte UTF-8 character, those
                // two stay and the next read appends up to 512 more, 514 bytes, within the
                // 528-byte capacity.
                pending.compact();

                if(!identified){
                    return null;
                }
            }
            // A final pass with endOfInput true makes any bytes still left over, such as half a
            // character at the end of the file, count as an error.
            pending.flip();
            if (identified && !identify(pending, out, true, decoder)) {
                return null;
            }

            if (identified) {
                return charset;
            } else {
                return null;
            }

        } catch (Exception e) {
            return null;
        } finally {
            if (input != null) {
                closeQuietly(input);
            }
        }
    }

    /**
     * Repeats decoding while out is full, so every complete character in in is consumed. It stops
     * on underflow, which may leave an incomplete tail, or on an error, and only an error returns
     * false.
     */
    private static boolean identify(ByteBuffer in, CharBuffer out, boolean endOfInput, CharsetDecoder decoder) {
        CoderResult result;
        do {
            out.clear();
            result = decoder.decode(in, out, endOfInput);
        } while (result.isOverflow());
        return !result.isError();
    }

    /**
     * Uses the one-shot decode(ByteBuffer), which resets the decoder and throws on malformed or
     * unmappable input under its default error action.
     */
    private static boolean identify(byte[] bytes, CharsetDecoder decoder) {
        try {
            decoder.decode(ByteBuffer.wrap(bytes));
        } catch (CharacterCodingException e) {
            return false;
        }
        return true;
    }
}
