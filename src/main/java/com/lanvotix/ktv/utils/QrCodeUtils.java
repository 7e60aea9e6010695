/*
 * Encodes text as a QR code with ZXing and draws it into a Bitmap. Set modules become opaque
 * black, and every other pixel stays 0, which in ARGB_8888 is fully transparent rather than white.
 * The square variant crops the border around the code first, so its bitmap can be smaller than
 * requested; the width-and-height variant keeps the encoder's margin.
 */
package com.lanvotix.ktv.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.dorrenor.utils.StrUtils;

import java.util.Hashtable;

/**
 * 二维码工具
 */
public class QrCodeUtils {

    /**
     * 二维码颜色
     */
    private static final int BLACK = 0xff000000;

    /**
     * 生成二维码
     *
     * @param URL  二维码内容
     * @param Size 二维码尺寸 像素
     * @return Bitmap
     */
    public static Bitmap createQRCode(String URL, int Size) throws WriterException {
        // Null or empty content returns null instead of a bitmap, so callers must handle a null
        // result.
        if (StrUtils.isEmpty(URL)) {
            return null;
        }
        //编码参数
        Hashtable<EncodeHintType, Object> hashtable = new Hashtable<>();
        // The UTF-8 hint makes non-ASCII text, such as Chinese, encode as UTF-8 bytes.
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        BitMatrix bitMatrix = new MultiFormatWriter().encode(URL, barcodeFormat, Size, Size, hashtable);
        bitMatrix = deleteWhite(bitMatrix);
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    // The row-major index y * width + x matches setPixels below, which uses offset
                    // 0 and stride width.
                    pixels[y * width + x] = BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 删除白边
     *
     * @param matrix 删除白边矩阵
     * @return BitMatrix
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        int[] rec = matrix.getEnclosingRectangle();
        // getEnclosingRectangle gives the left, top, width and height of the set area, and adding
        // 1 keeps one extra column and row. For example, a rectangle of 10, 10, 280, 280 yields a
        // 281 by 281 matrix copied from x and y 10 through 290.
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    /**
     * 生成二维码
     *
     * @param URL         二维码内容
     * @param codeWidth   二维码的宽
     * @param codeHeight: 二维码的高
     * @return Bitmap
     * @throws WriterException
     */
    public static Bitmap createQRCode(String URL, int codeWidth,
                                      int codeHeight) throws WriterException {
        //编码参数
        Hashtable<EncodeHintType, Object> hashtable = new Hashtable<>();
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        BarcodeFormat barcodeFormat = BarcodeFormat.QR_CODE;
        // This variant has no empty-content check, and ZXing's QR writer rejects empty content
        // with an IllegalArgumentException.
        BitMatrix bitMatrix = new MultiFormatWriter().encode(URL, barcodeFormat, codeWidth, codeHeight, hashtable);

        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = BLACK;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
