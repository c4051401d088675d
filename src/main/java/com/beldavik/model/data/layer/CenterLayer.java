/*
 * Contract for a center shown as a simple row. It gives the center's public branch buildings and
 * overrides the row's icon URL and title.
 */
package com.beldavik.model.data.layer;

import com.beldavik.model.data.layer.standard.SimpleRow;
import com.beldavik.model.data.model.BranchBuilding;

import java.util.ArrayList;

public interface CenterLayer extends SimpleRow {

    /**
     * Callback that receives a list of branch building layers.
     */
    interface BranchBuildingRetrieve {
        void onBranchBuildingRetrieved(final ArrayList<BranchBuildingLayer> branchBuildingLayers);
    }

    String getId();
    String getTitle();
    @Override
    String getIconUrl();
    @Override
    String getRowTitle();
    ArrayList<BranchBuilding> getPublicBranchBuildings();
}
