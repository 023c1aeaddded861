/*
 * Stand-in for DBFlow 3's BaseModel (see sql/language/SQLCondition.java): a model stored through the adapter
 * its database registered for its class.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel implements Model {

    @SuppressWarnings("unchecked")
    @Override
    public void save() {
        FlowManager.getModelAdapter(getClass()).save(this);
    }
}
