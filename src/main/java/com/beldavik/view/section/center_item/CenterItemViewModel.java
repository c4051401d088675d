/*
 * Exposes one center item and its purchase request as LiveData, both driven by two input holders:
 * an item id and a purchasing flag. Setting the id makes the first switchMap load the item from
 * CenterItemRepository. Setting the flag to true makes the second switchMap post a purchase for
 * whatever id is set at that moment, so setCenterItemId has to run before purchaseCenterItem. The
 * branch building and VAT name are passed straight through from their repositories.
 */
package com.beldavik.view.section.center_item;

import android.arch.core.util.Function;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModel;

import com.beldavik.model.data.Resource;
import com.beldavik.model.data.model.BranchBuilding;
import com.beldavik.model.data.model.CenterItem;
import com.beldavik.model.data.model.Purchase;
import com.beldavik.model.data.repo.BranchBuildingRepository;
import com.beldavik.model.data.repo.CenterItemRepository;
import com.beldavik.model.data.repo.CenterRepository;
import com.beldavik.model.manager.AbsentLiveData;
import com.beldavik.util.Objects;

public class CenterItemViewModel extends ViewModel
{
    private final CenterItemRepository centerItemRepository;

    private final MutableLiveData<String> centerItemId;
    private final MutableLiveData<Boolean> isPurchasing;
    private final LiveData<Resource<CenterItem>> centerItem;
    private final LiveData<Resource<Purchase>> purchaseCenterItem;

    public CenterItemViewModel()
    {
        this.centerItemRepository = CenterItemRepository.getInstance();

        this.centerItemId = new MutableLiveData<>();
        this.isPurchasing = new MutableLiveData<>();

        centerItem = Transformations.switchMap(centerItemId, new Function<String, LiveData<Resource<CenterItem>>>()
        {
            @Override
            public LiveData<Resource<CenterItem>> apply(String id)
            {
                // An empty id gives AbsentLiveData instead of a repository request. A null id
                // reaching this point would throw, because isEmpty is called on it directly.
                if (id.isEmpty()) {
                    return AbsentLiveData.create();
                }

                return centerItemRepository.get(id);
            }
        });

        purchaseCenterItem = Transformations.switchMap(isPurchasing, new Function<Boolean, LiveData<Resource<Purchase>>>()
        {
            @Override
            public LiveData<Resource<Purchase>> apply(Boolean input)
            {
                // Both null and false give AbsentLiveData, so clearPurchaseCenterItem stops the
                // purchase result from being observed.
                if (input == null || !input) {
                    return AbsentLiveData.create();
                }

                // The id is read when the flag turns true, not when the transformation is built,
                // so the purchase always targets the item that is set at that moment.
                return centerItemRepository.postCenterItemPurchase(centerItemId.getValue());
            }
        });
    }

    public void reload()
    {
        // Setting the same value again makes switchMap call apply again and fetch a fresh
        // LiveData. This deliberately bypasses the equality guard in setCenterItemId.
        centerItemId.setValue(centerItemId.getValue());
    }

    public LiveData<Resource<CenterItem>> getCenterItem()
    {
        return centerItem;
    }

    public LiveData<Resource<Purchase>> getPurchaseCenterItem()
    {
        return purchaseCenterItem;
    }

    public void setCenterItemId(String centerItemId)
    {
        // An unchanged id is ignored, so a configuration change or a repeated call does not
        // trigger a second load.
        if (!Objects.equals(this.centerItemId.getValue(), centerItemId)) {
            this.centerItemId.setValue(centerItemId);
        }
    }

    public void purchaseCenterItem()
    {
        // While the flag is already true, repeated calls do nothing, so a second tap cannot post a
        // second purchase. clearPurchaseCenterItem must reset the flag to false before another
        // purchase can start.
        if (!Objects.equals(this.isPurchasing.getValue(), true)) {
            this.isPurchasing.setValue(true);
        }
    }

    public void clearPurchaseCenterItem()
    {
        this.isPurchasing.setValue(false);
    }

    public LiveData<Resource<BranchBuilding>> getBranchBuilding()
    {
        return BranchBuildingRepository.getInstance().getCurrentBranchBuilding();
    }

    public LiveData<String> getVatName()
    {
        return CenterRepository.getInstance().getCurrentVatName();
    }
}
