/*
 * Supplies subclasses a long t_id marked as the ObjectBox id, annotated to stay out of Gson and
 * fastjson JSON, with final accessors.
 */
package app.storage;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.Expose;

import io.objectbox.annotation.Id;

public abstract class BaseEntity {
    @Id
    @Expose(serialize = false, deserialize = false)
    @JSONField(serialize = false, deserialize = false)
    private long t_id;

    public final long getTId() {
        return t_id;
    }

    public final void setTId(long t_id) {
        this.t_id = t_id;
    }
}
