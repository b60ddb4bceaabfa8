/*
 * Root of the models here: toString renders the object as JSON through the shared Gson instance
 * from AppState, so logging a subclass shows its fields.
 */
package com.torleren.unifi.model;

import app.core.AppState;

public class BaseModel {

    @Override
    public String toString() {
        return AppState.getGson().toJson(this);
    }

}
