/*
 * Defines the contract for sending a list of byte-array records in one upload and reporting the
 * outcome as an UploadResult.
 */
package upload;

import java.util.ArrayList;

public interface Uploader<T> {
    UploadResult upload(ArrayList<byte[]> l);
}
