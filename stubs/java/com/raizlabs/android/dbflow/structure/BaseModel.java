/*
 * Stand-in for DBFlow 3's BaseModel (see sql/language/o.java): a model stored through the adapter
 * its database registered for its class.
 */
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

public class BaseModel implements e {

    @SuppressWarnings("unchecked")
    @Override
    public void a() {
        FlowManager.getModelAdapter(getClass()).save(this);
    }
}
