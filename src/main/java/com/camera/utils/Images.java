package com.camera.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths of the album's images, in the order the image viewer pages through them.
 */
public class Images {
    public static List<String> filenames = new ArrayList<String>();
}
