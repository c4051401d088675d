/*
 * Supplies each subclass an api field, read from the Server singleton at construction.
 */
package com.beldavik.model.data.repo;

import com.beldavik.model.network.API;
import com.beldavik.model.network.Server;

public abstract class BaseRepository {

    protected API api = Server.getInstance().getApi();
}
