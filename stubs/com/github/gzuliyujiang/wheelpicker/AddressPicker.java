/*
 * Small working replacement for the address picker library (served by no registry here). show()
 * opens a dialog listing the provinces of address.txt beside this file, then one listing the
 * chosen province's cities, and hands both to the listener (county null). A province with no
 * cities is handed on with a null city. Only the province-and-city mode (1) is offered.
 */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.app.AlertDialog;

import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AddressPicker {
    private final Activity activity;
    private int addressMode;
    private OnAddressPickedListener listener;

    public AddressPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * The mode is stored but never read: show() always lists provinces, then cities, whereas the
     * library's picker uses the mode to choose which columns it shows.
     */
    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        this.listener = listener;
    }

    public void show() {
        List<String[]> provinces = readAddresses();
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i)[0];
        }
        new AlertDialog.Builder(activity)
                .setTitle("选择省份")
                .setItems(names, (dialog, which) -> showCities(provinces.get(which)))
                .show();
    }

    private void showCities(String[] province) {
        ProvinceEntity provinceEntity = new ProvinceEntity(province[0]);
        String[] cities = province[1].isEmpty() ? new String[0] : province[1].split(",");
        if (cities.length == 0) {
            pick(provinceEntity, null);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(province[0])
                .setItems(cities, (dialog, which) -> pick(provinceEntity, new CityEntity(cities[which])))
                .show();
    }

    private void pick(ProvinceEntity province, CityEntity city) {
        if (listener != null) {
            listener.onAddressPicked(province, city, null);
        }
    }

    /** Lines of "province:city,city"; each gives {province, "city,city"}. */
    private static List<String[]> readAddresses() {
        List<String[]> provinces = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                AddressPicker.class.getResourceAsStream("address.txt"), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.contains(":")) {
                    provinces.add(line.split(":", -1));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return provinces;
    }
}
