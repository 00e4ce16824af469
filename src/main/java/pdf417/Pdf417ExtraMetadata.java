package pdf417;

/**
 * Plain holder with public fields as well as accessors, and no validation. The optionalData array
 * is stored and returned by reference, so changes by a caller show through.
 */
public final class Pdf417ExtraMetadata {

  public int segmentIndex;
  public String fileId;
  public int[] optionalData;
  public boolean lastSegment;

  /**
   * @return segment index for this PDF4 symbol.
   */
  public int getSegmentIndex() {
    return segmentIndex;
  }

  public void setSegmentIndex(int segmentIndex) {
    this.segmentIndex = segmentIndex;
  }

  /**
   * @return File ID for this PDF417 symbol.
   */
  public String getFileId() {
    return fileId;
  }

  public void setFileId(String fileId) {
    this.fileId = fileId;
  }

  /**
   * @return optional data for this PDF417 symbol.
   */
  public int[] getOptionalData() {
    return optionalData;
  }

  public void setOptionalData(int[] optionalData) {
    this.optionalData = optionalData;
  }

  /**
   * @return true if this is the Last PDF417 symbol in a series of symbols.
   */
  public boolean isLastSegment() {
    return lastSegment;
  }

  public void setLastSegment(boolean lastSegment) {
    this.lastSegment = lastSegment;
  }
}
