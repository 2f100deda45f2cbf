// Stand-in for the TakePhoto library (com.jph.takephoto): a small replacement written from the
// app's calls, not the library's code.
package com.jph.takephoto.model;

import java.io.Serializable;

/** The aspect ratio a picked image is cropped to (centre crop, done in code). */
public class CropOptions implements Serializable {

    private int aspectX;
    private int aspectY;

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private final CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
