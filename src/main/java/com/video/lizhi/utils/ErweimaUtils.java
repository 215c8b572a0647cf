/*
 * Encodes text to a ZXing bit matrix with optional charset, error-correction and margin hints. It
 * then paints each module as one of two colors into an ARGB bitmap of the requested size. An
 * optional logo is finally drawn over the centre, scaled to a share of the width with its aspect
 * kept.
 */
package com.video.lizhi.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a QR code (二维码) as a bitmap with the ZXing encoder, optionally with a logo in its middle.
 */
public class ErweimaUtils {

    /**
     * @param characterSet         text encoding of the content, e.g. "UTF-8"
     * @param errorCorrectionLevel "L", "M", "Q" or "H"; a logo needs "H"
     * @param margin               quiet zone around the code, in modules
     * @param logoPercent          logo width as a share of the code width (0..1)
     * @return the code, or null for empty content or sizes, or content too long to encode
     */
    public static Bitmap createQRCodeBitmap(String content, int width, int height, String characterSet,
                                            String errorCorrectionLevel, String margin, int colorBlack,
                                            int colorWhite, Bitmap logo, float logoPercent) {
        if (TextUtils.isEmpty(content) || width <= 0 || height <= 0) {
            // Checked before encoding so that an empty request never reaches ZXing.
            return null;
        }
        // A hint is added only when given, so ZXing's own defaults apply to any that are left
        // empty.
        Map<EncodeHintType, Object> hints = new HashMap<>();
        if (!TextUtils.isEmpty(characterSet)) {
            hints.put(EncodeHintType.CHARACTER_SET, characterSet);
        }
        if (!TextUtils.isEmpty(errorCorrectionLevel)) {
            hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
        }
        if (!TextUtils.isEmpty(margin)) {
            hints.put(EncodeHintType.MARGIN, margin);
        }
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            // WriterException is thrown, for example, when the content is too long for the chosen
            // level; the caller gets null.
            return null;
        }
        // Row-major pixel array: the pixel at (x, y) sits at y * width + x; for width 300 the
        // pixel at (5, 2) is index 605.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? colorBlack : colorWhite;
            }
        }
        // ARGB_8888 keeps any alpha in the two colors.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // A share of 0 or 1 and above draws no logo, so the logo can never cover the whole code.
        if (logo != null && logoPercent > 0 && logoPercent < 1) {
            int logoWidth = (int) (width * logoPercent);
            // The height keeps the logo's aspect. Example: width 400 and share 0.2 give 80 px; a
            // 100x50 logo gets 80*50/100 = 40. A logo of zero width is drawn square.
            int logoHeight = logo.getWidth() == 0 ? logoWidth : logoWidth * logo.getHeight() / logo.getWidth();
            int left = (width - logoWidth) / 2;
            // Continuing the example: left (400-80)/2 = 160 and top (400-40)/2 = 180.
            int top = (height - logoHeight) / 2;
            // A null source Rect draws the whole logo, scaled into the destination rectangle.
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        }
        return bitmap;
    }
}
