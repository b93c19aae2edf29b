package com.android.support.jhf.util;

import android.opengl.GLES10;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * <ul>
 * <li>计算缩放比例</li>
 * <li>获取OpenGL ES 单个纹理最大大小</li>
 * </ul>
 */
public final class BitmapSampler {

    /**
     * Lower bound for the texture limit. If the GL query reports less, or leaves the array at 0,
     * 2048 is used.
     */
    private static final int MIN_TEXTURE_SIZE = 2048;
    private static ImageSize maxTextureSize;

    static {
        int[] maxTextureSizes = new int[1];
        // Runs once when the class loads, so the limit is fixed for the rest of the process.
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSizes, 0);
        int max = Math.max(maxTextureSizes[0], MIN_TEXTURE_SIZE);
        maxTextureSize = new ImageSize(max, max);
    }

    private BitmapSampler() {
    }

    /** Returns the provider's width and height, using the given size for values that are not positive. */
    public static ImageSize calculateTargetSize(ImageAware sizeProvider, ImageSize targetSize) {
        int width = sizeProvider.getWidth();
        if (width <= 0) width = targetSize.getWidth();
        int height = sizeProvider.getHeight();
        if (height <= 0) height = targetSize.getHeight();
        return new ImageSize(width, height);
    }

    /**
     * 计算采样率<br>
     * srcSize / targetSize = sampleSize<br>
     * srcSize = targetSize * sampleSize
     */
    public static int calculateInSampleSize(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType, boolean considerMaxTextureSize) {
        int width = srcSize.getWidth();
        int height = srcSize.getHeight();
        // Target dimensions must be positive, since a 0 makes the integer divisions below throw
        // ArithmeticException.
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();

        int sampleSize = 1;

        // Integer ratios, truncated: 4000 / 1000 = 4 and 3000 / 1000 = 3.
        int widthScale = width / targetWidth;
        int heightScale = height / targetHeight;

        switch (scaleType) {
            case FIT_INSIDE:
                if (considerMaxTextureSize) {
                    // Halves while either side is still at least twice its target, so the result
                    // is a power of two. 4000x3000 into 1000x1000 goes to 2000x1500, then
                    // 1000x750, giving 4.
                    while ((width / 2 >= targetWidth) || (height / 2 >= targetHeight)) { // ||
                        width /= 2;
                        height /= 2;
                        sampleSize *= 2;
                    }
                } else {
                    // Without the flag any whole ratio is allowed. The 4000x3000 example gives
                    // max(4, 3) = 4.
                    sampleSize = Math.max(widthScale, heightScale); // max
                }
                break;
            case CROP:
                if (considerMaxTextureSize) {
                    // Halves only while both sides stay at or above the target, so the area to
                    // crop stays covered. The same example stops at 2000x1500, giving 2.
                    while ((width / 2 >= targetWidth) && (height / 2 >= targetHeight)) { // &&
                        width /= 2;
                        height /= 2;
                        sampleSize *= 2;
                    }
                } else {
                    // The 4000x3000 example gives min(4, 3) = 3.
                    sampleSize = Math.min(widthScale, heightScale); // min
                }
                break;
        }
        // A source smaller than the target gives a ratio of 0, which is raised to 1.
        if (sampleSize < 1) {
            sampleSize = 1;
        }

        return sampleSize;
    }

    /** 最大采样率 */
    public static int calculateMaxSampleSize(ImageSize srcSize) {
        int width = srcSize.getWidth();
        int height = srcSize.getHeight();
        int maxWidth = maxTextureSize.getWidth();
        int maxHeight = maxTextureSize.getHeight();

        // Rounded up so the sampled image fits within the limit. 5000 wide with a 4096 limit gives
        // ceil(1.22) = 2.
        final int widthScale = (int) Math.ceil((float) width / maxWidth);
        final int heightScale = (int) Math.ceil((float) height / maxHeight);

        final int maxSampleSize = Math.max(widthScale, heightScale);
        return maxSampleSize;
    }

    /**
     * @param srcSize             {@link ImageSize} of source image
     * @param targetSize          {@link ImageSize} which the original image should resize (save aspect) to
     * @param scaleType           {@linkplain ViewScaleType Scale type} for image scaling.
     * @param considerMaxTextureSize if true, the scale also applies when the result is not smaller than the source
     * @return scale
     */
    public static float calculateScale(ImageSize srcSize, ImageSize targetSize, ViewScaleType scaleType, boolean considerMaxTextureSize) {
        int width = srcSize.getWidth();
        int height = srcSize.getHeight();
        int targetWidth = targetSize.getWidth();
        int targetHeight = targetSize.getHeight();

        int destWidth = targetWidth;
        int destHeight = targetHeight;

        float widthScale = (float) width / targetWidth;
        float heightScale = (float) height / targetHeight;
        // FIT_INSIDE follows the larger ratio and CROP the smaller. 4000x3000 into 1000x1000 with
        // FIT_INSIDE gives 1000x750.
        if ((scaleType == ViewScaleType.FIT_INSIDE && widthScale >= heightScale)
                || (scaleType == ViewScaleType.CROP && widthScale < heightScale)) {
            destHeight = (int) (height / widthScale);
        } else {
            destWidth = (int) (width / heightScale);
        }

        // Without the flag only downscaling applies; with it any change of both dimensions does
        float scale = 1;
        if ((!considerMaxTextureSize && destWidth < width && destHeight < height)
                || (considerMaxTextureSize && destWidth != width && destHeight != height)) {
            // The destination keeps the source aspect ratio, so the width ratio stands for both
            // sides: 1000 / 4000 = 0.25.
            scale = (float) destWidth / width;
        }

        return scale;
    }
}
