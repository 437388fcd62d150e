package navigation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.squareup.moshi.Types;

import iol.session.InfoLog;

/**
 * File, hash and text helpers of the measurement event queue.
 */
public final class Navigation {

    private Navigation() {
    }

    /** Deletes the file and the checksum kept beside it. */
    public static void deleteFile(File file) {
        if (file.exists() && !file.delete()) {
            InfoLog.warn("Could not delete " + file);
        }
        File checksum = checksumFile(file);
        if (checksum.exists() && !checksum.delete()) {
            InfoLog.warn("Could not delete " + checksum);
        }
    }

    /**
     * Replaces the file's content with the text (UTF-8) and keeps the text's CRC32 (hex) in the
     * sibling file "name.crc"; a failure is logged.
     */
    public static void writeFile(File file, String text) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (IOException e) {
            InfoLog.logError(e + " when writing " + file.getName() + ": " + e.getMessage());
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(checksumFile(file), false), StandardCharsets.UTF_8)) {
            writer.write(crc32(text));
        } catch (IOException e) {
            InfoLog.logError(e + " when writing the checksum of " + file.getName() + ": " + e.getMessage());
        }
    }

    /** Whether the checksum kept beside the file is the CRC32 of content (false without one). */
    public static boolean verifyChecksum(File file, String content) {
        File checksum = checksumFile(file);
        if (!checksum.exists()) {
            return false;
        }
        try {
            String stored = new String(java.nio.file.Files.readAllBytes(checksum.toPath()), StandardCharsets.UTF_8).trim();
            return stored.equals(crc32(content));
        } catch (IOException e) {
            InfoLog.logError(e + " when reading the checksum of " + file.getName() + ": " + e.getMessage());
            return false;
        }
    }

    private static File checksumFile(File file) {
        return new File(file.getPath() + ".crc");
    }

    private static String crc32(String text) {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(text.getBytes(StandardCharsets.UTF_8));
        return Long.toHexString(crc.getValue());
    }

    /** Hex of the MD5 of the UTF-8 bytes. */
    public static String hash(String value) {
        return digest("MD5", value);
    }

    /** Hex of the SHA-256 of the UTF-8 bytes. */
    public static String sha256(String value) {
        return digest("SHA-256", value);
    }

    public static String emptyIfNull(String value) {
        return value == null ? "" : value;
    }

    /** Replaces every character the regex matches by '.', then cuts to maxLength (null: no limit). */
    public static String sanitize(String value, String forbiddenRegex, Integer maxLength) {
        String result = forbiddenRegex == null ? value : value.replaceAll(forbiddenRegex, ".");
        if (maxLength != null && result.length() > maxLength) {
            result = result.substring(0, maxLength);
        }
        return result;
    }

    public static Type newParameterizedType(Type rawType, Type... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }

    private static String digest(String algorithm, String value) {
        try {
            byte[] bytes = MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
