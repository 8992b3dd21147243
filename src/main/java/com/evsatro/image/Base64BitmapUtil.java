/*
 * Reads the whole file into memory and encodes it in one go; nothing here resizes it or checks
 * that it is a picture.
 */
package com.evsatro.image;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * A picture file as Base64 text, the form the upload endpoint takes ("data:image/jpg;base64,…").
 */
public class Base64BitmapUtil {

    /**
     * The file's bytes in Base64 without line breaks, or null when the file can't be read.
     */
    public static String imageToBase64(String path) {
        try {
            // NO_WRAP keeps the text on one line so it fits inside a single form field.
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
