package com.zenvivel.venus.base;

/**
 * How a picked photo is cut: to width x height, with the picker's mode.
 */
public class CropOptions {
    final int width;
    final int height;
    final int mode;

    public CropOptions(int width, int height, int mode) {
        this.width = width;
        this.height = height;
        this.mode = mode;
    }
}
