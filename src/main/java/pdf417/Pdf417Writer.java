/*
 * Renders text as a PDF417 barcode into a ZXing BitMatrix sized to fit a requested width and
 * height. encode checks the format and reads optional hints into the PDF417 encoder and into the
 * margin and error correction values. encodeScaled then builds the symbol, turns it a quarter turn
 * when its orientation differs from the target's, and picks the largest whole scale that fits both
 * sides. toBitMatrix copies the modules into a matrix surrounded by the margin. Margin defaults to
 * 30 and error correction level to 2 when no hint overrides them.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class Pdf417Writer implements Writer {

  public static final int DEFAULT_ERROR_CORRECTION = 2;
  public static final int DEFAULT_MARGIN = 30;

  public Pdf417Writer() {
    //Do nothing
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height)
      throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents,
                                   BarcodeFormat format,
                                   int width,
                                   int height,
                                   Map<EncodeHintType,?> hints) throws WriterException {

    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417 encoder = new PDF417();
    int margin = DEFAULT_MARGIN;
    int errorCorrection = DEFAULT_ERROR_CORRECTION;

    if (hints != null) {
      // Each hint value is read through toString, so typed values and strings both work; for
      // example, MARGIN given as "10" or 10 sets a margin of 10. A value that cannot be parsed
      // throws from the parser.
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // Unlike the other hints, this one must be a Dimensions object, or the cast throws
        // ClassCastException.
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }
    }

    return encodeScaled(encoder, contents, errorCorrection, width, height, margin);
  }

  public static BitMatrix encodeScaled(PDF417 encoder, String contents,
      int errorCorrection, int width, int height, int margin) throws WriterException {

    encoder.generateBarcodeLogic(contents,errorCorrection);

    // Each module row is drawn four units tall. This unit-scale matrix only decides orientation
    // and scale.
    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean rotated = false;
    // Rotates when exactly one of the target and the symbol is taller than it is wide. Example: a
    // symbol 100 wide and 40 tall, for a target 200 wide and 400 tall, rotates to 40 by 100,
    // giving scaleX 5 and scaleY 4, so scale 4.
    if ((height > width) ^ (originalScale[0].length < originalScale.length)) {
      originalScale = rotate90(originalScale);
      rotated = true;
    }

    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;

    int scale;
    byte[][] bitMatrixFrame;

    if (scaleX < scaleY) {
      scale = scaleX;
    } else {
      scale = scaleY;
    }

    // At the example's scale 4, the symbol is rebuilt at 4 by 16 per module as 400 by 160, then
    // rotated to 160 by 400. A scale of 0 or 1, as when the target is smaller than the symbol,
    // keeps the unit matrix, which can then exceed the requested size.
    if (scale > 1) {
        bitMatrixFrame = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
        if (rotated) {
          bitMatrixFrame = rotate90(bitMatrixFrame);
        }
      } else {
      bitMatrixFrame = originalScale;
    }

    return toBitMatrix(bitMatrixFrame, margin);

  }

  // Modules equal to 1 are set; rows are written bottom-up inside the margin.
  public static BitMatrix toBitMatrix(byte[][] input, int margin) {
    int sourceWidth = input[0].length;
    int sourceHeight = input.length;

    // Example: a 160 by 400 frame with margin 30 gives a 220 by 460 matrix, and frame row 0 lands
    // on y = 429.
    int matrixWidth = sourceWidth + 2 * margin;
    int matrixHeight = sourceHeight + 2 * margin;

    BitMatrix output = new BitMatrix(matrixWidth, matrixHeight);

    output.clear();
    for (int i = 0, y = output.getHeight() - margin - 1; i < sourceHeight; i++, y--) {
      for (int j = 0; j < sourceWidth; j++) {
        if (input[i][j] == 1) {
          output.set(j + margin, y);
        }
      }
    }
    return output;
  }

  public static byte[][] rotate90(byte[][] bitarray) {
    // Turns the array clockwise: an input of rows by cols becomes cols by rows, and input cell
    // (0,0) moves to the last column of row 0. The input must have at least one row.
    byte temp[][] = new byte[bitarray[0].length][bitarray.length];
    for (int i = 0; i < bitarray.length; i++) {
      // This loop is for rows
      for (int j = 0; j < bitarray[0].length; j++) {
        // This loop is for columns
        temp[j][bitarray.length - i - 1] = bitarray[i][j];
      }
    }
    return temp;
  }

}
