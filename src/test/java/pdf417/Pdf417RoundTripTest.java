/*
 * Round-trips PDF417 symbols: each test renders a BitMatrix to pixels, binarizes it and decodes it
 * with Pdf417Reader. The first test encodes text through Pdf417Writer. The second builds a macro
 * symbol by hand from raw codewords, reaching ZXing's encoder internals through reflection, then
 * checks the macro metadata the reader reports.
 */
package pdf417;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.encoder.BarcodeMatrix;
import com.google.zxing.pdf417.encoder.PDF417;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import org.junit.Test;

public class Pdf417RoundTripTest {

    private static BinaryBitmap render(BitMatrix m) {
        int[] pixels = new int[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                // Row-major index; set modules become opaque black and the rest opaque white,
                // which HybridBinarizer thresholds back into the same modules.
                pixels[y * m.getWidth() + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(m.getWidth(), m.getHeight(), pixels)));
    }

    @Test
    public void encodedTextDecodesBack() throws Exception {
        BitMatrix matrix = new Pdf417Writer().encode("Heart space 2024", BarcodeFormat.PDF_417, 400, 200);
        Result result = new Pdf417Reader().decode(render(matrix));
        assertEquals("Heart space 2024", result.getText());
        // No hints are passed, so this is the level the writer picks by default.
        assertEquals("2", result.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
    }

    /** A macro symbol (ZXing's encoder writes none): "ABCD", segment 5 of file 017053, last segment. */
    @Test
    public void macroSymbolCarriesItsMetadata() throws Exception {
        // Codeword 0 counts all 16 data codewords; 1 and 63 are text pairs (0,1) and (2,3), that
        // is AB and CD; the 900s pad; 928 opens the macro block; 0,105 is base 900 for 105, read
        // as segment 5 after its leading 1; 17 and 53 become the three-digit file ID 017053; 922
        // marks the last segment.
        int[] data = {16, 1, 63, 900, 900, 900, 900, 900, 900, 900, 928, 0, 105, 17, 53, 922};
        StringBuilder codewords = new StringBuilder();
        for (int c : data) {
            codewords.append((char) c);
        }
        Method ec = Class.forName("com.google.zxing.pdf417.encoder.PDF417ErrorCorrection")
                .getDeclaredMethod("generateErrorCorrection", CharSequence.class, int.class);
        ec.setAccessible(true);
        // Level 2 adds 8 error-correction codewords, giving 24, which exactly fills the 6 rows by
        // 4 data columns passed below.
        codewords.append((String) ec.invoke(null, codewords, 2));
        Constructor<BarcodeMatrix> newMatrix = BarcodeMatrix.class.getDeclaredConstructor(int.class, int.class);
        newMatrix.setAccessible(true);
        BarcodeMatrix symbol = newMatrix.newInstance(6, 4);
        Method lowLevel = PDF417.class.getDeclaredMethod("encodeLowLevel",
                CharSequence.class, int.class, int.class, int.class, BarcodeMatrix.class);
        lowLevel.setAccessible(true);
        lowLevel.invoke(new PDF417(), codewords, 4, 6, 2, symbol);

        Result result = new Pdf417Reader().decode(render(Pdf417Writer.toBitMatrix(symbol.getScaledMatrix(3, 12), 30)));
        assertEquals("ABCD", result.getText());
        Pdf417ExtraMetadata metadata =
                (Pdf417ExtraMetadata) result.getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA);
        assertEquals(5, metadata.getSegmentIndex());
        assertEquals("017053", metadata.getFileId());
        assertTrue(metadata.isLastSegment());
    }
}
