/*
 * Computes lowercase hex digests of strings and files. String hashes go through hashString, which
 * encodes the input as UTF-8 and formats the digest with bytesToHexString. sha1OfFile memory-maps
 * the whole file and formats with toHex. fileSha1Hex streams the file through fileDigest in
 * 1024-byte chunks. Digest failures on the string and mmap paths are logged and become null; the
 * streaming path throws to its caller, and verifySha1 turns any exception into false.
 */
package com.yy.mobile.utils;

import com.yy.mobile.logs.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

/**
 * Sha算法相关的工具类
 */
public class SHAUtils {

    private static final String TAG = "SHAUtils";

    private static String hashString(final String origin,
                                     final String algorithm) {
        // Null or empty input or algorithm returns null before any hashing, so an empty string
        // never gets a digest.
        if (origin == null || origin.length() == 0 || algorithm == null
                || algorithm.length() == 0) {
            return null;
        }

        String hash = null;
        try {
            // An unknown algorithm name throws here and is caught below, so the caller gets null
            // rather than an exception.
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(origin.getBytes("UTF-8"));
            hash = bytesToHexString(md.digest());
        } catch (Exception e) {
            MLog.INSTANCE.error(TAG, "digest error! " + e.toString());
        }
        return hash;
    }

    public static String sha1OfPath(String filePath) throws IOException {
        if (filePath != null && filePath.length() != 0) {
            File file = new File(filePath);
            return sha1OfFile(file);
        } else {
            return null;
        }
    }

    public static String sha1OfFile(File file) throws IOException {
        // A missing file yields null, but an existing file that cannot be opened or mapped throws
        // IOException to the caller.
        if (file != null && file.exists()) {
            String sha = null;
            // Use file mmap to quickly load the content.
            FileInputStream inputStream = new FileInputStream(file);
            MappedByteBuffer byteBuffer;
            try {
                // Maps from offset 0 for the full file length, so the digest below covers the
                // whole file in one update call.
                byteBuffer = inputStream.getChannel().map(
                        FileChannel.MapMode.READ_ONLY, 0, file.length());
            } catch (IOException | RuntimeException e) {
                // A failed mapping (an I/O error, or a file too large to map) still closes the
                // file before it is thrown on.
                inputStream.close();
                throw e;
            }

            try {
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                // update consumes the buffer from its position to its limit, which here is the
                // entire mapped file.
                md.update(byteBuffer);
                byte[] digest = md.digest();
                sha = toHex(digest);
            } catch (Exception e) {
                MLog.INSTANCE.error(TAG, "digest error! " + e.toString());
            } finally {
                try {
                    inputStream.close();
                } catch (Exception ex) {
                    MLog.INSTANCE.error(TAG, ex.getLocalizedMessage());
                }
            }

            return sha;
        }

        return null;
    }

    private static String toHex(final byte[] array) {
        if (array == null) {
            return null;
        }

        return toHexRange(array, 0, array.length);
    }

    private static String toHexRange(final byte[] array, final int offset,
                                     final int count) {
        if (array == null || offset < 0 || count < 0) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder(2 * count);
        for (int i = offset, len = offset + count; i < len; ++i) {
            // Masking with 0xFF turns the signed byte into 0..255. For example, byte -1 becomes
            // 255 and then "ff", while byte 10 becomes "a" and is padded below to "0a".
            String hex = Integer.toHexString(array[i] & 0xFF);
            if (hex.length() == 1) {
                hex = "0" + hex;
            }

            stringBuilder.append(hex);
        }

        return stringBuilder.toString();
    }

    /**
     * sha1散列函数，sha1并不安全，不推荐继续使用
     *
     * @param origin 待散列字符串
     * @return 字符串sha1编码
     */
    public static String sha1(String origin) {
        return hashString(origin, "SHA-1");
    }

    /**
     * 字符串sha256编码
     *
     * @param origin 待散列字符串
     * @return 字符串sha256编码
     */
    public static String sha256(String origin) {
        return hashString(origin, "SHA-256");
    }

    /**
     * 字符串sha384编码
     * 
     * @param origin 待散列字符串
     * @return 字符串sha384编码
     */
    public static String sha384(String origin) {
        return hashString(origin, "SHA-384");
    }

    /**
     * 字符串sha512编码
     * 
     * @param origin 待散列字符串
     * @return 字符串sha512编码
     */
    public static String sha512(String origin) {
        return hashString(origin, "SHA-512");
    }

    /**
     * Any algorithm name is passed through unchanged. As with the fixed variants, an unsupported
     * name gives null.
     */
    public static String hashWithAlgorithm(String origin, String algorithm) {
        return hashString(origin, algorithm);
    }

    /**
     * Bytes to hex.
     *
     * @param bytes byte数组
     * @return 16进制字符串
     */
    private static String bytesToHexString(byte[] bytes) {
        // An empty array returns null rather than an empty string.
        if (bytes == null || bytes.length == 0) {
            return null;
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                stringBuilder.append('0');
            }

            stringBuilder.append(hex);
        }

        return stringBuilder.toString();
    }

    /**
     * 校验文件的SHA1
     *
     * @param filePath 文件路径
     * @param sha1 原始SHA1码
     * @return true或false
     */
    public static boolean verifySha1(String filePath, String sha1) {
        // Stays false when hashing throws, for example because the file is missing.
        boolean res = false;

        String fileSha1;
        try {
            fileSha1 = fileSha1Hex(filePath);
            // The computed hash is lowercase hex and equals is case-sensitive, so an uppercase
            // expected value never matches. A null expected value also gives false.
            if (fileSha1.equals(sha1)) {
                res = true;
            }
        } catch (Exception e) {
        }
        return res;
    }

    /**
     * 计算某个文件的SHA1散列值
     *
     * @param filePath 文件路径
     * @return 文件SHA1散列值
     */
    public static String fileSha1Hex(String filePath) throws Exception {
        // 用指定算法计算出文件的 Digest，并以 16 进制的字符形式表示
        String sha = "";
        byte[] digest = fileDigest(filePath, "SHA1");
        for (int i = 0; i < digest.length; i++) {
            // Adding 0x100 forces exactly three hex digits, and substring(1) drops the leading 1.
            // For example, 0x0a becomes 0x10a, then "10a", then "0a", so every byte yields two
            // characters.
            sha = sha
                    + Integer.toString((digest[i] & 0xff) + 0x100, 16)
                            .substring(1);
        }
        return sha;
    }

    /**
     * 用指定算法计算出文件的 Digest
     *
     * @param filePath 文件路径
     * @param algorithm 算法名称
     * @return 文件 的 Digest
     * @throws Exception
     */
    public static byte[] fileDigest(String filePath, String algorithm)
            throws Exception {
        // 打开文件的字节输入流
        InputStream inStream = new FileInputStream(filePath);
        try {
            byte[] buffer = new byte[1024];
            // 实例化指定算法的 MessageDigest 对象
            MessageDigest md = MessageDigest.getInstance(algorithm);
            int read;
            do {
                // Reads until end of stream (-1). A zero-length read adds nothing but keeps the
                // loop going.
                read = inStream.read(buffer);
                if (read > 0) {
                    md.update(buffer, 0, read);
                }
            } while (read != -1);
            return md.digest();
        } finally {
            // Runs even when getInstance or read throws, so the file handle is released on every
            // path after it was opened.
            inStream.close();
        }
    }
}
