/*
 * Locates PDF417 symbols in a binary image and decodes each into a ZXing Result, in single or
 * multiple mode. decodeBarcodes runs the detector once. For each group of eight points it
 * estimates the smallest and largest codeword width from point pairs, then hands the bits, four of
 * the points and those widths to the scanning decoder. Each result carries the error correction
 * level and, for macro symbols, a Pdf417ExtraMetadata copy of the segment fields. decode keeps the
 * first result; decodeMultiple returns all of them and reports any decode failure as not found.
 */
package pdf417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;
import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode PDF417 codes in an image.
 */
public final class Pdf417Reader implements Reader, MultipleBarcodeReader {

    /**
     * @throws NotFoundException if no PDF417 code can be found
     */
    public static Result[] decodeBarcodes(BinaryBitmap image, Map<DecodeHintType, ?> hints,
                                            boolean multiple) throws NotFoundException, FormatException, ChecksumException {

        List<Result> results = new ArrayList<>();
        PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
        for (ResultPoint[] points : detectorResult.getPoints()) {
            // Points 4 to 7 go to the decoder as its four corner arguments, while all eight feed
            // the width estimates.
            DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(), points[4], points[5], points[6], points[7], computeMinWidth(points), computeMaxWidth(points));
            Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.PDF_417);
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());

            // The decoder keeps ZXing's own metadata of a macro symbol; it is copied into ours.
            PDF417ResultMetadata metadata = (PDF417ResultMetadata) decoderResult.getOther();
            if (metadata != null) {
                Pdf417ExtraMetadata extraMetadata = new Pdf417ExtraMetadata();
                extraMetadata.setSegmentIndex(metadata.getSegmentIndex());
                extraMetadata.setFileId(metadata.getFileId());
                extraMetadata.setOptionalData(metadata.getOptionalData());
                extraMetadata.setLastSegment(metadata.isLastSegment());
                // Readers of this key get a Pdf417ExtraMetadata rather than ZXing's
                // PDF417ResultMetadata and must cast to it.
                result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, extraMetadata);
            }

            results.add(result);
        }
            return results.toArray(new Result[results.size()]);
    }

    public static int computeMinWidth(ResultPoint[] p) {
        // The 6-2 and 7-3 spans are scaled by 17/18 in integer math, so a 36 pixel span becomes
        // 36*17/18 = 34. The smallest of the four spans wins.
        return Math.min(Math.min(pointPairDistance(p[0], p[4]), pointPairDistance(p[6], p[2]) * 17 / 18),
                Math.min(pointPairDistance(p[1], p[5]), pointPairDistance(p[7], p[3]) * 17 / 18));
    }

    public static int computeMaxWidth(ResultPoint[] p) {
        // Uses the same pairs and scaling as computeMinWidth, but the largest span wins. A missing
        // point counts as 0, so it can never be the maximum.
        return Math.max(Math.max(pointPairWidth(p[0], p[4]), pointPairWidth(p[6], p[2]) * 17 / 18),
                Math.max(pointPairWidth(p[1], p[5]), pointPairWidth(p[7], p[3]) * 17 / 18));
    }

    public static int pointPairDistance(ResultPoint a, ResultPoint b) {
        if (a == null || b == null) {
            // A missing point yields Integer.MAX_VALUE instead of a width.
            return Integer.MAX_VALUE;
        }
        // Only the horizontal gap counts, and it is truncated: x values 10.0 and 22.7 give 12.
        return (int) Math.abs(a.getX() - b.getX());
    }

    public static int pointPairWidth(ResultPoint a, ResultPoint b) {
        if (a == null || b == null) {
            return 0;
        }
        return (int) Math.abs(a.getX() - b.getX());
    }

    /**
     * Locates and decodes a PDF417 code in an image.
     *
     * @return the first decoded result
     * @throws NotFoundException if a PDF417 code cannot be found,
     * @throws FormatException    if a PDF417 cannot be decoded
     * @throws ChecksumException  if error correction fails
     */
    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, FormatException, ChecksumException {
        Result[] result = decodeBarcodes(image, hints, false);
        // Single mode still receives an array, so an empty one becomes the NotFoundException that
        // the Reader contract expects.
        if (result == null || result.length == 0 || result[0] == null) {
            throw NotFoundException.getNotFoundInstance();
        }
        return result[0];
    }

    @Override
    public Result[] decodeMultiple(
            BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(
            BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        try {
            return decodeBarcodes(image, hints, true);
        } catch (FormatException | ChecksumException ignored) {
            // The original cause is not kept, so callers cannot tell a damaged symbol from an
            // absent one.
            throw NotFoundException.getNotFoundInstance();
        }
    }

    @Override
    public void reset() {
        // nothing needs to be reset
    }

}
