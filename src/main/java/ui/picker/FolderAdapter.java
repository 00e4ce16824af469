/*
 * Exposes PictureSelector's album adapter through setData, getData and a folder-click setter, each
 * forwarding to one library method.
 */
package ui.picker;

import com.luck.picture.lib.adapter.PictureAlbumAdapter;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.luck.picture.lib.interfaces.OnAlbumItemClickListener;

import java.util.List;

/**
 * PictureSelector's album list adapter under the call forms FolderPopupWindow uses.
 */
public class FolderAdapter extends PictureAlbumAdapter {
    public FolderAdapter(SelectorConfig config) {
        super(config);
    }

    public void setData(List<LocalMediaFolder> data) {
        // Forwards the list unchanged to the library's album binding.
        bindAlbumData(data);
    }

    public List<LocalMediaFolder> getData() {
        return getAlbumList();
    }

    public void setOnFolderClickListener(OnAlbumItemClickListener listener) {
        // Registers the listener through the library's album-click setter.
        setOnIBridgeAlbumWidget(listener);
    }
}
