/*
 * Keeps a list of ElumPdfModelModelView files and a map from each file's model code to that file,
 * and rebuilds the map on every setFiles call so lookups follow the latest list.
 */
package com.prirazo.yourdigitalcar.view.viewmodel;

import com.prirazo.yourdigitalcar.view.modelview.ownermanual.pdf.ElumPdfModelModelView;
import com.fennelia.android.mvp.view.viewmodel.IMVPViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ElumPdfManualViewModel implements IMVPViewModel {
    /**
     * Stays null until setFiles first runs, so lookups before then return null even though files
     * starts as an empty list.
     */
    private HashMap<String, ElumPdfModelModelView> modelCodeMap;
    private List<ElumPdfModelModelView> files = new ArrayList<>();

    public List<ElumPdfModelModelView> getFiles() {
        return files;
    }

    public void setFiles(List<ElumPdfModelModelView> files) {
        this.files = files;

        modelCodeMap = new HashMap<>();

        // A null or empty list leaves the map empty. With duplicate model codes the later file
        // wins: two files both with code X map X to the second one.
        if (this.files != null && this.files.size() > 0) {
            for (ElumPdfModelModelView file : this.files) {
                modelCodeMap.put(file.getModelCode(), file);
            }
        }
    }

    public ElumPdfModelModelView getOwnerManualItemByModelCode(String modelCode) {
        return modelCodeMap != null ? modelCodeMap.get(modelCode) : null;
    }
}
