// Stand-in for LitePal's org.litepal.crud.LitePalSupport: base class of the stored models; save() inserts or
// updates the model's row through TableStore.
package org.litepal.crud;

public class LitePalSupport {

    /** Row id of this model; 0 until it is saved or read from the database. */
    long baseObjId;

    /** Inserts the row when the model has no id yet (and writes the new id back), otherwise updates it. */
    public boolean save() {
        return TableStore.save(this);
    }
}
