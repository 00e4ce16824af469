// Stand-in for AndroidPicker (com.github.gzu-liyujiang.AndroidPicker, JitPack only, not served here): province, city and
// county wheels over an address file from the assets.
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;
import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class AddressPicker extends ModalDialog {
    private LinkageWheelLayout wheelLayout;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity) {
        super(activity);
    }

    @Override
    protected View createBodyView() {
        wheelLayout = new LinkageWheelLayout(activity);
        getProvinceWheelView().setOnWheelChangedListener((view, position) -> {
            ProvinceEntity province = view.getCurrentItem();
            getCityWheelView().setData(province == null ? new ArrayList<>() : province.getCityList());
            getCityWheelView().setDefaultPosition(getCityWheelView().getCurrentPosition());
        });
        getCityWheelView().setOnWheelChangedListener((view, position) -> {
            CityEntity city = view.getCurrentItem();
            getCountyWheelView().setData(city == null ? new ArrayList<>() : city.getCountyList());
            getCountyWheelView().setDefaultPosition(getCountyWheelView().getCurrentPosition());
        });
        getCountyWheelView().setOnWheelChangedListener((view, position) -> wheelLayout.notifySelected());
        return wheelLayout;
    }

    /** Reads the address file from the assets (mode: 0 = province, city and county). */
    public void setAddressMode(String assetPath, int addressMode, AddressParser parser) {
        // Reads and parses the asset on the calling thread and ignores addressMode, always filling
        // all three wheels, whereas the library shows or hides wheels by mode.
        try (InputStream in = activity.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            getProvinceWheelView().setData(parser.parseData(new String(out.toByteArray(), StandardCharsets.UTF_8)));
            getProvinceWheelView().setDefaultPosition(0);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Selects the items with these names (or equal to these values). */
    public void setDefaultValue(Object province, Object city, Object county) {
        getProvinceWheelView().setDefaultValue(province);
        getCityWheelView().setDefaultValue(city);
        getCountyWheelView().setDefaultValue(county);
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.onAddressPickedListener = listener;
    }

    public LinkageWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public WheelView getProvinceWheelView() {
        return wheelLayout.getFirstWheelView();
    }

    public WheelView getCityWheelView() {
        return wheelLayout.getSecondWheelView();
    }

    public WheelView getCountyWheelView() {
        return wheelLayout.getThirdWheelView();
    }

    @Override
    protected void onOk() {
        if (onAddressPickedListener != null) {
            onAddressPickedListener.onAddressPicked(getProvinceWheelView().getCurrentItem(),
                    getCityWheelView().getCurrentItem(), getCountyWheelView().getCurrentItem());
        }
    }
}
