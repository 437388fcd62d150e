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

    public static void deleteFile(File file) {
        if (file.exists() && !file.delete()) {
            InfoLog.warn("Could not delete " + file);
        }
    }

    /** Replaces the file's content with the text (UTF-8); a failure is logged. */
    public static void writeFile(File file, String text) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, false), StandardCharsets.UTF_8)) {
            writer.write(text);
        } catch (IOException e) {
            InfoLog.logError(e + " when writing " + file.getName() + ": " + e.getMessage());
        }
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
